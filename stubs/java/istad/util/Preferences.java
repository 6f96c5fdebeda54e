package istad.util;

/** Stand-in for the host's istad.util.Preferences. */
public class Preferences
{
}
