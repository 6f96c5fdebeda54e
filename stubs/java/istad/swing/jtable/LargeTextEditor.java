package istad.swing.jtable;

/**
 * Stand-in for the host's istad.swing.jtable.LargeTextEditor: a text cell for long text (notes,
 * descriptions), edited in the cell like TextEditor. The edit reaches the model as a String.
 */
public class LargeTextEditor extends TextEditor
{
}
