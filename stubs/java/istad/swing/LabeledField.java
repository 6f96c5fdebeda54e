package istad.swing;

/** Stand-in for the host's istad.swing.LabeledField. */
public class LabeledField
{
}
