package istad.swing;

/** Stand-in for the host's istad.swing.LabeledNumberField. */
public class LabeledNumberField
{
}
