/*
 * Builds the command features and data controls for a series editor form, each control registered
 * under a string key, mostly a series field name. The constructor does all of the building, and
 * SeriesEditor hands this factory to its WindowConfiguration as the local registry. After
 * construction, bind loads a CFG_SERIES record into the controls and sets up the attachments
 * panel. The Material and Configurations grids are created only for manufacturer applications, so
 * without that their fields stay null.
 */
package ingen.oasis.configurator.se;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.se.dc.Configurations;
import ingen.oasis.configurator.se.dc.Material;
import ingen.oasis.configurator.se.dc.Rules;
import ingen.oasis.configurator.se.dc.SeriesOptionList;
import ingen.oasis.configurator.se.dc.TotalCost;
import ingen.oasis.configurator.se.feature.AddAlphaNumeric;
import ingen.oasis.configurator.se.feature.AddConfiguration;
import ingen.oasis.configurator.se.feature.AddConstraint;
import ingen.oasis.configurator.se.feature.AddDashRule;
import ingen.oasis.configurator.se.feature.AddListOption;
import ingen.oasis.configurator.se.feature.AddNumeric;
import ingen.oasis.configurator.se.feature.AddPrefixOption;
import ingen.oasis.configurator.se.feature.Copy;
import ingen.oasis.configurator.se.feature.Delete;
import ingen.oasis.configurator.se.feature.MoveDown;
import ingen.oasis.configurator.se.feature.MoveUp;
import ingen.oasis.configurator.se.feature.Paste;
import ingen.oasis.configurator.se.feature.SaveAndClose;
import ingen.oasis.configurator.se.feature.TestConfiguration;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.dc.LabeledTextField;

import istad.chs.UserContext;
import istad.chs.specialization.Specialization;

import java.sql.SQLException;

/**
 * ControlFactory - Controls for series editor forms.
 */
public class ControlFactory extends ingen.oasis.swing.dc.ControlFactory {

  /**
   * Field initializers run before the constructor body, so this flag is already set when the
   * constructor checks it to decide on the manufacturer-only grids.
   */
  boolean bManufacturer = Specialization.getApplication().isManufacturer();
  /** text field for Series value */
  LabeledTextField tfSeries;
  /** grid of options for the series */
  SeriesOptionList sol;
  /** rule builder for series */
  Rules rules;
  /** configuration builder for series */
  Configurations configurations;
  /** material grid for series */
  Material material;
  /** attachments panel */
  IAttachmentPanel pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();

  /**
   * Every feature gets the same editor, so the actions can work on the editor's series, context
   * and controls.
   */
  public ControlFactory(SeriesEditor ed) {
    addFeature(new AddListOption(ed));
    addFeature(new AddPrefixOption(ed));
    addFeature(new AddAlphaNumeric(ed));
    addFeature(new AddNumeric(ed));
    addFeature(new AddDashRule(ed));
    addFeature(new SaveAndClose(ed));
    addFeature(new TestConfiguration(ed));
    addFeature(new AddConfiguration(ed));
    addFeature(new AddConstraint(ed));
    addFeature(new MoveUp(ed));
    addFeature(new MoveDown(ed));
    addFeature(new Delete(ed));
    addFeature(new Copy(ed));
    addFeature(new Paste(ed));
    // The create and update audit columns are shown with addLabel rather than as edit fields.
    addLabel("Created By", "CreateUserID");
    addLabel("Created On", "CreateDate");
    addLabel("Updated By", "UpdateUserID");
    addLabel("Updated On", "UpdateDate");
    // The Series text field is kept in a field so the editor can reach it through getSeries, to
    // read its text and to focus it for a new record.
    tfSeries = addTextField("Series","Series");tfSeries.setColumns(20);
    addTextField("Description","Description").setColumns(40);
    addCheckBox("Active","Active");
    addCurrencyField("Base Cost","BaseCost");
    addCurrencyField("Base Sell","BaseSell");
    addPercentField("Base Commission","BaseCommission");
    addCurrencyField("Overageable Sell","OverageableSell");
    addPercentField("Overageable Commission","OverageableCommission");
    addPercentField("Overageable Split","OverageableSplit");
    addDateField("EffectiveEnd","EffectiveEnd");
    // TotalCost is the only grid built without the editor's context.
    add("TotalCost",new TotalCost());
    sol = new SeriesOptionList(ed.getContext());
    add("Options",sol);
    rules = new Rules(ed.getContext());
    add("Rules",rules);
    // For non-manufacturer applications material and configurations stay null, and no getter here
    // returns them.
    if (bManufacturer) {
      material = new Material(ed.getContext());
      add("Material",material);
      configurations = new Configurations(ed.getContext());
      add("Configurations",configurations);
    }
    add("attachments", pnlAttachments);
  }

  /**
   * Gives the editor the Series field for focus and for reading its current text.
   */
  public LabeledTextField getSeries() {return tfSeries;}
  public SeriesOptionList getOptionList() {return sol;}
  public Rules getRules() {return rules;}
  public IAttachmentPanel getAttachments() {return pnlAttachments;}

  /**
   * The base bind gets a null context and only the series; the real context goes to the
   * attachments panel. The panel's last argument is false.
   */
  public void bind(UserContext context, CFG_SERIES series) throws SQLException {
    super.bind(null,series);
    pnlAttachments.setup(context, null, series, false);
  }
}
