package ingen.oasis.swing.dc;

/** Stand-in for the host's ingen.oasis.swing.dc.LabeledCurrencyField. */
public class LabeledCurrencyField
{
}
