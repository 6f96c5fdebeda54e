package ingen.oasis.swing.attachments;

import ingen.oasis.swing.dc.IControl;

import istad.chs.UserContext;

import java.sql.SQLException;

/**
 * Stand-in for the host's ingen.oasis.swing.attachments.IAttachmentPanel: the attachments tab of
 * an editor, a control listing the attachments of the record set up on it.
 */
public interface IAttachmentPanel extends IControl
{
    /**
     * Lists the factory's attachments. parent is not used by the stand-in (the code passes null);
     * bReadOnly disables adding.
     */
    void setup(UserContext context, Object parent, IAttachmentFactory factory, boolean bReadOnly) throws SQLException;

    /** Stores the files added since setup as new attachments of the factory. */
    void save() throws SQLException;
}
