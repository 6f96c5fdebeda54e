package ingen.oasis.swing.attachments;

/** Stand-in for the host's ingen.oasis.swing.attachments.AttachmentPanelFactory: makes attachment panels. */
public class AttachmentPanelFactory
{
    static AttachmentPanelFactory instance = new AttachmentPanelFactory();

    public static AttachmentPanelFactory getInstance()
    {
        return instance;
    }

    public IAttachmentPanel newPanel()
    {
        return new AttachmentPanel();
    }
}
