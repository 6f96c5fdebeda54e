/*
 * Presents the constraints of a RuleSet as a five-column Swing table: an edit button, an editable
 * description, the descriptions of the constraining options and of the constrained options, and a
 * delete button. Rows are read from rs.getRules() on every call, so row count and contents follow
 * the rule set directly. Writes to the button columns open the constraint dialog or ask before
 * deleting. Changes made through setValueAt are announced to the registered listeners as a
 * whole-table TableModelEvent.
 */
package ingen.oasis.configurator.se.dc.rules;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.rules.Constraint;
import ingen.oasis.configurator.data.rules.Option;
import ingen.oasis.configurator.data.rules.RuleSet;

import istad.chs.UserContext;
import istad.swing.Message;
import istad.swing.Question;
import istad.swing.jtable.ButtonEditor;
import istad.swing.jtable.TextEditor;
import istad.util.Debug;

import java.awt.Component;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Rules_model implements TableModel
{
	/**
	 * Column indices used by every switch below; COLS must stay one past the last index.
	 */
	public static final int COL_Edit        =0;
	public static final int COL_Description = 1;
	public static final int COL_ConstrainedBy = 2;
	public static final int COL_Constrained = 3;
	public static final int COL_Delete      = 4;
	public static final int COLS            = 5;

    Component cmp;
	Vector<TableModelListener> vListeners = new Vector<TableModelListener>();
	UserContext context;
	CFG_SERIES series;
	RuleSet rs;

	public Rules_model(Component cmp,UserContext context,CFG_SERIES series,
		RuleSet rs)
	{
		this.cmp = cmp;
		this.context = context;
		this.series = series;
		this.rs = rs;
	}
	/**
	 * Returns the table library's editor types rather than value types; an unknown index gives
	 * null.
	 */
	public Class<?> getColumnClass(int nCol)
	{
		switch(nCol)
		{
			case COL_Edit : return ButtonEditor.class;
			case COL_Description: return TextEditor.class;
			case COL_ConstrainedBy: return TextEditor.class;
			case COL_Constrained: return TextEditor.class;
			case COL_Delete: return ButtonEditor.class;
		}
		return null;
	}
	public int getColumnCount()
	{
		return COLS;
	}
	public String getColumnName(int nCol)
	{
		switch(nCol)
		{
			case COL_Edit : return "Edit";
			case COL_Description: return "Description";
			case COL_ConstrainedBy: return "Constrained By";
			case COL_Constrained: return "Constrained";
			case COL_Delete: return "Delete";
		}
		return null;
	}
	public int getRowCount()
	{
		// Row count comes straight from the rule list, so a removal in rs shows up once listeners
		// are fired.
		return rs.getRules().size();
	}
	public Object getValueAt(int nRow,int nCol)
	{
		Object o = null;
		try
		{
			// A failure in this cast, or in the option lookups in getOptions, is logged and the
			// cell shows null.
			Constraint c = (Constraint)rs.getRules().get(nRow);
			switch(nCol)
			{
				// The button columns only show a fixed label.
				case COL_Edit : o = "..."; break;
				case COL_Description: o = c.getDescription(); break;
				case COL_ConstrainedBy: o = getOptions(c,true); break;
				case COL_Constrained: o = getOptions(c,false); break;
				case COL_Delete: o = "del"; break;
			}
		}
		catch(Exception ex)
			{ Debug.log(ex); }
		return o;
	}
	/**
	 * Joins the descriptions of the constraint's options whose isConstraining() equals b, looking
	 * each one up in the series by UID. With two constraining options described "Width" and
	 * "Height", b=true gives "Width, Height". If no option matches, the result stays null rather
	 * than an empty string.
	 */
	String getOptions(Constraint c,boolean b) throws Exception
	{
		String str = null;
		for(Option o: c.getOptions())
		{
			if(o.isConstraining() == b)
			{
				// The first match starts the string, and each later match is preceded by a comma
				// separator.
				if(str == null)
					str = "";
				else
					str += ", ";
				str += series.getOptionByUID(context,o.getOptionUID()).getDescription();
			}
		}
		return str;
	}
	public boolean isCellEditable(int nRow,int nCol)
	{
		switch(nCol)
		{
			case COL_Edit : return true;
			case COL_Description: return true;
			case COL_ConstrainedBy: return false;
			case COL_Constrained: return false;
			case COL_Delete: return true;
		}
		return false;
	}
	/**
	 * Guards setValueAt against re-entry, so writes that arrive while an edit or delete dialog is
	 * running are ignored.
	 */
	boolean bInEdit = false;
	public void setValueAt(Object aValue,int nRow,int nCol)
	{
		try
		{
			if(!bInEdit)
			{
				bInEdit = true;
				Constraint c = (Constraint)rs.getRules().get(nRow);
				switch(nCol)
				{
					// The two option columns are not editable, so they have no case here.
					case COL_Edit : edit(c); break;
					case COL_Description: c.setDescription((String)aValue); break;
					case COL_Delete: delete(c); break;
				}
				// The flag is cleared before listeners fire, and the catch clears it too, so an
				// exception does not leave the model refusing every later write.
				bInEdit = false;
				fireListeners();
			}
		}
		catch(Exception ex)
			{ bInEdit = false; Message.msg(cmp,"Error editing option list",ex); }
	}
	public void edit(Constraint c)
		throws SQLException
	{
		Constraint_dialog.activate(cmp,context,series,c);
	}
	public void delete(Constraint c)
		throws SQLException
	{
		// Only an answer of exactly "Delete" removes the rule; Cancel or a null answer leaves the
		// rule set unchanged.
		String strRC = Question.question(cmp,
			"Ok to delete constraint?","Ok to delete '" + c.getDescription(),
			"Delete","Cancel");
		if(strRC != null)
			if(strRC.equals("Delete"))
			{
				rs.remove(c);
				fireListeners();
			}
	}
	public void addTableModelListener(TableModelListener l)
		{ vListeners.add(l); }
	public void removeTableModelListener(TableModelListener l)
		{ vListeners.remove(l); }
	/**
	 * The event carries no row range, so listeners treat the whole table as changed.
	 */
	public void fireListeners()
	{
		TableModelEvent tme = new TableModelEvent(this);
		for(TableModelListener l: vListeners)
			l.tableChanged(tme);
	}
}
