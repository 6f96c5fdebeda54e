package ingen.oasis.swing.dc;

/** Stand-in for the host's ingen.oasis.swing.dc.ControlFactory. */
public class ControlFactory
{
}
