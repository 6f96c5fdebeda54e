/*
 * Standalone Swing window with a URL field and a TAG field above a bottom row of three buttons.
 * main picks the Nimbus look and feel when it is installed, then builds and shows the frame on the
 * event dispatch thread. Both the window's close box and the Close button end the JVM.
 */
package ingen.oasis.configurator.cb;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class BrowserTest extends JFrame
{
   private JButton cmdClose;
   private JButton cmdFX;
   private JButton cmdVB;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JPanel jPanel3;
   private JPanel jPanel4;
   private JPanel jPanel5;
   private JTextField tfTAG;
   private JTextField tfURL;

   public BrowserTest()
   {
      initComponents();
      pack();
   }

   private void initComponents() {

      jPanel1 = new JPanel();
      cmdVB = new JButton();
      cmdFX = new JButton();
      cmdClose = new JButton();
      jPanel2 = new JPanel();
      jPanel4 = new JPanel();
      jPanel3 = new JPanel();
      jLabel1 = new JLabel();
      tfURL = new JTextField();
      jPanel5 = new JPanel();
      jLabel2 = new JLabel();
      tfTAG = new JTextField();

      // EXIT_ON_CLOSE makes the window's close box end the whole JVM, the same result as the Close
      // button.
      setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
      setTitle("OASIS Browser Test");
      cmdVB.setText("VB Browser");
      cmdVB.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdVBActionPerformed(evt);
         }
      });

      jPanel1.add(cmdVB);

      cmdFX.setText("FX Browser");
      cmdFX.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdFXActionPerformed(evt);
         }
      });

      jPanel1.add(cmdFX);

      cmdClose.setText("Close");
      cmdClose.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdCloseActionPerformed(evt);
         }
      });

      jPanel1.add(cmdClose);

      // The button row goes on the bottom edge of the content pane, and the field panel built
      // below takes the CENTER.
      getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

      // jPanel2 stacks its children vertically; it holds only jPanel4.
      jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));

      // jPanel4 uses a left-aligned FlowLayout, whose preferred size lays out all children in one
      // line, so after pack the URL row and the TAG row sit side by side rather than stacked.
      jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));

      // Each field row is a BorderLayout with the label on WEST and the text field in CENTER, so
      // the field takes whatever width is left.
      jPanel3.setLayout(new BorderLayout());

      jLabel1.setText("URL  ");
      jPanel3.add(jLabel1, java.awt.BorderLayout.WEST);

      // setColumns sets only the preferred width; the text itself is not limited to 40 characters.
      tfURL.setColumns(40);
      tfURL.setText("http://");
      jPanel3.add(tfURL, java.awt.BorderLayout.CENTER);

      jPanel4.add(jPanel3);

      jPanel5.setLayout(new BorderLayout());

      jLabel2.setText("TAG  ");
      jPanel5.add(jLabel2, java.awt.BorderLayout.WEST);

      tfTAG.setColumns(40);
      tfTAG.setText("<O2O>");
      jPanel5.add(tfTAG, java.awt.BorderLayout.CENTER);

      jPanel4.add(jPanel5);

      jPanel2.add(jPanel4);

      getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

      pack();
   }

   private void cmdCloseActionPerformed(ActionEvent evt)
   {
      // Ends the JVM with status 0 at once, without disposing the frame first.
      System.exit( 0 );
   }

   private void cmdVBActionPerformed(ActionEvent evt)
   {
   }

   private void cmdFXActionPerformed(ActionEvent evt)
   {
   }

   public static void main(String args[])
   {
      try {
         // Looks up installed look-and-feels by display name; if none is named Nimbus, the loop
         // ends and the default look and feel stays.
         for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
               UIManager.setLookAndFeel(info.getClassName());
               break;
            }
         }
      } catch (ClassNotFoundException ex) {
         // Each look-and-feel failure is only logged at SEVERE, and startup goes on with whatever
         // look and feel is current.
         Logger.getLogger(BrowserTest.class.getName()).log(Level.SEVERE, null, ex);
      } catch (InstantiationException ex) {
         Logger.getLogger(BrowserTest.class.getName()).log(Level.SEVERE, null, ex);
      } catch (IllegalAccessException ex) {
         Logger.getLogger(BrowserTest.class.getName()).log(Level.SEVERE, null, ex);
      } catch (UnsupportedLookAndFeelException ex) {
         Logger.getLogger(BrowserTest.class.getName()).log(Level.SEVERE, null, ex);
      }

      // The frame is built and shown from a task posted to the AWT event queue, so its Swing
      // components are created on the event dispatch thread.
      java.awt.EventQueue.invokeLater(new Runnable() {
         public void run() {
            new BrowserTest().setVisible(true);
         }
      });
   }

}
