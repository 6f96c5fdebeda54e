/*
 * A read-only Swing table model over the configurations of one series, loaded once when it is
 * built from the series' IDs and a catalog-number prefix. Each row is one CFG_CONFIGURATION, in
 * the array's order, and each of the six columns maps to one of its getters. Cell values are read
 * on demand. Callers that replace or change data must call fireListeners so attached tables
 * refresh.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;

import istad.chs.UserContext;
import istad.swing.jtable.CheckEditor;
import istad.swing.jtable.CurrencyEditor;
import istad.swing.jtable.LargeTextEditor;
import istad.swing.jtable.TextEditor;
import istad.util.Debug;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Configurations_model
	implements TableModel
{
	public static final int COL_CatalogNumber	= 0;
	public static final int COL_Description		= 1;
	public static final int COL_Active			= 2;
	public static final int COL_Cost			= 3;
	public static final int COL_Sell			= 4;
	public static final int COL_Overage			= 5;

	public static final int COLS				= 6;

	UserContext						context;
	CFG_SERIES						series;
	
	/**
	 * Listeners registered by JTable or other views. fireListeners notifies them in the order they
	 * were added.
	 */
	Vector<TableModelListener>		vListeners		= new Vector<>();			
	
	/**
	 * Filled only in the constructor. Row n of the table is element n of this array.
	 */
	CFG_CONFIGURATION			 	configurations[];

	public Configurations_model(UserContext context, CFG_SERIES series, String strCatalogNumber)
		throws SQLException
	{
		this.context	= context;
		this.series		= series;
		
		// The catalog number gets a trailing "%", the SQL LIKE wildcard, so "AB" is passed as
		// "AB%". A null catalog number would be concatenated as "null%".
		configurations = CFG_CONFIGURATION.getSeriesConfigurations(
			context, series.getDBID(), 
			series.getSeriesID(), strCatalogNumber+"%");
	}
	
	public CFG_CONFIGURATION getConfiguration(int row)
	{
		return configurations[row];
	}
	
	@Override
	public Class<?> getColumnClass(int col)
	{
		Class<?>					cl			= null;

		switch (col)
		{
			case COL_CatalogNumber :
				cl = TextEditor.class;
				break;
	
			case COL_Description :
				cl = LargeTextEditor.class;
				break;
	
			case COL_Active :
				cl = CheckEditor.class;
				break;
	
			case COL_Cost :
				cl = CurrencyEditor.class;
				break;
	
			case COL_Sell :
				cl = CurrencyEditor.class;
				break;
	
			case COL_Overage :
				cl = CurrencyEditor.class;
				break;
		}

		return cl;
	}

	@Override
	public int getColumnCount()
	{
		return COLS;
	}

	@Override
	public String getColumnName(int col)
	{
		String					str			= null;

		switch (col)
		{
			case COL_CatalogNumber :
				str = "CatalogNumber";
				break;
	
			case COL_Description :
				str = "Description";
				break;
	
			case COL_Active :
				str = "Active";
				break;
	
			case COL_Cost :
				str = "Cost";
				break;
	
			case COL_Sell :
				str = "Sell";
				break;
	
			case COL_Overage :
				str = "Overage";
				break;
		}

		return str;
	}

	@Override
	public int getRowCount()
	{
		// getValueAt indexes the array directly, so a row at or beyond this count throws rather
		// than returning null.
		return configurations.length;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		Object					o		= null;
		CFG_CONFIGURATION cfg		= configurations[row];
		
		// Any exception from a getter, including the context-based cost lookup, is logged and the
		// cell shows null, so one bad row does not break table painting.
		try {
			switch (col) {
			case COL_CatalogNumber:
				o = cfg.getCatalogNumber();
				break;

			case COL_Description:
				o = cfg.getDescription();
				break;

			case COL_Active:
				o = cfg.getActive();
				break;

			case COL_Cost:
				// Cost is the only column computed with the user context. The other columns read
				// stored fields.
				o = cfg.getCurrentCost(context);
				break;

			case COL_Sell:
				o = cfg.getBaseSell();
				break;

			case COL_Overage:
				o = cfg.getOverageableSell();
				break;
			}
		}
		catch (Exception ex){
			Debug.log(ex);
		}

		return o;
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		// Every cell is read-only, so a JTable never starts an editor, and setValueAt has nothing
		// to store.
		return false;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
	}

	@Override
	public void addTableModelListener(TableModelListener l)
	{
		vListeners.add(l);
	}

	@Override
	public void removeTableModelListener(TableModelListener l)
	{
		vListeners.remove(l);
	}

	/**
	 * A TableModelEvent built from only the source means all rows may have changed, so listeners
	 * reload the whole table.
	 */
	public void fireListeners()
	{
		TableModelEvent				tme;

		tme = new TableModelEvent(this);
		
		for(TableModelListener l : vListeners)
			l.tableChanged(tme);
	}
}
