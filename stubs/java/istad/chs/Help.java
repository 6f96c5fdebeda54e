package istad.chs;

/** Stand-in for the host's istad.chs.Help. */
public class Help
{
}
