/*
 * Builds a printable report for one series. getDocument loads a document template driven by
 * SeriesEditorPrint.xml and fills it with the series itself, the territory header and footer,
 * attachments, today's date and formatted price and commission values. It then calls addOptions
 * and addConfigurations, which add their tables to that same Document, so they need a document
 * already loaded from the template. print builds the document and passes it to the printer job;
 * every method reads the context and series fixed at construction.
 */
package ingen.oasis.configurator.se.report;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;
import ingen.oasis.configurator.data.SeriesAttachments;

import istad.chs.UserContext;
import istad.chs.swing.PrinterJob;
import istad.print.Styles;
import istad.print.templates.Document;
import istad.print.templates.DynamicTable;

import java.util.Iterator;
import java.util.Vector;

public class SeriesEditorPrint 
{
	// --- Print Control
	Styles styles = Styles.getInstance();

	// --- Options Table
	final static int OPT_CODE = 0;
	final static int OPT_DESCRIPTION = 1;
	final static int OPT_ITEM = 2;
	final static int OPT_COST = 3;
	final static int OPT_SELL = 4;
	final static int OPT_OVERAGEABLE = 5;
	/**
	 * OPTS is the column count, one past the last index, so a table built with it has columns 0 to
	 * 5.
	 */
	final static int OPTS = 6;

	// --- Configuration List Report
	final static int CFG_PARTNUMBER = 0;
	final static int CFG_ACTIVE = 1;
	final static int CFG_CONFIG = 2;
	/**
	 * CFGS is the column count, so the configuration table has columns 0 to 2.
	 */
	final static int CFGS = 3;

    // --- Controlling Object
	UserContext context;
	CFG_SERIES series;

    /**
     * Constructor for printing the current object
     */
	public SeriesEditorPrint(UserContext context, CFG_SERIES series)
	{
		this.context = context;
		this.series = series;
	}

	public void print(java.awt.Component cmp, String strPrinter)
	throws Exception
	{
		// getDocument runs on each call, so each printout reads the series and its tables fresh.
		PrinterJob.print(cmp, context, strPrinter, getDocument(), true);
	}

	/**
	 * Generates the printable document using SeriesEditorPrint.xml as the driver
	 * and the line objects for the fill-in-the-blanks content.
	 */
	public Document getDocument()
	throws Exception
	{
		Document doc = ingen.oasis.documents.Document.getDocument(context, this, "SeriesEditorPrint.xml");

        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		// --- Customization
		doc.setData("series", series);

		// --- Attachments
		doc.setData ("SeriesAttachments", new SeriesAttachments(context, series));

		// The date comes from the database time through the context, not from the local clock.
		doc.setData("today", styles.DFormat(context.getDBTime()));

		// --- Helper functions
		doc.setData("BaseSell", styles.CFormat(series.getBaseSell()));
		doc.setData("BaseCommission", styles.P2Format100(series.getBaseCommission()));
		doc.setData("OverageableSell", styles.CFormat(series.getOverageableSell()));
		doc.setData("OverageableCommission", styles.P2Format100(series.getOverageableCommission()));
		doc.setData("OverageableSplit", styles.P2Format100(series.getOverageableSplit()));
		doc.setData("EffectiveEnd", styles.DFormat(series.getEffectiveEnd()));

		// --- Subordinate Tables
		addOptions(doc);
		addConfigurations(doc);

		return doc;
	}

	public void addOptions(Document doc)
	throws Exception
	{
		Vector vOptions = new Vector();

		for (Iterator e = series.getOptions(context).iterator(); e.hasNext(); )
		{
			CFG_SERIES_OPTION option = (CFG_SERIES_OPTION)e.next();
			// An option that is none of list, alphanumeric or numeric gets no table and does not
			// appear in the report.
			if (!option.isListOption() && !option.isAlphaNumericOption() && !option.isNumericOption())
				continue;

			// Each printed option gets its own table. The OPT_* constants index its columns.
			DynamicTable dtOption = new DynamicTable(OPTS);
			dtOption.setHeader(OPT_CODE, "ItemCode");
			dtOption.setHeader(OPT_DESCRIPTION, "Description");
			dtOption.setHeader(OPT_ITEM, "item");
			dtOption.setHeader(OPT_COST, "COST");
			dtOption.setHeader(OPT_SELL, "SELL");
			dtOption.setHeader(OPT_OVERAGEABLE, "OVERAGEABLE");
			dtOption.setData("option", option);
			// The vector holds a reference to the table, so rows added below still show up in the
			// printed list.
			vOptions.add(dtOption);

			if (option.isRequired())
				dtOption.setData("Required", "Required");

			else
				dtOption.setData("Required", "");

			// When the option list is null, the table keeps only its headers, the option and the
			// Required flag, with no rows.
			if (option.getOptionList(context) != null)
			{
				for (Iterator it = option.getOptionList(context).iterator(); it.hasNext(); )
				{
					CFG_SERIES_OPTIONLIST item = (CFG_SERIES_OPTIONLIST)it.next();
					dtOption.addRow();
					dtOption.set(OPT_CODE, item.getItemCode());
					dtOption.set(OPT_DESCRIPTION, item.getDescription());
					dtOption.set(OPT_COST, styles.CFormat(item.getBaseCost()));
					dtOption.set(OPT_SELL, styles.CFormat(item.getBaseSell()));
					dtOption.set(OPT_OVERAGEABLE, styles.CFormat(item.getOverageableSell()));
					// The item column gets no text; the whole item object is stored under the name
					// "item" for the template to read.
					dtOption.set("item", item);
				}
			}
		}
		// The "options" entry is always set, even when no option passed the filter and the vector
		// is empty.
		doc.setData("options", vOptions);
	}

    public void addConfigurations(Document doc)
    throws Exception
    {
        CFG_CONFIGURATION configurations[] = CFG_CONFIGURATION.getSeriesConfigurations(context, series.getDBID(), series.getSeriesID());
        // With a null or empty array, "Configurations" is never set on the document.
        if (configurations != null && configurations.length > 0)
        {
            // The CFG_* constants index the columns.
            DynamicTable dtConfiguration = new DynamicTable(CFGS);
            dtConfiguration.setHeader(CFG_PARTNUMBER, "PartNumber");
            dtConfiguration.setHeader(CFG_ACTIVE, "Active");
            dtConfiguration.setHeader(CFG_CONFIG, "configuration");
            // The table is registered before its rows are filled; the document holds the same
            // object, so the rows still appear.
            doc.setData("Configurations", dtConfiguration);
            for (int i = 0; i < configurations.length; i++)
            {
                CFG_CONFIGURATION configuration = configurations[i];
                dtConfiguration.addRow();
                dtConfiguration.set(CFG_PARTNUMBER, configuration.getCatalogNumber());
                if (configuration.isActive())
                    dtConfiguration.set(CFG_ACTIVE, "Active");
                else
                    dtConfiguration.set(CFG_ACTIVE, "");
                // As with option items, the whole configuration object is stored under its column
                // name for the template to read.
                dtConfiguration.set("configuration", configuration);
            }
        }
    }
}
