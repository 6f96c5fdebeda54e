package ingen.oasis.swing.attachments;

import istad.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Stand-in for the host's ingen.oasis.swing.attachments.IAttachmentFactory: a record that owns
 * attachments, read and created through it.
 */
public interface IAttachmentFactory
{
    ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException;

    /** A new, not yet stored attachment of this record. */
    IAttachment newAttachment(UserContext context) throws SQLException;

    boolean isNewAttachmentReady();
}
