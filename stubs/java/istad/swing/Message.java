package istad.swing;

/** Stand-in for the host's istad.swing.Message. */
public class Message
{
}
