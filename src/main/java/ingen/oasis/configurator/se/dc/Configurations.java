/*
 * Shows the configurations of one series in a table and opens a configuration in
 * ConfigurationEditor when its row is double-clicked. The panel is built with a user context, and
 * bind then supplies the series. bind builds a Configurations_model and registers this panel as
 * the table's listener, so clicks reach action. Most IControl methods here do nothing or return
 * fixed values.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.ce.ConfigurationEditor;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.sql.DBTableListener;
import istad.sql.DBTableModel;
import istad.sql.IntegratedTable;
import istad.swing.Message;
import istad.util.Debug;

import javax.swing.JPanel;

public class Configurations extends JPanel implements IControl, DBTableListener
{
    UserContext				context;
    ControlFactory 			cf;
    CFG_SERIES				series;
    Configurations_model	model;

    public void adjust() {}

    public void bind(DBObject dbo)
    {
	// Objects other than a CFG_SERIES are ignored, which leaves any earlier model in place.
	if(dbo instanceof CFG_SERIES) {
	    series = (CFG_SERIES)dbo;

	    try {
		// The model queries the series' configurations here. If that query fails, the error is
		// only logged and the table keeps its previous model.
		model = new Configurations_model(context,series);
		table.setModel(model);
		table.addActionListener(this);
		table.rightSize();
	    }
	    catch(Exception ex)
	    {
		Debug.log(ex);
	    }

	}
    }

    public void commit() {}

    public Object doFind(String text, int direction, Object param) {return null;}

    public String getValue() {return "Configurations";}

    public void getValues() {}

    public boolean isDataValid() {return true;}

    public void setCaption(String text) {}

    public void setControlFactory(ControlFactory cf) {this.cf = cf;}

    public void setEditable(int mode) {}

    public void setParameters(String parms) {}

    public void setValues() {}

    public void setup(String name, String value) {}

    public void action(DBTableModel sender, int reason, int mods)
    {
	// The row index arrives in reason and is mapped to a model row before it indexes the model's
	// configuration array.
	reason = table.getModelRow(reason);

	// a double click opens the configuration
	if(mods == 2)
	    try {
		CFG_CONFIGURATION configuration = model.getConfiguration(reason);

		ConfigurationEditor.edit(
		    this,
		    context,
		    configuration.getDBID(),
		    configuration.getConfigurationID());
	    }
	    catch(Exception ex)
	    {
		Message.msg(this,"Error editing configuration",ex);
	    }
    }

    /**
     * Standard constructor.
     */
    public Configurations(UserContext context) {
			// initComponents must run first because it creates the table that the next two calls
			// configure. context is stored for bind, which runs later.
			initComponents();
	table.setTypeAndFind(false);
	table.setClickToSort(false);
	this.context = context;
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
