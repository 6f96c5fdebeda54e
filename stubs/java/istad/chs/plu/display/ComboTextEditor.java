package istad.chs.plu.display;

import istad.swing.jtable.TextEditor;

/**
 * Stand-in for the host's istad.chs.plu.display.ComboTextEditor: the part-number cell, editor and
 * renderer in one. The price list stand-in offers no part listing, so the part number is typed as
 * text; the edit reaches the model as a String.
 */
public class ComboTextEditor extends TextEditor
{
    ComboEditorListener cel;

    public ComboTextEditor(ComboEditorListener cel)
    {
        this.cel = cel;
    }
}
