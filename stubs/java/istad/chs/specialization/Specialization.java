package istad.chs.specialization;

/** Stand-in for the host's istad.chs.specialization.Specialization. */
public class Specialization
{
}
