package istad.swing;

/** Stand-in for the host's istad.swing.LabeledCurrencyField. */
public class LabeledCurrencyField
{
}
