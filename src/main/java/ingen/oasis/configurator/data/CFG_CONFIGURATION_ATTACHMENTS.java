/*
 * Represents one attachment row owned by a configuration, keyed by its DBID, ConfigurationID and
 * its own AttachmentID, and exposes it through IAttachment, mostly by forwarding to the generated
 * base. Queries that list or fetch rows return the content column as NULL, so content is read only
 * on demand, by getAttachment or getAttachmentFile, or measured in the database by getSize.
 * Content passes through AttachmentAttributes helpers on the way in and on the way out, and a file
 * written out or set from disk is cached in fileAttachment.
 */
package ingen.oasis.configurator.data;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.data._CFG_CONFIGURATION_ATTACHMENTS;
import istad.sql.SQL;
import istad.util.StringExtras;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.query.Sequence;

public class CFG_CONFIGURATION_ATTACHMENTS
	extends _CFG_CONFIGURATION_ATTACHMENTS
	implements IAttachment {

	/**
	 * Supplies the connection for getAttachment() and its commit.
	 */
	UserContext context;

	// AttachermentFacade
	public String getType(){
		// AttachmentAttributes works the type out from this row's own values.
		AttachmentAttributes aa = new AttachmentAttributes(this);
		return aa.getType();
	}

	// OVERRIDES

	@Override
	public void update(Connection conn) throws SQLException {
		// Stamps the update date with the database's clock before the row is written.
		setUpdateDate(getDBTime(conn));
		super.update(conn);
	}


	// Used for subsidiary loader.
	CFG_CONFIGURATION_ATTACHMENTS (UserContext context, ResultSet res)	throws SQLException {
		this.context = context;
		set(res);
	}



	/**
	 * Asks the database for the stored content length, so the content itself is never fetched.
	 */
	public int getSize(UserContext context) {
		return SQL.getInt(context.getAnyConnection(),
				" SELECT LENGTH(Attachment) " +
				" FROM CFG_CONFIGURATION_ATTACHMENTS " +
				" WHERE \"DBID\" = " + quote(getDBID()) +
				" AND \"CONFIGURATIONID\" = " + getConfigurationID() +
				" AND \"ATTACHMENTID\" = " + getAttachmentID());
	}




	/**
	 * Lists the configuration's attachments with the content column returned as NULL, so only the
	 * row data is transferred.
	 */
	public static ArrayList<IAttachment> getConfigurationAttachments(UserContext context,
					String strKeyDBID, int nKeyConfigurationID) throws SQLException {
		String strQuery =
			"SELECT " + getSelectListS2() 	+
			" FROM CFG_CONFIGURATION_ATTACHMENTS " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND CONFIGURATIONID = " + nKeyConfigurationID;
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		ArrayList<IAttachment> list = new ArrayList<>();
		while (res.next()) {
			list.add(new CFG_CONFIGURATION_ATTACHMENTS(context, res));
		}
		close(res);
		return list;
	}



	/**
	 * Builds a new, unsaved attachment for the configuration: fields are cleared first, then the
	 * configuration's keys and manufacturer are copied and a fresh AttachmentID is drawn from the
	 * "Attachment" sequence.
	 */
	public CFG_CONFIGURATION_ATTACHMENTS (UserContext context, CFG_CONFIGURATION configuration) throws SQLException {
		this.context = context;

		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");

		clear(conn);

		setDBID(configuration.getDBID());
		setConfigurationID(configuration.getConfigurationID());
		setAttachmentID(seq.getNextValue(true));
		setUpdateDate(context.getDBTime());
		setUpdateUserID(context.getUserID());
		setCreateDate(context.getDBTime());
		setCreateUserID(context.getUserID());
		setManufacturerID(configuration.getManufacturerID());
	}


	/**
	 * Reads one attachment by its full key, without content; returns null when no row matches.
	 */
	public static CFG_CONFIGURATION_ATTACHMENTS getAttachment(UserContext context,
			String strKeyDBID, int nKeyConfigurationID, int nKeyAttachmentID) throws SQLException {
		CFG_CONFIGURATION_ATTACHMENTS att = null;

		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery =
			"SELECT " + getSelectListS2() 	+
			" FROM CFG_CONFIGURATION_ATTACHMENTS " +
			" WHERE \"DBID\" = " + quote(strKeyDBID) +
			" AND \"CONFIGURATIONID\" = " + quote(nKeyConfigurationID) +
			" AND \"ATTACHMENTID\" = " + nKeyAttachmentID;
		ResultSet res = stmt.executeQuery(strQuery);
		if (res.next()) {
			att = new CFG_CONFIGURATION_ATTACHMENTS(context, res);
		}
		close(res);
		return att;
	}

	/**
	 * The select list with the "ATTACHMENT" column replaced by NULL, so queries that use it skip
	 * the content.
	 */
	public static String getSelectListS2() {
		return StringExtras.replace(getSelectListS(), "\"ATTACHMENT\"", "NULL");
	}

	/**
	 * Works like getConfigurationAttachments but for any query and returns an array; every element
	 * is built as this class, so the casts below hold.
	 */
	public static CFG_CONFIGURATION_ATTACHMENTS [] loadObjects(UserContext context, String strQuery)
				throws SQLException {

		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<IAttachment> list = new ArrayList<>();
		while (res.next()) {
			list.add(new CFG_CONFIGURATION_ATTACHMENTS(context, res));
		}
		close(res);
		CFG_CONFIGURATION_ATTACHMENTS [] result =
			new CFG_CONFIGURATION_ATTACHMENTS[list.size()];
		for (int nIndex=0; nIndex<list.size(); nIndex++) {
			result[nIndex] = (CFG_CONFIGURATION_ATTACHMENTS)list.get(nIndex);
		}
		return result;
	}


	public String getAttachedTo() { return "PO"; }
	public String getDescription(){return super.getDescription();}
	public void setDescription(String description){super.setDescription(description);}
	public String getNote(){return super.getNote();}
	public void setNote(String note){super.setNote(note);}
	/**
	 * Returns false when there is no file name, even if content is held; otherwise it reports
	 * whether the held content has data.
	 */
	public boolean hasAttachment() {
		if (getFileName() == null || getFileName().trim().length() == 0) return false;
		return blobAttachment.hasData();
	}
	public String getFileName(){return super.getFileName();}
	public void setFileName(String fileName){super.setFileName(fileName);}

	// This is to support zip.
	public void setAttachment(byte [] bytes) {
	 	AttachmentAttributes aa = new AttachmentAttributes(this);
		super.setAttachment(aa.setAttachmentHelper(bytes));
		fileAttachment = null;
	}

	/**
	 * Reads through the context's connection and then commits through the context.
	 */
	public byte [] getAttachment() throws Exception {
		byte [] bytes = getAttachment(context);
		context.commit();
		return bytes;
	}
	public byte [] getAttachment(UserContext context) throws Exception {
		return getAttachment(context.getAnyConnection());
	}
	/**
	 * Fetches the stored bytes and returns them as AttachmentAttributes converts them for reading.
	 */
	public byte [] getAttachment(Connection conn) throws Exception {
		byte [] bytes = super.getAttachment(conn);
		AttachmentAttributes aa = new AttachmentAttributes(this);
		return aa.getAttachmentHelper(bytes);
	}
	// This is to support setting zip files from disk.
	public void setAttachment(File file) {
	 	AttachmentAttributes aa = new AttachmentAttributes(this);
		super.setAttachment(aa.setAttachmentHelper(file));
		fileAttachment = file;
	}

	/**
	 * Cached file for getAttachmentFile; setAttachment(byte[]) clears it.
	 */
	File fileAttachment = null;
	/**
	 * On the first call, writes the stored content to a temp file named after getFileName, passes
	 * it through AttachmentAttributes and caches the result; later calls return the same File.
	 */
	public File getAttachmentFile(Connection conn) throws Exception {
		if (fileAttachment == null) {
			File file = TempFile.createTempFile(getFileName());
			file = super.getAttachmentFile(conn, file.getAbsolutePath());
		 	AttachmentAttributes aa = new AttachmentAttributes(this);
		 	fileAttachment = aa.getAttachmentHelper(file);
		}
		return fileAttachment;
	}

	public boolean hasReminder() {
		// Only the reminder DBID decides; the ReminderID is not checked.
		if (getReminderDBID() == null || getReminderDBID().length() == 0) return false;
		return true;
	}

	public String getReminderDBID(){return super.getReminderDBID();}
	public void setReminderDBID(String reminderDBID){super.setReminderDBID(reminderDBID);}
	public int getReminderID(){return super.getReminderID();}
	public void setReminderID(int reminderID){super.setReminderID(reminderID);}
	public String getUpdateUserID(){return super.getUpdateUserID();}
	public void setUpdateUserID(String updateUserID){super.setUpdateUserID(updateUserID);}
	public Date getUpdateDate(){return super.getUpdateDate();}
	public void setUpdateDate(Date date){super.setUpdateDate(date);}
	/**
	 * The parent keys point at the owning configuration: its type constant, its DBID and its
	 * ConfigurationID.
	 */
	public int getParentType() {return CFG_CONFIGURATION.PARENT_TYPE;}
	public String getParentDBID() {return getDBID();}
	public int getParentID() {return getConfigurationID();}
	public String getTagKey() { return super.getTagKey(); }
	public void setTagKey(String tagKey) { super.setTagKey(tagKey); }
	public String getTagValue() { return super.getTagValue(); }
	public void setTagValue(String tagValue) { super.setTagValue(tagValue); }
	/**
	 * Configuration attachments carry no sales, commission or paid amount.
	 */
	public BigDecimal getSales() { return null; }
	public BigDecimal getCommission() { return null; }
	public BigDecimal getAmountPaid() { return null; }


}
