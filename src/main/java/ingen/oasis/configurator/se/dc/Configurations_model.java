/*
 * Adapts an array of one series' configurations to Swing's TableModel, with one row per
 * configuration and three columns: catalog number, description and active flag. The array is read
 * once in the constructor, so the rows reflect the database at that moment. Configurations sees
 * later changes only by building a new model in bind.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;

import istad.chs.UserContext;
import istad.swing.jtable.CheckEditor;
import istad.swing.jtable.LargeTextEditor;
import istad.swing.jtable.TextEditor;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Configurations_model implements TableModel
{
    /**
     * Column indices start at 0. COLS must stay equal to the number of column constants, because
     * getColumnCount returns it and every switch is keyed by these values.
     */
    public static final int
	COL_CatalogNumber	= 0,
	COL_Description		= 1,
	COL_Active		= 2,

	COLS							= 3;

    UserContext	context;
    CFG_SERIES	series;

    Vector<TableModelListener>	vListeners = new Vector<TableModelListener>();

    CFG_CONFIGURATION[] 	configurations;


    public Configurations_model(UserContext context,CFG_SERIES series) throws SQLException
    {
	this.context = context;
	this.series  = series;

	// An SQLException here propagates out of the constructor, so no model exists without its
	// array.
	configurations = CFG_CONFIGURATION.getSeriesConfigurations(context,series.getDBID(),series.getSeriesID());
    }

    public CFG_CONFIGURATION getConfiguration(int r)
    {
	// r must be a model row from 0 to getRowCount()-1, because the index is not checked before the
	// array access.
	return configurations[r];
    }

    /**
     * Returns editor classes rather than value types, so the table can choose an editor and
     * renderer for each column by class. An unknown column gives null.
     */
    public Class<?> getColumnClass(int c)
    {
	Class<?> result = null;
	switch(c) {
	    case COL_CatalogNumber:
		result = TextEditor.class;break;
	    case COL_Description:
		result = LargeTextEditor.class;break;
	    case COL_Active:
		result = CheckEditor.class;break;
	}
	return result;
    }


    public int getColumnCount() {return COLS;}


    public String getColumnName(int c)
    {
	String result = null;
	switch(c) {
	    case COL_CatalogNumber :		result = "CatalogNumber";break;
	    case COL_Description :		result = "Description";break;
	    case COL_Active      :			result = "Active";break;
	}
	return result;
    }


    public int getRowCount() {return configurations.length;}


    public Object getValueAt(int r, int c)
    {
	Object result = null;
	CFG_CONFIGURATION configuration = configurations[r];
	switch(c) {
	    case COL_CatalogNumber : result = configuration.getCatalogNumber();break;
	    case COL_Description   : result = configuration.getDescription();break;
	    case COL_Active		   : result = configuration.getActive();break;
	}
	return result;
    }


    /**
     * Only the Active column reports itself editable. Every other column, known or not, stays
     * false.
     */
    public boolean isCellEditable(int r, int c)
    {
	boolean result = false;
	switch(c) {
	    case COL_CatalogNumber:
		result = false;break;
	    case COL_Description:
		result = false;break;
	    case COL_Active:
		result = true;break;
	}
	return result;
    }


    public void setValueAt(Object value, int r, int c)
    {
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
	// An event built with only a source tells listeners that every row may have changed, so they
	// reread the row count and all cells.
	TableModelEvent tme = new TableModelEvent(this);
	for(TableModelListener l : vListeners)
	    l.tableChanged(tme);
    }
}
