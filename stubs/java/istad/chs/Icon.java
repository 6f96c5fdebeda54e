package istad.chs;

/** Stand-in for the host's istad.chs.Icon. */
public class Icon
{
}
