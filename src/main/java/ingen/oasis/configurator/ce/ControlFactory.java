/*
 * Builds the data-bound controls of the configuration editor by registering them with the
 * inherited factory, most of them paired with a record property name such as "CatalogNumber" or
 * "BaseSell". The fields the editor needs later, namely the catalog number, the pricing fields,
 * the series-pricing check box and the attachments panel, are kept in fields and exposed by
 * getters. The editor is used only for the save-and-close feature and for its UserContext, which
 * the options, material and build-step panels receive. bind gives the record to the inherited
 * binding and then sets up the attachments panel separately.
 */
package ingen.oasis.configurator.ce;

import ingen.oasis.configurator.ce.dc.BuildSteps;
import ingen.oasis.configurator.ce.dc.Material;
import ingen.oasis.configurator.ce.dc.Options;
import ingen.oasis.configurator.ce.dc.TotalCost;
import ingen.oasis.configurator.ce.feature.SaveAndClose;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.dc.CheckBoxField;
import ingen.oasis.swing.dc.LabeledCurrencyField;
import ingen.oasis.swing.dc.LabeledPercentField;
import ingen.oasis.swing.dc.LabeledTextField;

import istad.chs.UserContext;

import java.sql.SQLException;

public class ControlFactory extends ingen.oasis.swing.dc.ControlFactory
{
   /**
    * The catalog field is read by the editor for focus and by checkSeriesID for its text.
    */
   LabeledTextField tfCatalogNumber;
   IAttachmentPanel pnlAttachments;
   /**
    * The pricing fields and the check box are kept so updateMoney can switch the pricing fields'
    * editability from the check box.
    */
   LabeledCurrencyField tfBaseCost;
   LabeledCurrencyField tfBaseSell;
   LabeledPercentField tfBaseCommission;
   LabeledCurrencyField tfOverageableSell;
   LabeledPercentField tfOverageableCommission;
   LabeledPercentField tfOverageableSplit;

   CheckBoxField cbUseSeriesPricing;

   Options options;
   Material material;
   BuildSteps steps;

   /**
    * The editor must already hold its UserContext, since ed.getContext() is read below; the
    * ConfigurationEditor constructor sets context before its first getControls call.
    */
   public ControlFactory(ConfigurationEditor ed )
   {
      pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();


      addFeature( new SaveAndClose(ed) );

      addLabel("Created By", "CreateUserID");
      addLabel("Created On", "CreateDate");

      addLabel("Updated By", "UpdateUserID");
      addLabel("Updated On", "UpdateDate");

      addDateField("EndDate", "EffectiveEnd");
      add("TotalCost", new TotalCost());

      tfCatalogNumber = addTextField("CatalogNumber", "CatalogNumber");
      // setEditable takes an int here: -1 for the catalog number, while the editor's updateMoney
      // passes 1 or 0 to the pricing fields.
      tfCatalogNumber.setEditable(-1);
      tfCatalogNumber.setColumns(30);

      addTextField("Description", "Description").setColumns(40);
      addTextArea("Rules", "GenericRules");

      addCheckBox("Active", "Active");
      cbUseSeriesPricing = addCheckBox("Use Series Pricing", "UseSeriesPricing");

      // Base Cost binds to the property "Cost", and its editability is never switched by Use
      // Series Pricing.
      tfBaseCost = addCurrencyField("Base Cost", "Cost");
       tfBaseSell = addCurrencyField("Base Sell", "BaseSell");
      tfBaseCommission = addPercentField("Base Commission", "BaseCommission");

      tfOverageableSell = addCurrencyField("Overageable Sell", "OverageableSell");
      tfOverageableCommission = addPercentField("Overageable Commission", "OverageableCommission");
      tfOverageableSplit = addPercentField("Overageable Split", "OverageableSplit");

      addTextField("SubstitutionNotes", "SubstitutionNotes").setColumns(40);

      addTextField("UPC", "UPC");
      addTextField("FreightClass", "FreightClass");

      addNumberField("UnitWeight", "UnitWeight");
      addNumberField("StandardCarton", "StandardCarton");
      addNumberField("CartonLength", "CartonLength");
      addNumberField("CartonWidth", "CartonWidth");
      addNumberField("CartonHeight", "CartonHeight");

      addTextField("ExternalID", "ExternalID").setColumns(15);
      addLabelLabel("DBID", "DBID");
      addLabelLabel("SeriesID", "SeriesID");
      addLabelLabel("ConfigurationID", "ConfigurationID");


      // The attachments panel is registered like any control but gets its record and context only
      // in bind.
      add("attachments", pnlAttachments);

      // The Options, Material and BuildSteps panels each receive the editor's context at
      // construction time.
      options = new Options(ed.getContext());
      add("Options", options);

      material = new Material(ed.getContext());
      add("Material", material);


      steps = new BuildSteps(ed.getContext());
      add("BuildSteps", steps);

   }

   public LabeledTextField getCatalogNumber() { return tfCatalogNumber; }
   public IAttachmentPanel getAttachments() { return pnlAttachments; }
   public LabeledCurrencyField getBaseCost() { return tfBaseCost; }
   public LabeledCurrencyField getBaseSell() { return tfBaseSell; }
   public LabeledPercentField getBaseCommission() { return tfBaseCommission; }
   public LabeledCurrencyField getOverageableSell() { return tfOverageableSell; }
   public LabeledPercentField getOverageableCommission() { return tfOverageableCommission; }
   public LabeledPercentField getOverageableSplit() { return tfOverageableSplit; }
   public CheckBoxField getUseSeriesPricing() { return cbUseSeriesPricing; }

   public void bind(UserContext context, CFG_CONFIGURATION configuration) throws SQLException
   {
      // The inherited bind gets a null context; only the attachments panel is set up with the real
      // context, a null second argument and false.
      super.bind(null, configuration);
      pnlAttachments.setup(context, null, configuration, false);
   }


}
