/*
 * A TableModel over a CFG_CONFIGURATION's material lines. Quantity, manufacturer, part and note
 * are written straight to the line. Description and cost are computed on every read by looking up
 * the part in the PriceList, using the line's manufacturer and part number. An edit to the last
 * row appends a new line and fires a whole-table change, and any other edit also fires one, so the
 * computed columns are read again.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_MATERIAL;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;

import istad.chs.UserContext;
import istad.util.Debug;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Material_model implements TableModel
{
    /**
     * These indices are shared by every switch below, and COLS must equal their number.
     */
    public static final int COL_Quantity         = 0;
    public static final int COL_ManufacturerID   = 1;
    public static final int COL_PartNumber       = 2;
    public static final int COL_LineNote         = 3;
    public static final int COL_ItemDescription  = 4;
    public static final int COL_ItemCost         = 5;
    public static final int COLS                 = 6;

    UserContext context;
    CFG_CONFIGURATION configuration;
    
    Vector<TableModelListener> vListeners = new Vector<TableModelListener>();

    /** Creates a new instance of Material_model */
    public Material_model(UserContext context, CFG_CONFIGURATION configuration) throws SQLException
    {
        this.context = context;
        this.configuration = configuration;
    }
    
    public Class<?> getColumnClass(int nCol)
    {
        Class<?> columnClass = null;
        
        switch (nCol)
        {
        case COL_Quantity:          columnClass = istad.swing.jtable.NumberEditor.class; break;
        // MFG and Part use two different classes that share the simple name ComboTextEditor.
        // Material registers its part editor under the istad.chs.plu.display class, so swapping
        // these two entries moves that editor to the other column.
        case COL_ManufacturerID:    columnClass = istad.swing.jtable.ComboTextEditor.class; break;
        case COL_PartNumber:        columnClass = istad.chs.plu.display.ComboTextEditor.class; break;
        case COL_LineNote:          columnClass = istad.swing.jtable.LargeTextEditor.class; break;
        case COL_ItemDescription:   columnClass = istad.swing.jtable.LargeTextEditor.class; break;
        case COL_ItemCost:          columnClass = istad.swing.jtable.CurrencyEditor.class; break;
        }
    
        return columnClass;
    }
    
    public int getColumnCount()
    {
        return COLS;
    }
    
    public String getColumnName(int nCol)
    {
        String name = null;
        
        switch (nCol)
        {
        case COL_Quantity:          name = "QTY"; break;
        case COL_ManufacturerID:    name = "MFG"; break;
        case COL_PartNumber:        name = "Part"; break;
        case COL_LineNote:          name = "Note"; break;
        case COL_ItemDescription:   name = "Description"; break;
        case COL_ItemCost:          name = "Cost"; break;
        }
    
        return name;
    }
    
    public int getRowCount()
    {
        // The count is live, so it grows by one as soon as addMaterialLine succeeds.
        return configuration.getMaterialLineCount();
    }
    
    public Object getValueAt(int nRow, int nCol)
    {
        Object value = null;
        CFG_CONFIGURATION_MATERIAL line = configuration.getMaterialLine(nRow);
 
        switch (nCol)
        {
        // Quantity is returned as a String, for example 5 becomes "5", while setValueAt expects a
        // BigDecimal back.
        case COL_Quantity:          value = "" + line.getQuantity(); break;
        case COL_ManufacturerID:    value = line.getManufacturerID(); break;
        case COL_PartNumber:        value = line.getPartNumber(); break;
        case COL_LineNote:          value = line.getLineNote(); break;
        // Description is not stored. Each read builds a fresh PriceListContext and queries the
        // price list again, and this model does no caching.
        case COL_ItemDescription:
            {
                try
                {
                    PriceListContext plc = new PriceListContext(context);
                    plc.setManufacturerID(line.getManufacturerID());
                    Part part = PriceList.getInstance().getPart(plc, line.getPartNumber());
                    // An unknown part leaves the value null, so the cell shows nothing.
                    if (part != null)
                    {
                        value = part.getDescription();
                    }
                }
                catch (Exception ex)
                {
                    // A failed lookup is logged and the cell stays null, so one bad line does not
                    // stop the other cells from rendering.
                    Debug.log(ex);
                }
                break;
            }
        // Cost repeats the same lookup on its own, so one row costs two price list queries per
        // repaint.
        case COL_ItemCost:
            {
                try
                {
                    PriceListContext plc = new PriceListContext(context);
                    plc.setManufacturerID(line.getManufacturerID());
                    Part part = PriceList.getInstance().getPart(plc, line.getPartNumber());
                    if (part != null)
                    {
                        value = part.getCost();
                    }
                }
                catch (Exception ex)
                {
                    Debug.log(ex);
                }
                break;
            }
        }
        
        return value;
    }
    
    public boolean isCellEditable(int nRow, int nCol)
    {
        // Columns not listed in the switch default to read-only.
        boolean editable = false;
        
        switch (nCol)
        {
        case COL_Quantity:          editable = true; break;
        case COL_ManufacturerID:    editable = true; break;
        case COL_PartNumber:        editable = true; break;
        case COL_LineNote:          editable = true; break;
        case COL_ItemDescription:   editable = false; break;
        case COL_ItemCost:          editable = false; break;
        }
        
        return editable;
    }
    
    public void setValueAt(Object aValue, int nRow, int nCol)
    {
        CFG_CONFIGURATION_MATERIAL line = configuration.getMaterialLine(nRow);
 
        switch (nCol)
        {
        // The fraction is truncated by intValue, so 2.7 becomes 2. A value beyond the int range
        // keeps only its low 32 bits.
        case COL_Quantity:          line.setQuantity(((BigDecimal)aValue).intValue()); break;
        case COL_ManufacturerID:    line.setManufacturerID((String)aValue); break;
        // A new manufacturer or part number changes the computed Description and Cost on their
        // next read.
        case COL_PartNumber:        line.setPartNumber((String)aValue); break;
        case COL_LineNote:          line.setLineNote((String)aValue); break;
        }
        
        // Auto add //
        if (nRow >= configuration.getMaterialLineCount() - 1)
        {
            try
            {
                configuration.addMaterialLine(-1);
                fireListeners();
            }
            catch (Exception ex)
            {
                // If adding fails, fireListeners is skipped, so the edit is not announced and the
                // computed columns are not refreshed.
                Debug.log(ex);
            }
        }
        else
        {
            // A plain cell edit is told too, so Description and Cost are read again.
            fireListeners();
        }
    }
    
    public void addTableModelListener(TableModelListener l)
    {
        // Duplicates are not checked, so a listener registered twice is called twice per event.
        vListeners.add(l);
    }
    
    public void removeTableModelListener(TableModelListener l)
    {
        vListeners.remove(l);
    }
    
    public void fireListeners()
    {
        // A non-specific table change event
        TableModelEvent tme = new TableModelEvent(this);
        // Vector's iterator is fail-fast, so changing the listeners from inside tableChanged
        // throws ConcurrentModificationException.
        for (TableModelListener l : vListeners)
        {
            l.tableChanged(tme);
        }
    }
}
