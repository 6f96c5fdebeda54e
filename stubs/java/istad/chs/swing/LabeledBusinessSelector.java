package istad.chs.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stand-in for the host's istad.chs.swing.LabeledBusinessSelector: a captioned field where the user
 * enters a business's id (here a manufacturer id); Enter and focus leaving the field reach the listeners.
 */
public class LabeledBusinessSelector extends JPanel
{
   JLabel lblCaption = new JLabel();
   JTextField tf = new JTextField(20);
   boolean bAllowContact = true;

   public LabeledBusinessSelector()
   {
      setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
      add(lblCaption);
      add(tf);
   }

   /** The caption names the role, e.g. "Manufacturer:". */
   public void setRole(String strRole) { lblCaption.setText(strRole + ":"); }
   /** Whether a contact may be chosen as well as a business; this stand-in takes ids only. */
   public void setAllowContact(boolean b) { bAllowContact = b; }
   public void setColumns(int n) { tf.setColumns(n); }
   public void setManufacturerID(String str) { tf.setText(str == null ? "" : str); }

   /** The id entered, trimmed; null when blank. */
   public String getManufacturerID()
   {
      String str = tf.getText().trim();
      return str.isEmpty() ? null : str;
   }

   public void addActionListener(ActionListener l) { tf.addActionListener(l); }

   /** Focus events come from the id field. */
   @Override
   public synchronized void addFocusListener(FocusListener l)
   {
      if (tf == null) super.addFocusListener(l); // during the panel's own construction
      else tf.addFocusListener(l);
   }
}
