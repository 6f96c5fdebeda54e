package istad.sql;

import istad.swing.jtable.ButtonEditor;
import istad.swing.jtable.CheckEditor;
import istad.swing.jtable.ComboEditorListener;
import istad.swing.jtable.ComboTextEditor;
import istad.swing.jtable.CurrencyEditor;
import istad.swing.jtable.LargeTextEditor;
import istad.swing.jtable.NumberEditor;
import istad.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Stand-in for the host's istad.sql.IntegratedTable: a scrolled JTable over a TableModel whose
 * getColumnClass names the editor class of each column; every istad.swing.jtable editor is
 * registered as the default editor and renderer of its own class.
 */
public class IntegratedTable extends JPanel
{
    JTable table = new JTable();
    Vector<DBTableListener> vListeners = new Vector<DBTableListener>();

    public IntegratedTable()
    {
        super(new BorderLayout());
        register(new TextEditor());
        register(new LargeTextEditor());
        register(new NumberEditor());
        register(new CurrencyEditor());
        register(new CheckEditor());
        register(new ButtonEditor());
        // A click elsewhere (a toolbar button, another field) ends the edit with the value typed.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int nRow = table.rowAtPoint(e.getPoint());
                if (nRow >= 0)
                    for (DBTableListener l : new ArrayList<DBTableListener>(vListeners))
                        l.action(null, nRow, e.getClickCount());
            }
        });
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    <E extends TableCellEditor & TableCellRenderer> void register(E editor)
    {
        table.setDefaultEditor(editor.getClass(), editor);
        table.setDefaultRenderer(editor.getClass(), editor);
    }

    public JTable getTable()
    {
        return table;
    }

    public void setModel(TableModel model)
    {
        table.setModel(model);
    }

    /** The istad.swing.jtable.ComboTextEditor columns get their choices from this listener. */
    public void setComboListener(ComboEditorListener cel)
    {
        register(new ComboTextEditor(cel));
    }

    /** Reports clicks on a row: the view row and the click count. */
    public void addActionListener(DBTableListener l)
    {
        vListeners.add(l);
    }

    public int getModelRow(int nViewRow)
    {
        return table.convertRowIndexToModel(nViewRow);
    }

    /** Ends a cell edit in progress, writing its value to the model. */
    public void stopEditing()
    {
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
    }

    /** Sorting on a header click. */
    public void setClickToSort(boolean b)
    {
        table.setAutoCreateRowSorter(b);
    }

    /** The stand-in has no type-and-find; the code only switches it off, which it already is. */
    public void setTypeAndFind(boolean b)
    {
    }

    /** Sizes every column to its widest cell or header. */
    public void rightSize()
    {
        TableColumnModel tcm = table.getColumnModel();
        for (int c = 0; c < tcm.getColumnCount(); c++)
        {
            TableColumn col = tcm.getColumn(c);
            TableCellRenderer hr = col.getHeaderRenderer() != null
                ? col.getHeaderRenderer() : table.getTableHeader().getDefaultRenderer();
            int nWidth = hr.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, -1, c)
                .getPreferredSize().width;
            for (int r = 0; r < table.getRowCount(); r++)
                nWidth = Math.max(nWidth,
                    table.prepareRenderer(table.getCellRenderer(r, c), r, c).getPreferredSize().width);
            col.setPreferredWidth(nWidth + tcm.getColumnMargin() + 4);
        }
    }

    /**
     * Applies a saved layout: the columns named in PROJECTIONMODEL, in that order (others are
     * removed), and the widths in COLUMNWIDTHS. Columns are matched by header name.
     */
    public void setPreferences(String strPreferences)
    {
        TableColumnModel tcm = table.getColumnModel();
        Matcher m = Pattern.compile("<PROJECTIONMODEL>(.*?)</PROJECTIONMODEL>").matcher(strPreferences);
        if (m.find())
        {
            Matcher mCol = Pattern.compile("<COL>(.*?)</COL>").matcher(m.group(1));
            int nIndex = 0;
            while (mCol.find())
            {
                int nAt = findColumn(mCol.group(1));
                if (nAt >= nIndex)
                    tcm.moveColumn(nAt, nIndex++);
            }
            while (tcm.getColumnCount() > nIndex)
                tcm.removeColumn(tcm.getColumn(nIndex));
        }
        m = Pattern.compile("<COL><NAME>(.*?)</NAME><VALUE>(\\d+)</VALUE></COL>").matcher(strPreferences);
        while (m.find())
        {
            int nAt = findColumn(m.group(1));
            if (nAt >= 0)
                tcm.getColumn(nAt).setPreferredWidth(Integer.parseInt(m.group(2)));
        }
    }

    int findColumn(String strName)
    {
        TableColumnModel tcm = table.getColumnModel();
        for (int c = 0; c < tcm.getColumnCount(); c++)
            if (strName.equals(String.valueOf(tcm.getColumn(c).getHeaderValue())))
                return c;
        return -1;
    }
}
