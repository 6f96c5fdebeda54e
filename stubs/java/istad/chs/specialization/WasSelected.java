package istad.chs.specialization;

/** Stand-in for the host's istad.chs.specialization.WasSelected: marks a window whose selection the host may ask for (no member is called). */
public interface WasSelected
{
}
