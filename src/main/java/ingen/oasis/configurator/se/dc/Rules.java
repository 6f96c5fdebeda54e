/*
 * Lets the user view and extend a series' generic rules in a table backed by a RuleSet. bind
 * parses the series' rules into rs and builds a Rules_model over them. addConstraint adds
 * constraints to rs through two dialogs, and getValues writes rs back into the series as XML. bind
 * must succeed before addConstraint or getValues runs, because both use series and rs.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.rules.Constraint;
import ingen.oasis.configurator.data.rules.RuleSet;
import ingen.oasis.configurator.se.dc.rules.Constraint_dialog;
import ingen.oasis.configurator.se.dc.rules.Rules_model;
import ingen.oasis.configurator.se.dc.rules.SelectOption_dialog;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.sql.IntegratedTable;
import istad.swing.Message;
import istad.util.Debug;

import java.util.ArrayList;

import javax.swing.JPanel;

public class Rules extends JPanel implements IControl
{
    ControlFactory 	cf;
    UserContext			context;
    CFG_SERIES 			series;
    RuleSet				rs;
    Rules_model			model;

    public void adjust() {}

    public void bind(DBObject dbo)
    {
	if(dbo instanceof CFG_SERIES)
	{
	    try {
		// Edits live in rs until getValues serializes them back into the series. The series is
		// taken only once its rules are read, so a failed read writes no other rules into it.
		rs 		 = new RuleSet(((CFG_SERIES)dbo).getGenericRules());
		series   = (CFG_SERIES)dbo;

		model = new Rules_model(this,context,series,rs);

		table.setModel(model);
		table.setTypeAndFind(false);
		table.rightSize();
	    }
	    catch(Exception ex) {
		Debug.log(ex);
	    }
	}
    }

    public void commit() {}

    public Object doFind(String text, int direction, Object param) {return null;}

    public String getValue() {return "Rules";}

    public void getValues()
    {
	// Stopping the edit first pushes any half-typed cell into the model, so rs holds that value
	// before it is serialized.
	table.stopEditing();
	series.setGenericRules(rs.getXML());
    }

    public boolean isDataValid() {return true;}

    public void setCaption(String text) {}

    public void setControlFactory(ControlFactory cf) {this.cf = cf;}

    public void setEditable(int mode) {}

    public void setParameters(String parms) {}

    public void setValues() {}

    public void setup(String name, String value) {}

    public void addConstraint()
    {
	try {
	    // Nothing happens while the panel is hidden.
	    if(isVisible())
	    {
		ArrayList<CFG_SERIES_OPTION> options = SelectOption_dialog.activate(this,context,series);
		// A null list from the option dialog means no constraint is added.
		if(options != null) {
		    Constraint c = rs.addConstraint();
		    for(CFG_SERIES_OPTION option : options)
			c.addOption(option);
		    // Listeners fire before the constraint dialog opens, so the new row is already in the
		    // table. They fire again afterwards to show what the dialog changed.
		    model.fireListeners();

		    Constraint_dialog.activate(this,context,series,c);
		    model.fireListeners();
		}
	    }
	}
	catch(Exception ex)
	{
	    Message.msg(this,"Error adding constraint",ex);
	}
    }

    public void delConstraint(ingen.oasis.configurator.se.dc.rules.Constraint c)
    {

    }

    public CFG_SERIES getSeries() {return series;}

    public UserContext getContext() {return context;}

    /**
     * Standard constructor.
     */
    public Rules(UserContext context) {
		// context is stored before initComponents here, though initComponents does not read it.
		// The table is created there.
		this.context = context;
	initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
		table = new istad.sql.IntegratedTable();

		setLayout(new java.awt.BorderLayout());

		add(table, java.awt.BorderLayout.CENTER);

    }

    private IntegratedTable table;
}
