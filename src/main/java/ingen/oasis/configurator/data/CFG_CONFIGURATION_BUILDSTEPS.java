/*
 * Holds build-step rows of a configuration, keyed by DBID and ConfigurationID; CFG_CONFIGURATION
 * reads them here, appends blank steps for input and on save inserts only the non-blank steps with
 * fresh line numbers.
 */
package ingen.oasis.configurator.data;

import istad.chs.data._CFG_CONFIGURATION_BUILDSTEPS;
import istad.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 * BuildSteps owned by configurations.
 * 
 */
public class CFG_CONFIGURATION_BUILDSTEPS extends _CFG_CONFIGURATION_BUILDSTEPS {

    /** Doesn't parse the Catalog Number, just re uses the existing values */
	public CFG_CONFIGURATION_BUILDSTEPS(CFG_CONFIGURATION configuration) throws SQLException {
		// Only the keys are set here; CFG_CONFIGURATION.saveLines assigns the line number.
		this.setDBID(configuration.getDBID());
        this.setConfigurationID(configuration.getConfigurationID());
	}

	public boolean isBlank() {
        // A step with null or blank text counts as blank, so isDirty and saveLines skip it.
        return StringExtras.isBlankNULL(getStep());
	}

	CFG_CONFIGURATION_BUILDSTEPS (ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Reads every step row of the configuration; returns an empty Vector when there are none.
	 */
	public static Vector<CFG_CONFIGURATION_BUILDSTEPS> getConfigurationBuildSteps(Connection conn,
            String strKeyDBID, int nKeyConfigurationID) throws SQLException {
		String strQuery =
			"SELECT " + getSelectListS() 	+
			" FROM CFG_CONFIGURATION_BUILDSTEPS " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND ConfigurationID = " + nKeyConfigurationID;
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector<CFG_CONFIGURATION_BUILDSTEPS> list = new Vector<>();
		while (res.next()) {
			list.add(new CFG_CONFIGURATION_BUILDSTEPS(res));
		}
		close(res);
		return list;
	}
}
