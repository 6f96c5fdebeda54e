package istad.swing;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Stand-in for the host's istad.swing.LabeledField: a caption and a text field. */
public class LabeledField extends JPanel
{
   protected JLabel lblCaption = new JLabel();
   protected JTextField tf = new JTextField(20);

   public LabeledField()
   {
      setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
      add(lblCaption);
      add(tf);
   }

   public void setCaption(String str) { lblCaption.setText(str); }
   public void setColumns(int n) { tf.setColumns(n); }
   public void setValue(String str) { tf.setText(str == null ? "" : str); }
   public String getValue() { return tf.getText(); }

   @Override
   public void requestFocus() { tf.requestFocus(); }
}
