/*
 * Maps one series attachment row, whose Attachment column holds raw bytes inside a Blob holder
 * with a loaded flag. set takes the bytes straight from the result row when they are present.
 * Otherwise getAttachment fetches them once through readColumn and caches them. setAttachment
 * fills the holder from bytes or a file and marks it loaded. getAttachmentFile writes the cached
 * or fetched bytes to disk. The three key columns are snapshotted by set and keep, bound by
 * setKeys after setValues' 16 parameters, and wiped by clear, which makes isNew true again.
 */
package istad.chs.data;

import istad.sql.DBObject;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Table CFG_SERIES_ATTACHMENTS: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_SERIES_ATTACHMENTS extends DBObject
{
    static final String TABLE = "CFG_SERIES_ATTACHMENTS";
    static final String[] COLUMNS = {"DBID", "SeriesID", "AttachmentID", "ManufacturerID", "Description", "Note", "FileName", "Attachment", "TagKey", "TagValue", "ReminderDBID", "ReminderID", "CreateDate", "CreateUserID", "UpdateDate", "UpdateUserID"};
    static final String[] KEYS = {"DBID", "SeriesID", "AttachmentID"};

    protected String strDBID;
    protected int nSeriesID;
    protected int nAttachmentID;
    protected String strManufacturerID;
    protected String strDescription;
    protected String strNote;
    protected String strFileName;
    /**
     * Created at construction and replaced by clear, so the holder itself is never null, although
     * its bytes may be.
     */
    protected Blob blobAttachment = new Blob();
    protected String strTagKey;
    protected String strTagValue;
    protected String strReminderDBID;
    protected int nReminderID;
    protected Date dtCreateDate;
    protected String strCreateUserID;
    protected Date dtUpdateDate;
    protected String strUpdateUserID;
    protected String strKeyDBID;
    protected int nKeySeriesID;
    protected int nKeyAttachmentID;

    public _CFG_SERIES_ATTACHMENTS()
    {
        super(TABLE, COLUMNS, KEYS);
    }

    public String getDBID()
    {
        return strDBID;
    }

    public void setDBID(String value)
    {
        strDBID = value;
        bDirty = true;
    }

    public int getSeriesID()
    {
        return nSeriesID;
    }

    public void setSeriesID(int value)
    {
        nSeriesID = value;
        bDirty = true;
    }

    public int getAttachmentID()
    {
        return nAttachmentID;
    }

    public void setAttachmentID(int value)
    {
        nAttachmentID = value;
        bDirty = true;
    }

    public String getManufacturerID()
    {
        return strManufacturerID;
    }

    public void setManufacturerID(String value)
    {
        strManufacturerID = value;
        bDirty = true;
    }

    public String getDescription()
    {
        return strDescription;
    }

    public void setDescription(String value)
    {
        strDescription = value;
        bDirty = true;
    }

    public String getNote()
    {
        return strNote;
    }

    public void setNote(String value)
    {
        strNote = value;
        bDirty = true;
    }

    public String getFileName()
    {
        return strFileName;
    }

    public void setFileName(String value)
    {
        strFileName = value;
        bDirty = true;
    }

    /**
     * Marking the holder loaded stops getAttachment from calling readColumn and replacing these
     * bytes.
     */
    public void setAttachment(byte[] bytes)
    {
        blobAttachment.bytes = bytes;
        blobAttachment.bLoaded = true;
        bDirty = true;
    }

    /** Takes the Attachment column's value from a file. */
    public void setAttachment(File file)
    {
        try
        {
            setAttachment(Files.readAllBytes(file.toPath()));
        }
        catch (java.io.IOException ex)
        {
            // The IOException is rethrown unchecked, so callers need no throws clause. If the read
            // fails, setAttachment(byte[]) never runs, and the attachment and bDirty stay
            // unchanged.
            throw new java.io.UncheckedIOException(ex);
        }
    }

    /** Reads the Attachment column of this row, once. */
    public byte[] getAttachment(Connection conn) throws Exception
    {
        // bLoaded becomes true even if readColumn yields null, so a NULL column is asked for only
        // once per holder.
        if (!blobAttachment.bLoaded)
        {
            blobAttachment.bytes = readColumn(conn, "Attachment");
            blobAttachment.bLoaded = true;
        }
        return blobAttachment.bytes;
    }

    /** Writes the Attachment column to the file at strPath. */
    public File getAttachmentFile(Connection conn, String strPath) throws Exception
    {
        File file = new File(strPath);
        byte[] bytes = getAttachment(conn);
        // A null attachment becomes an empty file. Files.write with no options creates the file or
        // truncates an existing one.
        Files.write(file.toPath(), bytes == null ? new byte[0] : bytes);
        return file;
    }

    public String getTagKey()
    {
        return strTagKey;
    }

    public void setTagKey(String value)
    {
        strTagKey = value;
        bDirty = true;
    }

    public String getTagValue()
    {
        return strTagValue;
    }

    public void setTagValue(String value)
    {
        strTagValue = value;
        bDirty = true;
    }

    public String getReminderDBID()
    {
        return strReminderDBID;
    }

    public void setReminderDBID(String value)
    {
        strReminderDBID = value;
        bDirty = true;
    }

    public int getReminderID()
    {
        return nReminderID;
    }

    public void setReminderID(int value)
    {
        nReminderID = value;
        bDirty = true;
    }

    public Date getCreateDate()
    {
        return dtCreateDate;
    }

    public void setCreateDate(Date value)
    {
        dtCreateDate = value;
        bDirty = true;
    }

    public String getCreateUserID()
    {
        return strCreateUserID;
    }

    public void setCreateUserID(String value)
    {
        strCreateUserID = value;
        bDirty = true;
    }

    public Date getUpdateDate()
    {
        return dtUpdateDate;
    }

    public void setUpdateDate(Date value)
    {
        dtUpdateDate = value;
        bDirty = true;
    }

    public String getUpdateUserID()
    {
        return strUpdateUserID;
    }

    public void setUpdateUserID(String value)
    {
        strUpdateUserID = value;
        bDirty = true;
    }

    public static String getSelectListS()
    {
        return "\"DBID\", \"SERIESID\", \"ATTACHMENTID\", \"MANUFACTURERID\", \"DESCRIPTION\", \"NOTE\", \"FILENAME\", \"ATTACHMENT\", \"TAGKEY\", \"TAGVALUE\", \"REMINDERDBID\", \"REMINDERID\", \"CREATEDATE\", \"CREATEUSERID\", \"UPDATEDATE\", \"UPDATEUSERID\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        strDBID = res.getString(1);
        nSeriesID = res.getInt(2);
        nAttachmentID = res.getInt(3);
        strManufacturerID = res.getString(4);
        strDescription = res.getString(5);
        strNote = res.getString(6);
        strFileName = res.getString(7);
        // getBytes returns null for SQL NULL. The holder is marked loaded only for real bytes, so
        // a null here leaves getAttachment free to ask readColumn later.
        blobAttachment.bytes = res.getBytes(8);
        blobAttachment.bLoaded = blobAttachment.bytes != null;
        strTagKey = res.getString(9);
        strTagValue = res.getString(10);
        strReminderDBID = res.getString(11);
        nReminderID = res.getInt(12);
        dtCreateDate = res.getTimestamp(13);
        strCreateUserID = res.getString(14);
        dtUpdateDate = res.getTimestamp(15);
        strUpdateUserID = res.getString(16);
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeyAttachmentID = nAttachmentID;
        bDirty = false;
    }

    /**
     * Sets every column and key field back to the Java default: null or 0. The new Blob drops the
     * cached bytes and the loaded flag, and the null strKeyDBID makes isNew true.
     */
    public void clear(Connection conn)
    {
        strDBID = null;
        nSeriesID = 0;
        nAttachmentID = 0;
        strManufacturerID = null;
        strDescription = null;
        strNote = null;
        strFileName = null;
        blobAttachment = new Blob();
        strTagKey = null;
        strTagValue = null;
        strReminderDBID = null;
        nReminderID = 0;
        dtCreateDate = null;
        strCreateUserID = null;
        dtUpdateDate = null;
        strUpdateUserID = null;
        strKeyDBID = null;
        nKeySeriesID = 0;
        nKeyAttachmentID = 0;
    }

    /** True until the row is read from or written to the database. */
    public boolean isNew()
    {
        return strKeyDBID == null;
    }

    @Override
    protected int setValues(PreparedStatement stmt) throws SQLException
    {
        stmt.setString(1, strDBID);
        stmt.setInt(2, nSeriesID);
        stmt.setInt(3, nAttachmentID);
        stmt.setString(4, strManufacturerID);
        stmt.setString(5, strDescription);
        stmt.setString(6, strNote);
        stmt.setString(7, strFileName);
        stmt.setBytes(8, blobAttachment.bytes);
        stmt.setString(9, strTagKey);
        stmt.setString(10, strTagValue);
        stmt.setString(11, strReminderDBID);
        stmt.setInt(12, nReminderID);
        stmt.setTimestamp(13, dtCreateDate == null ? null : new Timestamp(dtCreateDate.getTime()));
        stmt.setString(14, strCreateUserID);
        stmt.setTimestamp(15, dtUpdateDate == null ? null : new Timestamp(dtUpdateDate.getTime()));
        stmt.setString(16, strUpdateUserID);
        // 16 parameters are bound, so a setKeys call with nOffset 16 puts the keys at 17, 18 and
        // 19.
        return 16;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeySeriesID);
        stmt.setInt(nOffset + 3, nKeyAttachmentID);
    }

    @Override
    protected void keep()
    {
        // After this copy, setKeys targets the row under its current DBID, SeriesID and
        // AttachmentID.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeyAttachmentID = nAttachmentID;
        bDirty = false;
    }

}
