package istad.swing.jtable;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

/**
 * Stand-in for the host's istad.swing.jtable.ComboEditorListener: supplies the choices of a
 * ComboTextEditor cell. Rows and columns are model indices.
 */
public interface ComboEditorListener
{
    /** Characters to type before the choices pop up. */
    int getPopupDelay(int nCol);

    /** The choices for the cell, given the text typed so far. */
    ComboBoxModel getModel(int nCol, int nRow, String strCurrentText);

    /** The text written into the cell for a chosen object (null keeps the typed text). */
    String selected(int nCol, int nRow, Object objSelected);

    /** The menu item showing a choice, or null to leave it out for the typed text. */
    JMenuItem createMenuItem(int nCol, int nRow, Object objSelected, String strCurrentText);
}
