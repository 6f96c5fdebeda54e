/*
 * Models one configuration header row together with its two child lists, material lines and build
 * steps, which load() reads lazily and each save rewrites as a whole. Static finders build SELECT
 * statements and pass them to loadObject or loadObjects, which turn result rows into objects.
 * insert and update write the header through the generated base and, when the lists were read,
 * replace the child rows with the non-blank lines; delete removes the header and the child rows;
 * each one reports the change to SyncTrigger. mergeSeriesMaterial expands the options encoded in
 * the catalog number into material lines, and getCurrentCost prices those lines against the price
 * list. The class is also the factory for its attachments.
 */
package ingen.oasis.configurator.data;

import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import istad.chs.DBLogin;
import istad.chs.UserContext;
import istad.chs.data._CFG_CONFIGURATION;
import istad.math.BDMath;
import istad.util.Debug;
import istad.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;
import norian.sql.query.Sequence;

public class CFG_CONFIGURATION extends _CFG_CONFIGURATION
		implements IAttachmentFactory {
	/**
	 * Returned by CFG_CONFIGURATION_ATTACHMENTS.getParentType for attachments owned by a
	 * configuration.
	 */
	public static final int	PARENT_TYPE		= 0x001f;

	UserContext context;

	/**
	 * Null until load() reads the list, so null means not yet read; after a read, one blank input
	 * line is appended at the end.
	 */
	Vector<CFG_CONFIGURATION_MATERIAL> vMaterial;
	Vector<CFG_CONFIGURATION_BUILDSTEPS> vBuildSteps;

	/**
	 * Dirty when the header is dirty or when any non-blank line in a list already read is dirty.
	 * Blank lines are only the input rows appended by load() and the constructor, so they never
	 * count, and lists not yet read are skipped.
	 */
	@Override
	public boolean isDirty() {
		boolean bDirty = super.isDirty();

		if (!bDirty && vMaterial != null) {
			for (CFG_CONFIGURATION_MATERIAL m : vMaterial) {
				if (!m.isBlank() && m.isDirty()) {
					bDirty = true;
					break;
				}
			}
		}
		if (!bDirty && vBuildSteps != null) {
			for (CFG_CONFIGURATION_BUILDSTEPS m : vBuildSteps) {
				if (!m.isBlank() && m.isDirty()) {
					bDirty = true;
					break;
				}
			}
		}
		return bDirty;
	}

	/**
	 * Builds a new, unsaved configuration for the series: it draws the next ConfigurationID from
	 * the sequence, copies the series keys, stamps create and update with the database time and
	 * user, and marks the configuration active.
	 */
	public CFG_CONFIGURATION (UserContext context, CFG_SERIES series,
			String strCatalogNumber) throws SQLException {
		this.context = context;

		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "CFG_CONFIGURATION",
				"CHSC_SQL_SEQUENCE");
		nConfigurationID = seq.getNextValue(true);
		strDBID = DBLogin.getDBID();
		setManufacturerID(series.getManufacturerID());
		setSeriesDBID(series.getDBID());
		setSeriesID(series.getSeriesID());
		setCreateDate(context.getDBTime());
		setCreateUserID(context.getUserID());
		setUpdateDate(context.getDBTime());
		setUpdateUserID(context.getUserID());
		setCatalogNumber(strCatalogNumber);
		setActive("Y");
		// Zero-padded to ten digits: ID 42 gives "00000000042", its right ten characters are
		// "0000000042", so the result is "C0000000042".
		setExternalID("C" + StringExtras.right("000000000" + nConfigurationID, 10));

		// Both lists must exist before addMaterialLine and addBuildStep run, because each of them
		// calls load(), which would otherwise query child rows for an ID that is not stored yet.
		vMaterial = new Vector<>();
		vBuildSteps = new Vector<>();
		
		addMaterialLine(-1);
		addBuildStep(-1);
	}

	/**
	 * Reads only the header from the current row; the lists stay null, so load() fetches them on
	 * first use.
	 */
	CFG_CONFIGURATION (UserContext context, ResultSet res) throws SQLException {
		this.context = context;
		set(res);
	}

	/**
	 * Fetches each list only while it is null, then appends a blank line. addMaterialLine calls
	 * load() again, so the nested call may load the build steps first, and the outer check then
	 * skips them. Errors are logged and thrown as IllegalStateException, and a list whose load
	 * failed stays null until the next call.
	 */
	public void load() {
		try {
			if (vMaterial == null) {
				vMaterial = CFG_CONFIGURATION_MATERIAL.getConfigurationMaterial(
						context,
						getDBID(), getConfigurationID());
				addMaterialLine(-1);
			}
			if (vBuildSteps == null) {
				vBuildSteps = CFG_CONFIGURATION_BUILDSTEPS.getConfigurationBuildSteps(
						context.getAnyConnection(),
						getDBID(), getConfigurationID());
				addBuildStep(-1);
			}
		} catch (SQLException ex) {
			Debug.log(ex);
			throw new IllegalStateException("Cannot read the configuration's lines", ex);
		}
	}

	@Override
	public void setCatalogNumber(String catalogNumber) {
		// A null number is ignored and the previous value kept; otherwise it is trimmed and
		// upper-cased, so " ab-12 " is stored as "AB-12".
		if (catalogNumber != null) {
			// Make sure it's upper case.
			catalogNumber = catalogNumber.trim().toUpperCase();
			super.setCatalogNumber(catalogNumber);
		}
	}

	/**
	 * True only when the Active flag is "Y"; "N" or any other text reads as inactive.
	 */
	public boolean isActive() {
		return StringExtras.isEqualNULL(getActive(), "Y");
	}

	public boolean isUseSeriesPricing() {
		return StringExtras.isEqualNULL(getUseSeriesPricing(), "Y");
	}
	/**
	 * Stores the boolean as "Y" or "N", the form that isUseSeriesPricing reads back.
	 */
	public void setUseSeriesPricing(boolean useSeriesPricing) {
		setUseSeriesPricing(useSeriesPricing ? "Y" : "N");
	}

	public static CFG_CONFIGURATION getConfiguration(UserContext context, String strKeyDBID, int nKeyConfigurationID)
									throws SQLException {
		String strQuery =
			"SELECT " + getSelectListS() 	+
			" FROM CFG_CONFIGURATION " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND ConfigurationID = " + quote(nKeyConfigurationID);
		return loadObject(context, strQuery);
	}

	/**
	 * The catalog number is used as given, while setCatalogNumber stores numbers trimmed and
	 * upper-cased.
	 */
	public static CFG_CONFIGURATION getActiveConfiguration(UserContext context, String strKeySeriesDBID, int nKeySeriesID,
										String strCatalogNumber)
									throws SQLException {
		String strQuery =
			"SELECT " + getSelectListS() 	+
			" FROM CFG_CONFIGURATION " +
			" WHERE SeriesDBID = " + quote(strKeySeriesDBID) +
			" AND SeriesID = " + quote(nKeySeriesID) +
			" AND Active = 'Y' " +
			" AND CatalogNumber = " + quote(strCatalogNumber);
		return loadObject(context, strQuery);
	}

	/**
	 * Builds one object per row but keeps only the last one; returns null when no row matches.
	 */
	public static CFG_CONFIGURATION loadObject(UserContext context, String strQuery) throws SQLException {
		CFG_CONFIGURATION cfg = null;

		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		while (res.next()) {
			cfg = new CFG_CONFIGURATION(context, res);
		}
		close(res);
		return cfg;
	}

	/**
	 * Collects every row of the query into an array, which is empty when nothing matches.
	 */
	public static CFG_CONFIGURATION [] loadObjects(UserContext context, String strQuery) throws SQLException {
		ArrayList<CFG_CONFIGURATION> list = new ArrayList<>();
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		while (res.next()) {
			list.add(new CFG_CONFIGURATION(context, res));
		}
		close(res);
		CFG_CONFIGURATION [] result = new CFG_CONFIGURATION[list.size()];
		for (int nIndex=0; nIndex<result.length; nIndex++) {
			result[nIndex] = list.get(nIndex);
		}
		return result;
	}

	/**
	 * Searches by manufacturer and catalog number across all series; when several active rows
	 * match, loadObject returns the last one read.
	 */
	public static CFG_CONFIGURATION getActiveConfiguration(UserContext context, String strManufacturerID,
										String strCatalogNumber)
									throws SQLException {
		String strQuery =
			"SELECT " + getSelectListS() 	+
			" FROM CFG_CONFIGURATION " +
			" WHERE ManufacturerID = " + quote(strManufacturerID) +
			" AND CatalogNumber = " + quote(strCatalogNumber) +
			" AND Active = 'Y'";
		return loadObject(context, strQuery);
	}

	/**
	 * Every configuration of the series, active or not.
	 */
	public static CFG_CONFIGURATION[] getSeriesConfigurations(UserContext context, String strDBID, int nSeriesID)
									throws SQLException {
		String strQuery =
			"SELECT " + getSelectListS() 	+
			" FROM CFG_CONFIGURATION " +
			" WHERE SeriesDBID = " + quote(strDBID) +
			" AND SeriesID = " + nSeriesID;
		return loadObjects(context, strQuery);
	}

	/**
	 * The catalog number is matched with the LIKE operator supplied by Quote, inside a
	 * linguistic-compare session on the connection, so the argument works as a pattern.
	 */
	public static CFG_CONFIGURATION[] getSeriesConfigurations(UserContext context, String strDBID, int nSeriesID, String strCatalogNumber)
									throws SQLException {
		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection());

		String strQuery =
			"SELECT " + getSelectListS() 	+
			" FROM CFG_CONFIGURATION " +
			" WHERE SeriesDBID = " + q.quote(strDBID) +
			" AND SeriesID = " + nSeriesID +
			" AND CatalogNumber " + q.getLIKE() + q.quote(strCatalogNumber);

		try {
			return loadObjects(context, strQuery);
		} finally {
			q.endLiguisticCompare(context.getAnyConnection());
		}
	}


	// IAttachmentParent Support.

	public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException {
		// Attachments are read with their content column left out; see getSelectListS2.
		return CFG_CONFIGURATION_ATTACHMENTS.getConfigurationAttachments(context, getDBID(), getConfigurationID());
	}

	// IAttachmentFactory support.
	public IAttachment newAttachment(UserContext context) throws SQLException {
		// Each call makes a new attachment object with its own AttachmentID from the sequence; the
		// row is not stored until it is inserted.
		return new CFG_CONFIGURATION_ATTACHMENTS(context, this);
	}
	public boolean isNewAttachmentReady() {
		return true;
	}

	/**
	 * Each list accessor calls load() first, so the first use reads both lists and a read failure
	 * surfaces as IllegalStateException; the count includes the trailing blank line.
	 */
	public int getMaterialLineCount() {
		load();
		return vMaterial.size();
	}

	public CFG_CONFIGURATION_MATERIAL getMaterialLine(int nIndex) {
		load();
		return vMaterial.get(nIndex);
	}

	public void removeMaterialLine(CFG_CONFIGURATION_MATERIAL line) {
		load();
		// Vector.remove matches by equals and does nothing when the line is absent; the database
		// row goes only at the next insert or update, when all child rows are rewritten.
		vMaterial.remove(line);
	}

	/**
	 * A negative nIndex appends the new line; otherwise the line is inserted at nIndex and later
	 * lines shift, and an index past the end makes Vector throw.
	 */
	public CFG_CONFIGURATION_MATERIAL addMaterialLine(int nIndex) throws SQLException {
		load();
		CFG_CONFIGURATION_MATERIAL line =
			new CFG_CONFIGURATION_MATERIAL(context, this);
		if (nIndex < 0) {
			vMaterial.add(line);
		} else {
			vMaterial.add(nIndex, line);
		}
		return line;
	}

	public int getBuildStepCount() {
		load();
		return vBuildSteps.size();
	}

	public CFG_CONFIGURATION_BUILDSTEPS getBuildStep(int nIndex) {
		load();
		return vBuildSteps.get(nIndex);
	}

	public void removeBuildStep(CFG_CONFIGURATION_BUILDSTEPS line) {
		load();
		vBuildSteps.remove(line);
	}

	/**
	 * Uses the same placement rule as addMaterialLine; the step gets only its keys here, and
	 * saveLines assigns its line number.
	 */
	public CFG_CONFIGURATION_BUILDSTEPS addBuildStep(int nIndex) throws SQLException {
		load();
		CFG_CONFIGURATION_BUILDSTEPS line =
			new CFG_CONFIGURATION_BUILDSTEPS(this);
		if (nIndex < 0) {
			vBuildSteps.add(line);
		} else {
			vBuildSteps.add(nIndex, line);
		}
		return line;
	}



	// OVERRIDES - CRUD

	@Override
	public void insert(Connection conn) throws SQLException {
		// The header goes first; child rows are rewritten only when the material list was read,
		// which always holds for configurations built by the public constructor.
		super.insert(conn);
		if (vMaterial != null) {
			deleteLines(conn);
			saveLines(conn);
		}
		// Passes the table name and keys with 1 here, 2 from update and 3 from delete.
		SyncTrigger.getInstance().didChange(conn, "CFG_CONFIGURATION", getDBID(),
				getConfigurationID(), 0, 2000,
				1);
	}

	@Override
	public void update(Connection conn) throws SQLException {
		if (getCreateTerritoryID() == null) {
			// A missing create territory is stored as "." before the header is written.
			setCreateTerritoryID(".");
		}
		super.update(conn);

		// Child rows are rewritten only when both lists were read; a list whose load failed leaves
		// the stored rows as they are.
		if (vMaterial != null && vBuildSteps != null) {
			deleteLines(conn);
			saveLines(conn);
		}
		SyncTrigger.getInstance().didChange(conn, "CFG_CONFIGURATION", getDBID(),
				getConfigurationID(), 0, 2000,
				2);
	}

	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		// Child rows of both tables are removed with the header, on the same connection.
		deleteLines(conn);
		SyncTrigger.getInstance().didChange(conn, "CFG_CONFIGURATION", getDBID(),
				getConfigurationID(), 0, 2000,
				3);
	}

	void deleteLines(Connection conn) throws SQLException {
		// Clears every material and build-step row of this configuration; try-with-resources
		// closes the statement even if a DELETE fails.
		try(Statement stmt = conn.createStatement();) {
			String strQuery = "DELETE FROM CFG_CONFIGURATION_MATERIAL " +
				" WHERE DBID = " + quote(getDBID()) +
				" AND ConfigurationID = " + getConfigurationID();
			stmt.execute(strQuery);

			strQuery = "DELETE FROM CFG_CONFIGURATION_BUILDSTEPS " +
					" WHERE DBID = " + quote(getDBID()) +
					" AND ConfigurationID = " + getConfigurationID();
			stmt.execute(strQuery);
		}
	}

	void saveLines(Connection conn) throws SQLException {
		// Starts from an empty child set, so the rows inserted below make up the whole stored
		// list.
		deleteLines(conn);

		if (vMaterial != null) {
			// Blank lines are skipped and the rest are renumbered from 1 with no gaps, so lines A,
			// blank, B are stored as 1 and 2. The new numbers are also set on the in-memory lines.
			int nLine = 1;
			for (CFG_CONFIGURATION_MATERIAL m : vMaterial) {
				if (!m.isBlank()) {
					m.setLineNumber(nLine++);
					m.insert(conn);
				}
			}
		}
		if (vBuildSteps != null) {
			int nSteps = 1;
			for (CFG_CONFIGURATION_BUILDSTEPS m : vBuildSteps) {
				if (!m.isBlank()) {
					m.setLineNumber(nSteps++);
					m.insert(conn);
				}
			}
		}
	}

	/**
	 * Looks up the series, parses this catalog number against it, and for each chosen list option
	 * copies the non-blank material lines of the option list onto new lines appended at the end.
	 * Existing lines stay, and nothing changes when the series is not found or the number does not
	 * parse.
	 */
	public void mergeSeriesMaterial() throws SQLException {
		// Get the series.
		CFG_SERIES seriesD = CFG_SERIES.getSeries(context, getSeriesDBID(),
				getSeriesID());
		if (seriesD != null) {
			// Build the series object model.
			Series s = new Series(context, seriesD);
			// Decontruct the catalog number.
			Series_CatalogNumber scn = s.parseForSCN(getCatalogNumber());
			if (scn != null) {
				boolean bFoundOne = false;
				// Build an exploded material list.
				for (int nIndex=0; nIndex<scn.getOptionCount(); nIndex++) {
					CFG_SERIES_OPTION optionD = scn.getOptionAt(nIndex);
					// Only list options carry material; the value chosen in the catalog number
					// selects the option-list item.
					if (optionD != null && optionD.isListOption()) {
						// Load the option list.
						CFG_SERIES_OPTIONLIST lD = optionD.getItemByValue(
								context, scn.getValueAt(nIndex));
						if (lD != null) {
							// For each material line in the option list.
							for (int nMaterial=0; nMaterial<lD.getMaterialLineCount();
									nMaterial++) {
								// Get the matieral.
								CFG_SERIES_OPTIONLIST_MATERIAL m =
									lD.getMaterialLine(nMaterial);
								// If it's not blank.
								if (!m.isBlank()) {
									// Insert a new configuration line.
									CFG_CONFIGURATION_MATERIAL mC =
										addMaterialLine(-1);
									// Set the QTY, manufacturer and PN
									mC.setQuantity(m.getQuantity());
									mC.setManufacturerID(m.getManufacturerID());
									mC.setPartNumber(m.getPartNumber());
									mC.setLineNote(m.getLineNote());
									bFoundOne = true;
								}
							}
						}
					}
				}
				// New lines were appended after the old trailing blank, so one more blank goes at
				// the end for input; saveLines skips the blank left in the middle.
				if (bFoundOne) {
					// Add one blank one.
					addMaterialLine(-1);
				}
			}
		}
	}


	/**
	 * Starts from the header cost and adds quantity times price-list cost for each material line
	 * whose part the price list finds under that line's manufacturer; unknown parts add nothing. A
	 * header cost of 10 plus a line of 3 at 2.50 gives 17.50.
	 */
	public BigDecimal getCurrentCost(UserContext context) throws Exception {
		BigDecimal bdTotal = getCost();
		for (int nIndex=0; nIndex<getMaterialLineCount(); nIndex++) {
			CFG_CONFIGURATION_MATERIAL m = getMaterialLine(nIndex);
			// A fresh price-list context is built for each line, since the manufacturer can differ
			// from line to line.
			PriceListContext plc = new PriceListContext(context);
			plc.setManufacturerID(m.getManufacturerID());
			ingen.oasis.interapp.plu.Part part = PriceList.getInstance().getPart(plc, m.getPartNumber());
			if (part != null) {
				// qty x cost
				BigDecimal bd = BDMath.multiply(new BigDecimal(m.getQuantity()), part.getCost());
				// Add in.
				bdTotal = BDMath.add(bdTotal, bd);
			}
		}
		return bdTotal;
	}


}
