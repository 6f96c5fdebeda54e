/*
 * Represents one attachment row of a series and exposes it through IAttachment for the attachment
 * UI. The static finders select rows with getSelectListS2, so the attachment column comes back
 * NULL and only the metadata is loaded. The content is read later, on demand, through
 * getAttachment(conn) or getAttachmentFile. Both reads, and both setAttachment overloads, pass
 * through AttachmentAttributes helpers. The stored context is what the no-argument getAttachment
 * uses. fileAttachment caches the file form of the content: setAttachment(byte[]) clears it and
 * setAttachment(File) sets it.
 */
package ingen.oasis.configurator.data;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.data._CFG_SERIES_ATTACHMENTS;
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
import norian.sql.Quote;
import norian.sql.query.Sequence;

public class CFG_SERIES_ATTACHMENTS 
extends _CFG_SERIES_ATTACHMENTS
implements IAttachment
{
	public String getType()
	{
		// The type is worked out by AttachmentAttributes from this row, not read from a column
		// here.
		AttachmentAttributes aa = new AttachmentAttributes(this);
		return aa.getType();
	}
	
	public void update (Connection conn) throws SQLException 
	{
		// Stamps the update date with the database time from this connection before the base class
		// writes the row.
		setUpdateDate (getDBTime (conn));
		super.update(conn);
	}

	/**
	 * Loads a row from the ResultSet.
	 * 
	 */
	CFG_SERIES_ATTACHMENTS (UserContext context, ResultSet res)
		throws SQLException
	{
		// Rows from this class's finders carry NULL in the attachment column, so no content is
		// filled in here.
		set (res);
		this.context = context;
	}

	public int getSize (UserContext context) {
		// Has the database measure the stored blob by the three key columns, so the content is
		// never loaded. It uses the context passed in, not the field.
		return SQL.getInt (
			context.getAnyConnection(), 
			" SELECT LENGTH(Attachment) " +
				" FROM CFG_SERIES_ATTACHMENTS " + 
				" WHERE DBID = " +quote(getDBID()) +
				" AND SERIESID = " +getSeriesID() + 
				" AND ATTACHMENTID = " +getAttachmentID() 
		);
	}
	
	public static ArrayList<IAttachment> getSeriesAttachments (
				UserContext context, String strKeyDBID, int nKeySeriesID)
		throws SQLException
	{
		// Returns every attachment of one series typed as IAttachment, or an empty list when none
		// match.
		String strQuery = 
			"SELECT " + getSelectListS2 () + 
			" FROM CFG_SERIES_ATTACHMENTS " + 
			" WHERE DBID = " +quote (strKeyDBID) +
			" AND SeriesID = " +nKeySeriesID;
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		ArrayList <IAttachment> v = new ArrayList <IAttachment>();
		try
		{
			while (res.next())
			{
				v.add (new CFG_SERIES_ATTACHMENTS (context, res));
			}
		}
		finally
		{
			close (res);
		}
		return v;
	}

	public CFG_SERIES_ATTACHMENTS (UserContext context,  CFG_SERIES series)
		throws SQLException
	{
		// The context is kept so that the no-argument getAttachment can reach the database later.
		this.context = context;
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence (conn, "Attachment", "CHSC_SQL_SEQUENCE");
		// clear must run before the setters below, otherwise it would reset the keys and stamps
		// they assign.
		clear (conn);
		setDBID (series.getDBID());
		setSeriesID (series.getSeriesID());
		// The new attachment id comes from the sequence named "Attachment" built above.
		setAttachmentID (seq.getNextValue(true));
		// Create and update are stamped with the same user, and each with the database time.
		setUpdateDate (context.getDBTime());
		setUpdateUserID (context.getUserID());
		setCreateDate (context.getDBTime());
		setCreateUserID (context.getUserID());
		setManufacturerID (series.getManufacturerID());
	}
	/**
	 * Returns null when no row matches the three keys. Only the first row read is used.
	 */
	public static CFG_SERIES_ATTACHMENTS getAttachment (
			UserContext context, String strKeyDBID, int nKeySeriesID, int nKeyAttachmentID)
		throws SQLException
	{
		CFG_SERIES_ATTACHMENTS att = null;
		Connection conn = context.getAnyConnection();
		String strQuery = 
			"SELECT " + getSelectListS2 () + 
			" FROM CFG_SERIES_ATTACHMENTS " + 
			" WHERE DBID = " +quote (strKeyDBID) +
			" AND SERIESID = " +quote (nKeySeriesID) +
			" AND ATTACHMENTID = " +nKeyAttachmentID;
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		try
		{
			if (res.next())
			{
				att = new CFG_SERIES_ATTACHMENTS (context, res); 
			}
		}
		finally
		{
			close (res);
		}
		return att;
	}
	/** 
	 * Searches for descriptions using Liguistic compare.
	 * 
	 */
	public static CFG_SERIES_ATTACHMENTS[] getAttachmentsWithDescriptionLike (UserContext context, String strKeyDBID, 
				int nKeySeriesID, String strDescription)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance(conn);
		// Linguistic compare is started before the query and ended in the finally block, so it is
		// ended even when the query throws.
		q.startLiguisticCompare(conn);
		String strQuery = 
			"SELECT " + getSelectListS2 () + 
			" FROM CFG_SERIES_ATTACHMENTS " + 
			" WHERE DBID = " +q.quote (strKeyDBID) +
			" AND SERIESID = " +q.quote (nKeySeriesID) +
			" AND Description " +q.getLIKE() +
						q.quote (strDescription);
		try {
			return loadObjects (context, strQuery);
		} finally {
			q.endLiguisticCompare(conn);
		}
	}

	/**
	 * Select list with the attachment blob column replaced by NULL.
	 */
	public static String getSelectListS2 ()
	{
		return StringExtras.replace (getSelectListS(), 
				"\"ATTACHMENT\"", 
				"NULL");
	}
	/**
	 * Runs any query whose select list matches this row layout and returns an array in result
	 * order, empty when there are no rows.
	 */
	public static CFG_SERIES_ATTACHMENTS[] loadObjects (UserContext context, String strQuery)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery (strQuery);
		ArrayList<IAttachment> v = new ArrayList <IAttachment>();
		try
		{
			while (res.next())
			{
				v.add (new CFG_SERIES_ATTACHMENTS (context, res));
			}
		}
		finally
		{
			close (res);
		}
		CFG_SERIES_ATTACHMENTS [] result =  new CFG_SERIES_ATTACHMENTS [v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
		{
			result [nIndex] = (CFG_SERIES_ATTACHMENTS) v.get (nIndex);
		}
		return result;
	}
	/**
	 * Set by both constructors; read by the no-argument getAttachment.
	 */
	UserContext context;

	public String getAttachedTo() {
		// Always reports "PO", whatever the row holds.
		return "PO";
	}

	@Override
	public String getDescription() {
		return super.getDescription ();
	}

	@Override
	public void setDescription(String description) {
		super.setDescription (description);
	}

	@Override
	public String getNote() {
		return super.getNote ();
	}

	@Override
	public void setNote(String note) {
		super.setNote (note);
	}

	public boolean hasAttachment() {
		// A null or blank file name means no attachment. Otherwise the answer comes from
		// blobAttachment.hasData().
		if(getFileName() == null || getFileName().trim().length() == 0)
			return false;

		return blobAttachment.hasData();
	}

	@Override
	public String getFileName() {
		return super.getFileName();
	}

	@Override
	public void setFileName(String fileName) {
		super.setFileName(fileName);
	}

	@Override
	public void setAttachment(byte[] bytes) {
		AttachmentAttributes aa = new AttachmentAttributes(this);
		// The bytes pass through the helper before storage. The cached file is dropped so that
		// getAttachmentFile rebuilds it from the new content.
		super.setAttachment(aa.setAttachmentHelper(bytes));
		fileAttachment = null;
	}

	public byte[] getAttachment() throws Exception {
		byte[] bytes =  this.getAttachment(context);

		// The read runs on the stored context, which is then committed before the bytes are
		// returned.
		context.commit();

		return bytes;
	}

	public byte[] getAttachment(UserContext context) throws Exception {
		return getAttachment(context.getAnyConnection());
	}

	@Override
	public byte[] getAttachment(Connection conn) throws Exception {
		// Reads the raw blob, then runs it through the helper, the read-side counterpart of
		// setAttachment.
		byte[] bytes = super.getAttachment(conn);
		AttachmentAttributes aa = new AttachmentAttributes(this);
		return aa.getAttachmentHelper(bytes);
	}

	@Override
	public void setAttachment(File file) {
		AttachmentAttributes aa = new AttachmentAttributes(this);
		super.setAttachment(aa.setAttachmentHelper(file));
		// Caching the file lets getAttachmentFile return it without a database read.
		this.fileAttachment = file;
	}
	File fileAttachment = null;

	public File getAttachmentFile(Connection conn) throws Exception {
		// With no cached file, a temp file named after getFileName is made. The base class writes
		// the blob to its path, and the helper's result is cached. Later calls return that cache
		// whatever connection they get.
		if (this.fileAttachment == null)
		{
			File file = TempFile.createTempFile(getFileName());
			file = super.getAttachmentFile(conn, file.getAbsolutePath());

			AttachmentAttributes aa = new AttachmentAttributes(this);

			this.fileAttachment = aa.getAttachmentHelper(file);
		}

		return fileAttachment;
	}

	public boolean hasReminder() {
		// True only for a non-null, non-empty reminder DBID. The reminder id is not checked.
		if(getReminderDBID() != null && getReminderDBID().length() != 0)
			return true;
		return false;
	}
	
	@Override
	public String getReminderDBID() {
		return super.getReminderDBID();
	}

	@Override
	public void setReminderDBID(String reminderDBID) {
		super.setReminderDBID(reminderDBID);
	}

	@Override
	public int getReminderID() {
		return super.getReminderID();
	}

	@Override
	public void setReminderID(int reminderID) {
		super.setReminderID(reminderID);
	}

	@Override
	public String getUpdateUserID() {
		return super.getUpdateUserID();
	}

	@Override
	public void setUpdateUserID(String userID) {
		super.setUpdateUserID(userID);
	}

	@Override
	public Date getUpdateDate() {
		return super.getUpdateDate();
	}

	@Override
	public void setUpdateDate(Date date) {
		super.setUpdateDate(date);
	}

	@Override
	public int getParentType() {
		// The parent is the series: the CFG_SERIES type constant, this row's DBID and its series
		// id.
		return CFG_SERIES.PARENT_TYPE;
	}

	@Override
	public String getParentDBID() {
		return getDBID();
	}

	@Override
	public int getParentID() {
		return getSeriesID();
	}
	
	@Override
	public String getTagKey() {
		return super.getTagKey();
	}
	@Override
	public void setTagKey(String tagKey) {
		super.setTagKey(tagKey);
	}
	@Override
	public String getTagValue() {
		return super.getTagValue();
	}
	@Override
	public void setTagValue(String tagValue) {
		super.setTagValue(tagValue);
	}
	
	@Override
	public BigDecimal getSales() {
		// Sales, commission and amount paid are always null for series attachments.
		return null;
	}

	@Override
	public BigDecimal getCommission() {
		return null;
	}

	@Override
	public BigDecimal getAmountPaid() {
		return null;
	}
}
