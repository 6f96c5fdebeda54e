/*
 * Table model over the material lines of one CFG_SERIES_OPTIONLIST: quantity, manufacturer ID,
 * part number and note, with table row n mapped to item.getMaterialLine(n). Writes go straight
 * into the line objects, so the changes stay in the entry however the enclosing dialog is closed.
 * Writing any cell in the last row appends a new line and fires a whole-table event, so once
 * editing starts there is an empty row at the end to type into.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST_MATERIAL;

import istad.chs.UserContext;
import istad.swing.jtable.ComboTextEditor;
import istad.swing.jtable.LargeTextEditor;
import istad.swing.jtable.NumberEditor;
import istad.util.Debug;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * ListOptionEditor_Material_model class is table model for
 * CFG_SERIES_OPTIONLIST_MATERIAL 
 */

public class ListOptionEditor_Material_model implements TableModel {
    public static final int COL_Quantity = 0;
    public static final int COL_ManufacturerID = 1;
    public static final int COL_PartNumber = 2;
    public static final int COL_LineNote = 3;
    public static final int COLS = 4;
    UserContext context;
    CFG_SERIES_OPTIONLIST item;
    public ListOptionEditor_Material_model(UserContext context, CFG_SERIES_OPTIONLIST item) throws SQLException {
        this.context = context;
        this.item = item;
    }
    /**
     * Column classes act as editor keys. Manufacturer and part use two different ComboTextEditor
     * classes, and only the part one is registered by ListOptionEditor under this exact class.
     */
    public Class getColumnClass(int nCol) {
        Class cl = null;
        switch(nCol) {
            case COL_Quantity :
                cl = NumberEditor.class;
                break;
            case COL_ManufacturerID :                
                cl = ComboTextEditor.class;
                break;
            case COL_PartNumber :
                cl = istad.chs.plu.display.ComboTextEditor.class;
                break;
            case COL_LineNote :
                cl = LargeTextEditor.class;
                break;
        }
        return cl;
    }
    public int getColumnCount() {
        return COLS;
    }
    public String getColumnName(int nCol) {
        String str = null;
        switch(nCol) {
            case COL_Quantity :
                str = "QTY";
                break;
            case COL_ManufacturerID :                
                str = "MFG";
                break;
            case COL_PartNumber :
                str = "Part";
                break;
            case COL_LineNote :
                str = "Note";
                break;
        }
        return str;
    }
    public int getRowCount() {
        return item.getMaterialLineCount();
    }
    /**
     * Quantity is returned as text built from getQuantity, so 3 becomes "3"; the other columns
     * return their stored values unchanged.
     */
    public Object getValueAt(int nRow, int nCol) {
        Object o = null;
        CFG_SERIES_OPTIONLIST_MATERIAL m = item.getMaterialLine(nRow);
        switch(nCol) {
            case COL_Quantity :
                o = "" + m.getQuantity();
                break;
            case COL_ManufacturerID :             
                o = m.getManufacturerID();
                break;
            case COL_PartNumber :
                o = m.getPartNumber();
                break;
            case COL_LineNote :
                o = m.getLineNote();
                break;
        }
        return o;
    }
    public boolean isCellEditable(int nRow, int nCol) {
        return true;
    }
    /**
     * Quantity arrives as a BigDecimal and intValue drops any fraction, so 2.7 is stored as 2;
     * other columns are cast to String, and no catch surrounds these casts.
     */
    public void setValueAt(Object aValue, int nRow, int nCol) {
        CFG_SERIES_OPTIONLIST_MATERIAL m = item.getMaterialLine(nRow);
        switch(nCol) {
            case COL_Quantity :
                m.setQuantity(((BigDecimal) aValue).intValue());
                break;
            case COL_ManufacturerID :             
                m.setManufacturerID((String) aValue);
                break;
            case COL_PartNumber :
                m.setPartNumber((String) aValue);
                break;
            case COL_LineNote :
                m.setLineNote((String) aValue);
                break;
        }
        // With 3 lines, an edit to row 2 (or beyond) appends a fourth line; edits to earlier rows
        // change the line but fire no event.
        if(nRow >= item.getMaterialLineCount()-1) {
            try {
                item.addMaterialLine(-1);
                fireListeners();
            } catch(Exception ex) {
                // If the append fails it is only logged, and the edit already made to the line is
                // kept.
                Debug.log(ex);
            }
        }
    }
    //listener code
    Vector<TableModelListener> vListeners = new Vector<TableModelListener>();
    public void addTableModelListener(TableModelListener l) {
        vListeners.add(l);
    }
    public void removeTableModelListener(TableModelListener l) {
        vListeners.remove(l);
    }
    /**
     * The event carries no row range, so the table re-reads its row count and shows the new
     * trailing line.
     */
    public void fireListeners() {
        TableModelEvent tme = new TableModelEvent(this);
        for(TableModelListener l: vListeners)
            l.tableChanged(tme);
    }
}
