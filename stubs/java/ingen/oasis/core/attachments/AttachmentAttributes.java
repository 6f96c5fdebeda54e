package ingen.oasis.core.attachments;

import ingen.oasis.swing.attachments.IAttachment;

import java.io.File;

/**
 * Stand-in for the host's ingen.oasis.core.attachments.AttachmentAttributes: the stored form of an
 * attachment's content. The stand-in stores content as is, so the helpers pass bytes and files
 * through unchanged; the type is the file name's extension.
 */
public class AttachmentAttributes
{
    IAttachment att;

    public AttachmentAttributes(IAttachment att)
    {
        this.att = att;
    }

    /** The file name's extension in lower case, e.g. "pdf"; "" when the name has none. */
    public String getType()
    {
        String strName = att.getFileName();
        int n = strName == null ? -1 : strName.lastIndexOf('.');
        return n < 0 ? "" : strName.substring(n + 1).toLowerCase();
    }

    public byte[] setAttachmentHelper(byte[] bytes) { return bytes; }
    public byte[] getAttachmentHelper(byte[] bytes) { return bytes; }
    public File setAttachmentHelper(File file) { return file; }
    public File getAttachmentHelper(File file) { return file; }
}
