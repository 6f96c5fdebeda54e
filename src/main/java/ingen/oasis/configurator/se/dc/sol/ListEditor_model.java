/*
 * Presents the list entries of one CFG_SERIES_OPTION as a seven-column Swing table: an edit
 * button, code, description, three money columns and a delete button. Every read and write goes
 * back through opt.getOptionList(context), so the model keeps no copy of the rows, and row count
 * and cell values reflect the list each time they are asked for. Writing to a button column opens
 * the ListOptionEditor dialog or confirms and removes the entry. Writing to a data column sets
 * that field on the list entry, and each finished write sends a whole-table event to the
 * registered listeners. Failures while reading are logged and give zero rows or null cells, while
 * failures while writing are shown to the user with Message.msg.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.chs.UserContext;
import istad.swing.Message;
import istad.swing.Question;
import istad.swing.jtable.ButtonEditor;
import istad.swing.jtable.CurrencyEditor;
import istad.swing.jtable.TextEditor;
import istad.util.Debug;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * ListEditor_model class is table model for series options
 */

public class ListEditor_model implements TableModel { 
    /**
     * Column indices run from 0 without gaps, and COLS must equal their count, because
     * getColumnClass, getColumnName, getValueAt, isCellEditable and setValueAt all switch on these
     * same values.
     */
    public static final int COL_Edit = 0;
    public static final int COL_ItemCode = 1;
    public static final int COL_Description = 2;
    public static final int COL_BaseCost = 3;
    public static final int COL_BaseSell = 4;
    public static final int COL_OverageableSell = 5;
    public static final int COL_Delete = 6;
	public static final int COLS = 7;
                                      
    /**
     * Parent component for the error message, the delete confirmation and the lookup of the window
     * that will own the item editor.
     */
    Component cmp;
	UserContext context;
	CFG_SERIES_OPTION opt;
	
	public ListEditor_model(Component cmp, UserContext context, CFG_SERIES_OPTION opt) {
		this.cmp = cmp;
		this.context = context;
		this.opt = opt;
	}

