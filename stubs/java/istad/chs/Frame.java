package istad.chs;

/** Stand-in for the host's istad.chs.Frame. */
public class Frame
{
}
