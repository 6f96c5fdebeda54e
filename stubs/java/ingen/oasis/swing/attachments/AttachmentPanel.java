package ingen.oasis.swing.attachments;

import ingen.oasis.swing.dc.ControlFactory;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Stand-in for the host's attachments panel (made by AttachmentPanelFactory): a list of the
 * record's attachments by file name and description, with an Add button that chooses a file.
 * Added files are stored on save() through IAttachmentFactory.newAttachment.
 */
public class AttachmentPanel extends JPanel implements IAttachmentPanel
{
    UserContext context;
    IAttachmentFactory factory;
    ArrayList<File> alNew = new ArrayList<File>();
    DefaultListModel<String> listModel = new DefaultListModel<String>();
    JList<String> list = new JList<String>(listModel);
    JButton cmdAdd = new JButton("Add...");

    public AttachmentPanel()
    {
        super(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlButtons.add(cmdAdd);
        add(pnlButtons, BorderLayout.SOUTH);
        cmdAdd.addActionListener(e -> {
            JFileChooser fc = new JFileChooser();
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            {
                alNew.add(fc.getSelectedFile());
                listModel.addElement(fc.getSelectedFile().getName() + " (not saved)");
            }
        });
    }

    public void setup(UserContext context, Object parent, IAttachmentFactory factory, boolean bReadOnly)
        throws SQLException
    {
        this.context = context;
        this.factory = factory;
        alNew.clear();
        cmdAdd.setEnabled(!bReadOnly && factory.isNewAttachmentReady());
        load();
    }

    void load() throws SQLException
    {
        listModel.clear();
        for (IAttachment att : factory.getAttachments(context))
            listModel.addElement(att.getFileName() + " - " + att.getDescription());
        for (File file : alNew)
            listModel.addElement(file.getName() + " (not saved)");
    }

    public void save() throws SQLException
    {
        for (File file : alNew)
        {
            IAttachment att = factory.newAttachment(context);
            att.setFileName(file.getName());
            att.setDescription(file.getName());
            att.setAttachment(file);
            att.insert(context.getAnyConnection());
        }
        alNew.clear();
        load();
    }

    // IControl: the panel is filled by setup, not through the control factory's binding.
    public void adjust() {}
    public void bind(DBObject dbo) {}
    public void commit() {}
    public Object doFind(String text, int direction, Object param) {return null;}
    public String getValue() {return "attachments";}
    public void getValues() {}
    public boolean isDataValid() {return true;}
    public void setCaption(String text) {}
    public void setControlFactory(ControlFactory cf) {}
    public void setEditable(int mode) {}
    public void setParameters(String parms) {}
    public void setValues() {}
    public void setup(String name, String value) {}
}
