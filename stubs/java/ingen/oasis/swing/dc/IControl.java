package ingen.oasis.swing.dc;

/** Stand-in for the host's ingen.oasis.swing.dc.IControl. */
public interface IControl
{
}
