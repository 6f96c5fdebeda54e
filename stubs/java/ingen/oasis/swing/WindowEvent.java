package ingen.oasis.swing;

/** Stand-in for the host's ingen.oasis.swing.WindowEvent. */
public class WindowEvent
{
}
