package istad.chs.swing;

/** Stand-in for the host's istad.chs.swing.LabeledBusinessSelector. */
public class LabeledBusinessSelector
{
}