	/**
	 * Each column maps to an editor class rather than to the class of its cell value, the same key
	 * ListOptionEditor uses when it registers a ComboTextEditor under its own class; a column
	 * outside 0 to 6 gets null.
	 */
	public Class getColumnClass(int nCol) {
        Class cl = null;
        switch(nCol) {
            case COL_Edit :
                cl = ButtonEditor.class;
                break;
            case COL_ItemCode :                
			    cl = TextEditor.class;
			    break;
            case COL_Description :
                cl = TextEditor.class;
                break;
            case COL_BaseCost  :
                cl = CurrencyEditor.class;
                break;
            case COL_BaseSell :
                cl = CurrencyEditor.class;
                break;
            case COL_OverageableSell :
                cl = CurrencyEditor.class;
                break;
            case COL_Delete :
                cl = ButtonEditor.class;
                break; 
		}
		return cl;
    }
	public int getColumnCount() {
		return COLS;
	}
	public String getColumnName(int nCol) {
        switch(nCol) {
            case COL_Edit :
                return "Edit";
            case COL_ItemCode :
                return "Code";
            case COL_Description :
                return "Description";
            case COL_BaseCost  :
                return "Cost";
            case COL_BaseSell :
                return "Sell";
            case COL_OverageableSell :
                return "Overageable";
            case COL_Delete :
                return "Delete";
        }
		return null;
	}
	/**
	 * The list is fetched again on every call; any exception is logged and the table then reports
	 * 0 rows instead of failing.
	 */
	public int getRowCount() {
		int n = 0;
        try {
            n = opt.getOptionList(context).size();
        } catch(Exception ex) {
            Debug.log(ex);
        }
		return n;
	}
	/**
	 * The two button columns return the fixed labels "..." and "del" without touching the list;
	 * data columns read the entry at nRow, and a bad index or fetch error is logged and gives a
	 * null cell.
	 */
	public Object getValueAt(int nRow, int nCol) {
		Object o = null;
        try {
            switch(nCol) {
                case COL_Edit :
                    o = "...";
                    break;
                case COL_ItemCode :            
                    o = opt.getOptionList(context).get(nRow).getItemCode();
                    break;
                case COL_Description :
                    o = opt.getOptionList(context).get(nRow).getDescription();
                    break;
                case COL_BaseCost  :
                    o = opt.getOptionList(context).get(nRow).getBaseCost();
                    break;
                case COL_BaseSell :
                    o = opt.getOptionList(context).get(nRow).getBaseSell();
                    break;
                case COL_OverageableSell :
                    o = opt.getOptionList(context).get(nRow).getOverageableSell();
                    break;
                case COL_Delete :
                    o = "del";
                    break;
            }
        } catch(Exception ex) {
            Debug.log(ex);
        }
		return o;
	}
	/**
	 * Every defined column, the two button columns included, is editable, so a click on a button
	 * cell reaches setValueAt and triggers edit or delete; unknown columns return false.
	 */
	public boolean isCellEditable(int nRow, int nCol) {
        switch(nCol) {
            case COL_Edit :
                return true;
            case COL_ItemCode :
                return true;
            case COL_Description :
                return true;
            case COL_BaseCost  :
                return true;
            case COL_BaseSell :
                return true;
            case COL_OverageableSell :
                return true;
            case COL_Delete :
                return true;
        }
		return false;
	}
    /**
     * Blocks re-entry into setValueAt: edit and delete open modal dialogs and fire listeners, so a
     * nested call made while one is still running is ignored rather than opening a second dialog
     * or changing the list mid-operation.
     */
    boolean bInEdit = false;
	/**
	 * Code and description expect a String and the three money columns a BigDecimal; a value of
	 * another type throws ClassCastException, which is caught below and shown to the user. For the
	 * button columns aValue is ignored.
	 */
	public void setValueAt(Object aValue, int nRow, int nCol) {
        try {
            if(!bInEdit) {
                bInEdit = true;
                switch(nCol) {
                    case COL_Edit :
                        edit(nRow);
                        break;
                    case COL_ItemCode :
                        opt.getOptionList(context).get(nRow).setItemCode((String) aValue);
                        break;
                    case COL_Description :
                        opt.getOptionList(context).get(nRow).setDescription((String) aValue);
                        break;
                    case COL_BaseCost  :
                        opt.getOptionList(context).get(nRow).setBaseCost((BigDecimal) aValue);
                        break;
                    case COL_BaseSell :
                        opt.getOptionList(context).get(nRow).setBaseSell((BigDecimal) aValue);
                        break;
                    case COL_OverageableSell :
                        opt.getOptionList(context).get(nRow).setOverageableSell((BigDecimal) aValue);
                        break;
                    case COL_Delete :
                        delete(nRow);
                        break;
                }
                // The flag is cleared before listeners run so that they are not blocked; because
                // delete already fires once, a confirmed delete produces two change events.
                bInEdit = false;
                fireListeners();
            }
        } catch(Exception ex) {
            // Without this reset, one failed write would leave bInEdit set and silently discard
            // every later edit.
            bInEdit = false;
            Message.msg(cmp, "Error editing option list", ex);
        }
	}
    /**
     * The dialog receives the list entry object itself, so values saved with its Ok button land
     * directly in the entry this model reads, and the event fired afterwards by setValueAt redraws
     * the row.
     */
    public void edit(int nRow) throws SQLException {
        ListOptionEditor.activate(context, 
                                  cmp, 
                                  opt.getOptionList(context).get(nRow));
    }
    /**
     * The entry is taken once before asking, so the prompt text and the removal refer to the same
     * object; any answer other than "Delete", including null, leaves the list unchanged.
     */
    public void delete(int nRow) throws SQLException {
        CFG_SERIES_OPTIONLIST l = opt.getOptionList(context).get(nRow);
        String strRC = Question.question(cmp, 
                             "Ok to delete option?", 
                             "Ok to delete '" + l.getItemCode() + "'? (" + l.getDescription() + ")",
                             "Delete", 
                             "Cancel");
        if(strRC != null && strRC.equals("Delete")) {
            // Removal is by object rather than by index, which is why the entry was kept in l.
            opt.getOptionList(context).remove(l);
            fireListeners();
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
	 * The event carries no row range, so listeners refresh the whole table, which also picks up
	 * the reduced row count after a delete.
	 */
	void fireListeners() {
        TableModelEvent tme = new TableModelEvent(this);
        for(TableModelListener l: vListeners)
            l.tableChanged(tme);
	} 
}
