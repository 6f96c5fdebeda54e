/*
 * Edits a series' material lines in a table whose manufacturer and part cells offer combo lookups.
 * bind sets up one Material_model over the series and two combo listeners.
 * Material_Manufacturer_CEL goes to the table directly. Material_Part_CEL drives a ComboTextEditor
 * that serves as both editor and renderer for cells whose column class matches it.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import istad.chs.UserContext;
import istad.chs.plu.display.ComboTextEditor;
import istad.sql.DBObject;
import istad.sql.IntegratedTable;
import istad.util.Debug;

import javax.swing.JPanel;

public class Material extends JPanel implements IControl
{
    UserContext		context;
    ControlFactory 	cf;
    CFG_SERIES		series;

    Material_model	model;

    public void adjust() { }

    public void bind(DBObject dbo)
    {
	if(dbo instanceof CFG_SERIES)
	{
	    series = (CFG_SERIES)dbo;

	    try {
		model = new Material_model(context,series);

		Material_Part_CEL			celPart = new Material_Part_CEL(context,series);
		// Its constructor reads the manufacturer list from the database and commits the context. A
		// failure there skips the rest of bind and is only logged.
		Material_Manufacturer_CEL	celManufacturer = new Material_Manufacturer_CEL(context);

		table.setComboListener(celManufacturer);

		ComboTextEditor	cte = new ComboTextEditor(celPart);

		// Keying the editor and renderer by cte's own class ties them to Material_model's part
		// column, whose getColumnClass returns that same class.
		table.getTable().setDefaultEditor(cte.getClass(),cte);
		table.getTable().setDefaultRenderer(cte.getClass(),cte);

		table.setModel(model);

		// rightSize runs after setModel so that it sizes the columns of the new model.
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

    public String getValue() {return "Material";}

    public void getValues() {}

    public boolean isDataValid() {return true;}

    public void setCaption(String text) {}

    public void setControlFactory(ControlFactory cf) {this.cf = cf;}

    public void setEditable(int mode) {}

    public void setParameters(String parms) {}

    public void setValues() {}

    public void setup(String name, String value) {}

    /**
     * Standard constructor.
     */
    public Material(UserContext context) {
			// The table exists only after initComponents, so the setters below must follow it.
			// context is kept for bind.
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
