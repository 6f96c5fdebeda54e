package istad.swing;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/** Stand-in for the host's istad.swing.GUI: small window helpers. */
public class GUI
{
   /** Escape in the window presses the button. */
   public static void addESCListener(RootPaneContainer win, final JButton button)
   {
      JComponent root = win.getRootPane();
      root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC");
      root.getActionMap().put("ESC", new AbstractAction()
      {
         public void actionPerformed(ActionEvent e)
         {
            button.doClick();
         }
      });
   }

   public static void centerWindowOnWindow(Window win, Component cmp)
   {
      win.setLocationRelativeTo(cmp);
   }

   /** The dialog the component is (in), or null. */
   public static JDialog locateJDialog(Component cmp)
   {
      if (cmp instanceof JDialog) return (JDialog) cmp;
      return cmp == null ? null : (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, cmp);
   }

   /** The frame the component is (in), or null. */
   public static JFrame locateJFrame(Component cmp)
   {
      if (cmp instanceof JFrame) return (JFrame) cmp;
      return cmp == null ? null : (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, cmp);
   }

   /** Scrolls by a readable step instead of one pixel. */
   public static void setStandardScroll(JScrollPane sp)
   {
      sp.getVerticalScrollBar().setUnitIncrement(16);
      sp.getHorizontalScrollBar().setUnitIncrement(16);
   }
}
