package istad.chs.specialization;

/** Stand-in for the host's istad.chs.specialization.WasSelected. */
public interface WasSelected
{
}
