/*
 * Builds a printable report of one configuration from the "ConfigurationEditorPrint.xml" template
 * and sends it to a printer. getDocument loads the template and sets the territory header and
 * footer, the series, the configuration and today's database date. It then fills three tables:
 * option rows parsed from the catalog number, non-blank material lines with price-list
 * descriptions, and non-blank build steps. print calls getDocument each time, so every printout is
 * rebuilt from the configuration's current state.
 */
package ingen.oasis.configurator.ce.report;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_BUILDSTEPS;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_MATERIAL;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.Series;
import ingen.oasis.configurator.data.Series_CatalogNumber;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.chs.swing.PrinterJob;
import istad.print.Styles;
import istad.print.templates.Document;
import istad.print.templates.DynamicTable;

import java.awt.Component;
import java.util.Vector;

public class ConfigurationEditorPrint
{
	/**
	 * Shared formatter used for the date and for quantities and hours.
	 */
	Styles		styles = Styles.getInstance();
	/**
	 * Column indexes for the option table, with OPTS as its column count; a new column needs an
	 * index below the count and the count raised, and the MAT and STEP groups follow the same
	 * rule.
	 */
	static final int 		OPT_NAME = 0;
	static final int 		OPT_CODE = 1;
	static final int 		OPT_DESCRIPTION = 2;
	static final int 		OPT_ITEM = 3;
	static final int 		OPTS = 4;
	static final int 		MAT_QUANTITY = 0;
	static final int 		MAT_MFG = 1;
	static final int 		MAT_PARTNUMBER = 2;
	static final int 		MAT_NOTES = 3;
	static final int 		MAT_DESCRIPTION = 4;
	static final int 		MATS = 5;
	static final int 		STEP_STEP = 0;
	static final int 		STEP_NOTES = 1;
	static final int 		STEP_HOURS = 2;
	static final int 		STEPS = 3;

	UserContext context;
	CFG_SERIES series;
	CFG_CONFIGURATION cfg;

	/**
	 * The series is looked up from the configuration's series database ID and series ID and is
	 * handed to the template as returned.
	 */
	public ConfigurationEditorPrint(UserContext context, CFG_CONFIGURATION cfg) throws Exception
	{
		this.series = CFG_SERIES.getSeries(context, cfg.getSeriesDBID(), cfg.getSeriesID());
		this.context = context;
		this.cfg = cfg;
	}

	public void print(Component cmp, String strPrinter) throws Exception
	{
		PrinterJob.print(cmp, context, strPrinter, getDocument(), true);
	}

	public Document getDocument() throws Exception
	{
		// The template is resolved relative to this object, so the XML is found next to this
		// class.
		Document doc = ingen.oasis.documents.Document.getDocument(context, this, "ConfigurationEditorPrint.xml");

		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("series", series);
		doc.setData("configuration", cfg);
		doc.setData("today", styles.DFormat(context.getDBTime()));
		addOptions(doc);
		addMaterial(doc);
		addSteps(doc);
		return(doc);
	}

	/**
	 * Each catalog number parsed from the configuration's catalog number gets its own table keyed
	 * by "PartNumber", so "options" is a list of tables; the list is set but empty when the series
	 * is not found.
	 */
	public void addOptions(Document doc) throws Exception
	{
		Vector			vOptions = new Vector();
		CFG_SERIES		series = CFG_SERIES.getSeries(context, cfg.getSeriesDBID(), cfg.getSeriesID());
		Series			s;
		DynamicTable	dtOption;
		int				nIndex;

		if (series != null)
		{
			s = new Series(context, series);
			for (Series_CatalogNumber cat : s.parseForCatalogNumbers(cfg.getCatalogNumber()))
			{
				dtOption = new DynamicTable(OPTS);
				dtOption.setHeader(OPT_NAME, "OptionName");
				dtOption.setHeader(OPT_CODE, "ItemCode");
				dtOption.setHeader(OPT_DESCRIPTION, "Description");
				dtOption.setHeader(OPT_ITEM, "item");
				dtOption.setData("PartNumber", cat.getCatalogNumber());
				vOptions.add(dtOption);
				// Option index 0 is never printed; from index 1 on, only list, alphanumeric and
				// numeric options that have a selected item become rows.
				for (nIndex=1; nIndex<cat.getOptionCount(); nIndex++)
				{
					if (cat.getOptionAt(nIndex).isListOption() || cat.getOptionAt(nIndex).isAlphaNumericOption() || cat.getOptionAt(nIndex).isNumericOption())
					{
						if (cat.getItemAt(nIndex) != null)
						{
							dtOption.addRow();
							dtOption.set(OPT_NAME, cat.getOptionAt(nIndex).getDescription());
							dtOption.set(OPT_CODE, cat.getValueAt(nIndex));
							dtOption.set(OPT_DESCRIPTION, cat.getItemAt(nIndex).getDescription());
							// The item object itself goes under the "item" header, so the template
							// can reach fields beyond the description.
							dtOption.set("item", cat.getItemAt(nIndex));
						}
					}
				}
			}
		}
		doc.setData("options", vOptions);
	}

