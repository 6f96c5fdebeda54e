package istad.chs.plu.display;

import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.util.Debug;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JMenuItem;

/**
 * Stand-in for the host's istad.chs.plu.display.ComboTextEditor: the part-number cell. Once
 * getPopupDelay characters are typed, the parts of the row's manufacturer in the price list
 * (CHSC_PRICE_LIST) whose number starts with the text pop up; choosing one writes its part number
 * and ends the edit. The edit reaches the model as a String.
 */
public class ComboTextEditor extends istad.swing.jtable.ComboTextEditor
{
    ComboEditorListener celPart;

    public ComboTextEditor(ComboEditorListener cel)
    {
        super(null);
        this.celPart = cel;
    }

    @Override
    protected int getPopupDelay()
    {
        return celPart.getPopupDelay(nCol);
    }

    @Override
    protected void addChoices(String strText)
    {
        try
        {
            CHSC_MANUFACTURERS mfg = celPart.getManufacturer(nRow);
            if (mfg == null)
                return;
            try (PreparedStatement stmt = celPart.getContext().getAnyConnection().prepareStatement(
                    "SELECT PARTNUMBER, DESCRIPTION FROM CHSC_PRICE_LIST WHERE MANUFACTURERID = ? AND UPPER(PARTNUMBER) LIKE ? ORDER BY PARTNUMBER"))
            {
                stmt.setString(1, mfg.getManufacturerID());
                stmt.setString(2, strText.toUpperCase() + "%");
                try (ResultSet res = stmt.executeQuery())
                {
                    while (res.next())
                    {
                        String strPart = res.getString(1);
                        JMenuItem item = new JMenuItem(strPart + "  " + res.getString(2));
                        item.addActionListener(e -> choose(strPart));
                        popup.add(item);
                    }
                }
            }
        }
        catch (SQLException ex)
        {
            Debug.log(ex);
        }
    }

    /** Writes the chosen part number into the cell and ends the edit. */
    @Override
    public void choose(Object objPart)
    {
        ((javax.swing.JTextField)getComponent()).setText((String)objPart);
        stopCellEditing();
    }
}
