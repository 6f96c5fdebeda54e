package ingen.oasis.swing.attachments;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * Stand-in for the host's ingen.oasis.swing.attachments.IAttachment: one stored attachment row
 * (a file's name, description and bytes) of a parent record.
 */
public interface IAttachment
{
    String getDescription();
    void setDescription(String description);
    String getNote();
    void setNote(String note);
    String getFileName();
    void setFileName(String fileName);

    void setAttachment(byte[] bytes);
    void setAttachment(File file);
    byte[] getAttachment(Connection conn) throws Exception;

    String getReminderDBID();
    void setReminderDBID(String reminderDBID);
    int getReminderID();
    void setReminderID(int reminderID);
    String getUpdateUserID();
    void setUpdateUserID(String userID);
    Date getUpdateDate();
    void setUpdateDate(Date date);

    int getParentType();
    String getParentDBID();
    int getParentID();

    String getTagKey();
    void setTagKey(String tagKey);
    String getTagValue();
    void setTagValue(String tagValue);

    BigDecimal getSales();
    BigDecimal getCommission();
    BigDecimal getAmountPaid();

    /** Stores a new attachment row. */
    void insert(Connection conn) throws SQLException;
}