	/**
	 * The table is attached to the document before rows are added, and blank material lines are
	 * skipped.
	 */
	public void addMaterial(Document doc) throws Exception
	{
		DynamicTable			dtMaterial;
		CFG_CONFIGURATION_MATERIAL	mat;
		Part					part;
		PriceListContext		plc;
		int						nIndex;

		dtMaterial = new DynamicTable(MATS);
		dtMaterial.setHeader(MAT_QUANTITY, "Quantity");
		dtMaterial.setHeader(MAT_MFG, "ManufacturerID");
		dtMaterial.setHeader(MAT_PARTNUMBER, "PartNumber");
		dtMaterial.setHeader(MAT_NOTES, "Notes");
		dtMaterial.setHeader(MAT_DESCRIPTION, "Description");
		doc.setData("Material", dtMaterial);
		// One price-list context is reused; its manufacturer is reset for each line before the
		// lookup, so each part is searched under its own line's manufacturer.
		plc = new PriceListContext(context);
		for (nIndex=0; nIndex<cfg.getMaterialLineCount(); nIndex++)
		{
			mat = cfg.getMaterialLine(nIndex);
			if (mat.isBlank() == false)
			{
				dtMaterial.addRow();
				dtMaterial.set(MAT_QUANTITY, styles.NFormat(mat.getQuantity()));
				dtMaterial.set(MAT_MFG, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, mat.getManufacturerID()));
				dtMaterial.set(MAT_PARTNUMBER, mat.getPartNumber());
				dtMaterial.set(MAT_NOTES, mat.getLineNote());
				plc.setManufacturerID(mat.getManufacturerID());
				part = PriceList.getInstance().getPart(plc, mat.getPartNumber());
				// A part missing from the price list prints an empty description rather than
				// leaving the cell unset.
				if (part != null)
					dtMaterial.set(MAT_DESCRIPTION, part.getDescription());
				else
					dtMaterial.set(MAT_DESCRIPTION, "");
			}
		}
	}

	/**
	 * Build steps are copied in order, blank ones skipped, with hours passed through the shared
	 * number format.
	 */
	public void addSteps(Document doc) throws Exception
	{
		DynamicTable			dtBuildSteps;
		CFG_CONFIGURATION_BUILDSTEPS	step;
		PriceListContext		plc;
		int						nIndex;

		dtBuildSteps = new DynamicTable(STEPS);
		dtBuildSteps.setHeader(STEP_STEP, "Step");
		dtBuildSteps.setHeader(STEP_NOTES, "Notes");
		dtBuildSteps.setHeader(STEP_HOURS, "Hours");
		doc.setData("BuildSteps", dtBuildSteps);
		plc = new PriceListContext(context);
		for (nIndex=0; nIndex<cfg.getBuildStepCount(); nIndex++)
		{
			step = cfg.getBuildStep(nIndex);
			if (step.isBlank() == false)
			{
				dtBuildSteps.addRow();
				dtBuildSteps.set(STEP_STEP, step.getStep());
				dtBuildSteps.set(STEP_NOTES, step.getNotes());
				dtBuildSteps.set(STEP_HOURS, styles.NFormat(step.getLaborHours()));
			}
		}
	}

}
