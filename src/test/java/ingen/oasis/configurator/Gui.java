/*
 * Drives Swing windows from test code. window polls the shown windows until one of a type passes
 * the test's predicate, and find walks a container's component tree depth first. press clicks a
 * button on the event thread and waits for its listeners; because a button that opens a modal
 * dialog would block there, answer starts its own thread first, waits for the modal dialog and
 * works on it on the event thread. attach joins the two: it starts an answer that fills the file
 * chooser, then clicks Add... without waiting, and joins the answer thread.
 */
package ingen.oasis.configurator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Tests' hands on the windows: finds shown windows and components, presses buttons, answers modal dialogs. */
public class Gui
{
    /** Waits up to ten seconds for a shown window of the type that the test accepts. */
    public static <T extends Window> T window(Class<T> type, Predicate<T> accept) throws InterruptedException
    {
        // 200 rounds of a 50 ms sleep give the ten seconds; the window must be showing, so hidden
        // or disposed windows never match.
        for (int n = 0; n < 200; n++)
        {
            for (Window w : Window.getWindows())
            {
                if (type.isInstance(w) && w.isShowing() && accept.test(type.cast(w)))
                {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + type.getSimpleName() + " was shown");
    }

    /** The first component of the type below the container that the test accepts, or null. */
    public static <T extends Component> T find(Container parent, Class<T> type, Predicate<T> accept)
    {
        // Depth first and in component order: a match is tested before its own children, so an
        // outer component wins over an inner one of the same type.
        for (Component c : parent.getComponents())
        {
            if (type.isInstance(c) && accept.test(type.cast(c)))
            {
                return type.cast(c);
            }
            if (c instanceof Container)
            {
                T found = find((Container) c, type, accept);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the button with this text below the container, on the event thread. */
    public static void press(Container parent, String strText) throws Exception
    {
        AbstractButton b = find(parent, AbstractButton.class, x -> strText.equals(x.getText()));
        if (b == null)
        {
            throw new AssertionError("No button " + strText);
        }
        // invokeAndWait returns only after the click's listeners finish, so a click that opens a
        // modal dialog blocks here until an answer thread has closed it.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** From another thread: waits for the next modal dialog, lets the test work on it, then the dialog is answered. */
    public static Thread answer(Consumer<JDialog> work)
    {
        Thread t = new Thread(() -> {
            try
            {
                // Only modal dialogs count, so a non-modal window already on screen is not taken
                // for the answer.
                JDialog d = window(JDialog.class, x -> x.isModal());
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> work.accept(d));
            }
            catch (Exception ex)
            {
                // The exception ends only this thread; the test notices it only by the dialog
                // staying open or a join timing out.
                throw new RuntimeException(ex);
            }
        });
        t.start();
        return t;
    }

    /** From another thread: presses the button with this text on the next modal dialog. */
    public static Thread answer(String strButton)
    {
        // If the dialog has no button with that text, find returns null and the answer thread
        // fails with a NullPointerException.
        return answer(d -> find(d, AbstractButton.class, x -> strButton.equals(x.getText())).doClick());
    }

    /** Adds the file through the Add... button below the container and the file chooser it opens. */
    public static void attach(Container parent, File file) throws Exception
    {
        // Started before the click, since the chooser is modal and the click's thread blocks until
        // it closes.
        Thread t = answer(d -> {
            JFileChooser fc = find(d, JFileChooser.class, x -> true);
            fc.setSelectedFile(file);
            fc.approveSelection();
        });
        // invokeLater rather than press, so this thread stays free to join while the event thread
        // shows the chooser.
        SwingUtilities.invokeLater(find(parent, AbstractButton.class, x -> "Add...".equals(x.getText()))::doClick);
        t.join();
    }
}
