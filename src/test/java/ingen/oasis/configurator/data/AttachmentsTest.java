package ingen.oasis.configurator.data;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.TestDB;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import istad.chs.UserContext;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AttachmentsTest
{
    @TempDir
    File dir;

    /** A file added on the attachments panel of a saved series is stored on save() and read back with its bytes. */
    @Test
    void fileAddedToSavedSeriesIsReadBack() throws Exception
    {
        UserContext context = TestDB.fresh();
        CFG_SERIES series = new CFG_SERIES(context, TestDB.manufacturer(context, "ACME"));
        series.setSeries("AB");
        series.save(context.getAnyConnection());
        context.commit();

        File file = new File(dir, "logo.png");
        byte[] bytes = {1, 2, 3, 0, -1};
        Files.write(file.toPath(), bytes);

        IAttachmentPanel panel = AttachmentPanelFactory.getInstance().newPanel();
        panel.setup(context, null, series, false);
        panel.addFile(file);
        panel.save();
        context.commit();

        CFG_SERIES read = CFG_SERIES.getSeries(context, series.getDBID(), series.getSeriesID());
        List<IAttachment> atts = read.getAttachments(context);
        assertEquals(1, atts.size());
        assertEquals("logo.png", atts.get(0).getFileName());
        assertArrayEquals(bytes, atts.get(0).getAttachment(context.getAnyConnection()));
        // The print templates find it by name without its suffix.
        assertArrayEquals(bytes, (byte[])new SeriesAttachments(context, read).get("logo"));
    }
}
