/*
 * Reads a spreadsheet of configuration instructions and loads it for one manufacturer. Each sheet
 * is scanned row by row. A CONFIGURATIONS or PRODUCTS row saves the current Configurations block
 * and starts a new one, and SERIES, ATTRIBUTE, OPTION and DASH rows feed the current block. After
 * every sheet is saved, series the data layer reports as out of date are deleted. The collected
 * messages are then shown if a parent component was given.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.core.exceptions.HardStop;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.swing.Message;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.Date;

import norian.io.Delimited;
import norian.util.NString;
import norian.xls.XLSTableReader;

public class ProcessFile
{
	static final int COL_INSTRUCTION=0;
	static final int COL_LEVEL=1;
	static final int COL_ATTRIBUTE=2;
	static final int COL_DESCRIPTION=3;
	static final int COL_SELL=4;
	static final int COL_COMMISSION=5;
	static final int COL_OVERAGEABLE=6;
	static final int COL_OVERAGEABLE_COMMISSION=7;
	static final int COL_OVERAGEABLE_SPLIT=8;
	static final int COL_END_DATE=9;

	Component cmp;
	UserContext context;
	CHSC_MANUFACTURERS mfg;
	LoaderMessages msgs=new LoaderMessages();

	public ProcessFile(Component cmp, UserContext context, CHSC_MANUFACTURERS mfg)
	{
		this.cmp=cmp;
		this.context=context;
		this.mfg=mfg;
	}

	public LoaderMessages getMessages()
	{
		return msgs;
	}

	public void process(File file) throws Exception
	{
		// The extension check ignores case, so Prices.XLSX and prices.xlsx are handled alike; .csv
		// files go to the Delimited overload, which always throws.
		String strUC=file.getName().toUpperCase();
		if (strUC.endsWith(".CSV"))
		{
			try (FileReader rdr=new FileReader(file))
			{
				Delimited del=new Delimited(rdr);
				process(del);
			}
		}
		else if (strUC.endsWith(".XLS"))
		{
			XLSTableReader rdr=new XLSTableReader(file);
			process(rdr);
		}
		else if (strUC.endsWith(".XLSX"))
		{
			XLSTableReader rdr=new XLSTableReader(file);
			process(rdr);
		}
		else
			throw new HardStop("Bad file type: expected .csv, .xls or .xlsx");
	}

	public void process(Delimited del) throws Exception
	{
		throw new HardStop(".csv not currently supported");
	}

	void cleanupConfigurations() throws Exception
	{
		// Runs after all sheets are saved, so it checks the series just loaded as well as older
		// ones for the manufacturer.
		CFG_SERIES []srs=CFG_SERIES.getSeriesForManufacturer(context, mfg.getManufacturerID(), false);
		for (CFG_SERIES sr:srs)
		{
			if (sr.isOutOfDate(context.getAnyConnection()))
				sr.delete(context.getAnyConnection());
		}
	}

	public void process(XLSTableReader rdr) throws Exception
	{
		for (int nSheet=0; nSheet<rdr.getNumberOfSheets(); ++nSheet)
		{
			rdr.setSheetIndex(nSheet);
			// Tracks the current row so the wrapped exception can say where the failure happened.
			int nThisRow=0;
			try
			{
				Configurations cfg=null;
				for (int nRow=0; nRow<rdr.getRowCount(); ++nRow)
				{
					nThisRow=nRow;

					String strInstruction=rdr.getStringValue(nRow, COL_INSTRUCTION);
					strInstruction=NString.trim(strInstruction).toUpperCase();

					// Every column is read for each row; each instruction then uses only the
					// values it needs.
					int nLevel=rdr.getIntValue(nRow, COL_LEVEL);
					String strAttribute=rdr.getStringValue(nRow, COL_ATTRIBUTE);
					String strDescription=rdr.getStringValue(nRow, COL_DESCRIPTION);
					BigDecimal bdSell=rdr.getBigDecimalValue(nRow, COL_SELL);
					BigDecimal bdCommission=rdr.getBigDecimalValue(nRow, COL_COMMISSION);
					BigDecimal bdOverageable=rdr.getBigDecimalValue(nRow, COL_OVERAGEABLE);
					BigDecimal bdOverageableCommission=rdr.getBigDecimalValue(nRow, COL_OVERAGEABLE_COMMISSION);
					BigDecimal bdOverageableSplit=rdr.getBigDecimalValue(nRow, COL_OVERAGEABLE_SPLIT);

					Date dateEnd=rdr.getDateValue(nRow, COL_END_DATE);

					// A code ending in .0, such as 1234.0, is trimmed to 1234 so numeric codes
					// match their text form.
					if (strAttribute!=null && strAttribute.endsWith(".0"))
						strAttribute=strAttribute.substring(0, strAttribute.length()-2);

					if (NString.equals(strInstruction, "CONFIGURATIONS") || NString.equals(strInstruction, "PRODUCTS"))
					{
						// The previous block is saved and committed before a new one starts, so
						// each block is written on its own.
						if (cfg!=null)
						{
							cfg.save(context, msgs, mfg);
							context.commit();
							cfg=null;
						}
						cfg=new Configurations();
					}
					else
					{
						// Rows before the first block header, and rows with an unknown or empty
						// instruction, are ignored.
						if (cfg!=null)
						{
							if (NString.equals(strInstruction, "SERIES"))
								cfg.addSeries(strAttribute, strDescription, bdSell, bdCommission,
										bdOverageable, bdOverageableCommission, bdOverageableSplit,
										dateEnd);
							else if (NString.equals(strInstruction, "ATTRIBUTE"))
								cfg.addAttribute(nLevel, strAttribute, strDescription, bdSell,bdOverageable);
							else if (NString.equals(strInstruction, "DASH"))
								cfg.addDash(nLevel);
							else if (NString.equals(strInstruction, "OPTION"))
								cfg.addOption(nLevel, strAttribute, strDescription, bdSell,bdOverageable);
						}
					}
				}
				// The last block on a sheet has no following header, so it is saved here.
				if (cfg!=null)
					cfg.save(context, msgs, mfg);
			} catch (Exception ex)
			{
				// Sheet and row are reported counting from 1; blocks saved before the failure stay
				// committed because each series save commits.
				throw new Exception("Error processing sheet "+(nSheet+1)+", row "+(nThisRow+1), ex);
			}
		}

		cleanupConfigurations();

		// Without a component, results are only kept for getMessages.
		if (cmp!=null)
			Message.msg(cmp, "Result of loading configuration file", msgs.getMessages());
	}
}
