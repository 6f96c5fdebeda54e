package istad.swing;

/** Stand-in for the host's istad.swing.GUI. */
public class GUI
{
}
