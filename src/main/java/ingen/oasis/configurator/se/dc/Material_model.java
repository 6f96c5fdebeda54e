/*
 * Presents a series' material lines as a six-column table and keeps no rows of its own: every read
 * and write goes to CFG_SERIES by line index. Quantity, manufacturer, part and note are fields of
 * the line. Description and cost are looked up from the price list on each read. Filling in the
 * last row appends another line to the series and fires listeners, so a new row appears below it.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_MATERIAL;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;

import istad.chs.UserContext;
import istad.swing.jtable.ComboTextEditor;
import istad.swing.jtable.CurrencyEditor;
import istad.swing.jtable.LargeTextEditor;
import istad.swing.jtable.NumberEditor;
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
     * COLS must match the number of column constants, which run from 0 to 5 in display order.
     */
    public static final int
	COL_Quantity		= 0,
	COL_ManufacturerID	= 1,
	COL_PartNumber		= 2,
	COL_LineNote		= 3,
	COL_ItemDescription	= 4,
	COL_ItemCost		= 5,

	COLS				= 6;

    UserContext	context;
    CFG_SERIES	series;

    Vector<TableModelListener>	vListeners = new Vector<TableModelListener>();

    public Material_model(UserContext context, CFG_SERIES series) throws SQLException
    {
	this.context = context;
	this.series = series;
    }

    public Class<?> getColumnClass(int c)
    {
	Class<?> result = null;

	switch(c) {
	    case COL_Quantity :
		result = NumberEditor.class;break;
	    case COL_ManufacturerID :
		result = ComboTextEditor.class;break;
	    case COL_PartNumber :
		// This fully qualified ComboTextEditor is a different class from the imported one. It
		// matches the editor that Material registers for part cells.
		result = istad.chs.plu.display.ComboTextEditor.class;break;
	    case COL_ItemDescription :
		result = LargeTextEditor.class;break;
	    case COL_LineNote :
		result = LargeTextEditor.class;break;
	    case COL_ItemCost :
		result = CurrencyEditor.class;break;
	}
	return result;
    }


    public int getColumnCount() {return COLS;}


    public String getColumnName(int c)
    {
	String result = null;
	switch(c) {
	    case COL_Quantity :			result = "QTY";break;
	    case COL_ManufacturerID:	result = "MFG";break;
	    case COL_PartNumber :		result = "Part";break;
	    case COL_LineNote :			result = "Note";break;
	    case COL_ItemDescription :	result = "Description";break;
	    case COL_ItemCost :			result = "Cost";break;
	}
	return result;
    }


    /**
     * The row count is read from the series on each call, so lines appended in setValueAt appear
     * once listeners are fired.
     */
    public int getRowCount() {return series.getMaterialLineCount();}


    public Object getValueAt(int r, int c)
    {
	Object result = null;
	CFG_SERIES_MATERIAL line = series.getMaterialLine(r);
	switch(c) {
	    // Quantity is shown as text, so a quantity of 5 becomes "5".
	    case COL_Quantity :			result = ""+line.getQuantity();break;
	    case COL_ManufacturerID :	result = line.getManufacturerID();break;
	    case COL_PartNumber :		result = line.getPartNumber();break;
	    case COL_LineNote :			result = line.getLineNote();break;
	    case COL_ItemDescription :
		try {
		    // A new price-list context limited to the line's manufacturer is built on every read.
		    // If the part is not found or the lookup throws, the cell is null and the error is
		    // logged.
		    PriceListContext plc = new PriceListContext(context);
		    plc.setManufacturerID(line.getManufacturerID());
		    Part part = PriceList.getInstance().getPart(plc,line.getPartNumber());
		    if(part != null)
			result = part.getDescription();
		}
		catch(Exception ex)
		{
		    Debug.log(ex);
		}
		break;
	    case COL_ItemCost :
		try {
		    // Cost repeats the same lookup as the description, so showing both cells of one row
		    // queries the price list twice.
		    PriceListContext plc = new PriceListContext(context);
		    plc.setManufacturerID(line.getManufacturerID());
		    Part part = PriceList.getInstance().getPart(plc,line.getPartNumber());
		    if(part != null)
			result = part.getCost();
		}
		catch(Exception ex)
		{
		    Debug.log(ex);
		}
		break;
	}
	return result;
    }


    public boolean isCellEditable(int r, int c)
    {
	boolean result = false;
	switch(c) {
	    case COL_Quantity:
		result = true;break;
	    case COL_ManufacturerID:
		result = true;break;
	    case COL_PartNumber:
		result = true;break;
	    case COL_LineNote:
		result = true;break;
	    case COL_ItemDescription:
		result = false;break;
	    case COL_ItemCost:
		result = false;break;
	}
	return result;
    }


    public void setValueAt(Object value, int r, int c)
    {
	CFG_SERIES_MATERIAL line = series.getMaterialLine(r);

	switch(c) {
	    // Quantity edits must arrive as BigDecimal and are truncated to int, so 2.7 is stored as
	    // 2. The other edits must be Strings. Description and cost leave the line unchanged.
	    case COL_Quantity :			line.setQuantity(((BigDecimal)value).intValue());break;
	    case COL_ManufacturerID :	line.setManufacturerID((String)value);break;
	    case COL_PartNumber :		line.setPartNumber((String)value);break;
	    case COL_LineNote :			line.setLineNote((String)value);break;
	}

	// An edit on the last row appends a blank line. With 3 lines, editing row 2 gives 2 >= 2 and a
	// fourth line is added, while editing row 1 adds nothing. Listeners fire only after the add
	// succeeds.
	if(r >= series.getMaterialLineCount()-1) {
	    try {
		series.addMaterialLine(-1);
		fireListeners();
	    }
	    catch(Exception ex)
	    {
		Debug.log(ex);
	    }
	}
    }

    public void addTableModelListener(TableModelListener l)
    {
	vListeners.add(l);
    }

    public void removeTableModelListener(TableModelListener l)
    {
	vListeners.remove(l);
    }

    public void fireListeners()
    {
	// A whole-table event makes listeners reread getRowCount, so the appended line shows up.
	TableModelEvent tme = new TableModelEvent(this);
	for(TableModelListener l : vListeners)
	    l.tableChanged(tme);
    }
}
