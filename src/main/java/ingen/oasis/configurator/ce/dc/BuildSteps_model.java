/*
 * A Swing TableModel that shows the build steps of a CFG_CONFIGURATION in three columns. Every
 * read and write goes straight to configuration.getBuildStep(row), so the configuration is the
 * only store. Editing the last row appends a new step through addBuildStep and then fires a
 * whole-table change to the registered listeners. Edits to any other row are written without
 * notifying anyone.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_BUILDSTEPS;

import istad.chs.UserContext;
import istad.util.Debug;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class BuildSteps_model implements TableModel
{
    /**
     * These column indices drive every switch in this class, and COLS must equal their number. A
     * column added without raising COLS is never shown.
     */
    public static final int COL_Step         = 0;
    public static final int COL_LineNote     = 1;
    public static final int COL_Hours        = 2;
    public static final int COLS             = 3;

    UserContext context;
    CFG_CONFIGURATION configuration;
    
    Vector<TableModelListener> vListeners = new Vector<TableModelListener>();

    /** Creates a new instance of BuildSteps_model */
    public BuildSteps_model(UserContext context, CFG_CONFIGURATION configuration) throws SQLException
    {
        this.context = context;
        this.configuration = configuration;
    }
    
    public Class<?> getColumnClass(int nCol)
    {
        // getColumnClass returns an editor class rather than the value's class. A column outside
        // 0..2 falls through the switch and gets null.
        Class<?> columnClass = null;
        
        switch (nCol)
        {
        case COL_Step:          columnClass = istad.swing.jtable.TextEditor.class; break;
        case COL_LineNote:      columnClass = istad.swing.jtable.LargeTextEditor.class; break;
        case COL_Hours:         columnClass = istad.swing.jtable.NumberEditor.class; break;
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
        case COL_Step:          name = "Step"; break;
        case COL_LineNote:      name = "Note"; break;
        case COL_Hours:         name = "Hours"; break;
        }
    
        return name;
    }
    
    public int getRowCount()
    {
        // The count is read live, so after addBuildStep it is one higher on the next call.
        return configuration.getBuildStepCount();
    }
    
    public Object getValueAt(int nRow, int nCol)
    {
        Object value = null;
        CFG_CONFIGURATION_BUILDSTEPS buildStep = configuration.getBuildStep(nRow);
 
        switch (nCol)
        {
        case COL_Step:          value = buildStep.getStep(); break;
        case COL_LineNote:      value = buildStep.getNotes(); break;
        case COL_Hours:         value = buildStep.getLaborHours(); break;
        }
        
        return value;
    }
    
    public boolean isCellEditable(int nRow, int nCol)
    {
        // Every cell is editable, including those in the trailing row.
        return true;
    }
    
    public void setValueAt(Object aValue, int nRow, int nCol)
    {
        CFG_CONFIGURATION_BUILDSTEPS buildStep = configuration.getBuildStep(nRow);
 
        switch (nCol)
        {
        // These casts expect String for Step and Note and BigDecimal for Hours. A value of any
        // other type throws ClassCastException before the auto-add check runs.
        case COL_Step:          buildStep.setStep((String)aValue); break;
        case COL_LineNote:      buildStep.setNotes((String)aValue); break;
        case COL_Hours:         buildStep.setLaborHours((BigDecimal)aValue); break;
        }
        
        // Auto add //
        if (nRow >= configuration.getBuildStepCount() - 1)
        {
            try
            {
                configuration.addBuildStep(-1); 
                fireListeners();
            }
            catch (Exception ex)
            {
                // If adding fails, the cell edit is kept but no listener is notified.
                Debug.log(ex);
            }
        }
    }
    
    public void addTableModelListener(TableModelListener l)
    {
        // Duplicates are not checked, so a listener added twice receives each event twice.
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
        // The Vector's iterator is fail-fast. A listener that adds or removes listeners during
        // tableChanged causes a ConcurrentModificationException.
        for (TableModelListener l : vListeners)
        {
            l.tableChanged(tme);
        }
    }
}
