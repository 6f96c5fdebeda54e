package istad.swing;

import javax.swing.DefaultComboBoxModel;

/** Stand-in for the host's istad.swing.JComboBoxArrayModel: a combo box model over an array. */
public class JComboBoxArrayModel extends DefaultComboBoxModel<Object>
{
    public JComboBoxArrayModel(Object[] items)
    {
        super(items);
    }
}
