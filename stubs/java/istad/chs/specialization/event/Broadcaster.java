package istad.chs.specialization.event;

/** Stand-in for the host's istad.chs.specialization.event.Broadcaster. */
public class Broadcaster
{
}
