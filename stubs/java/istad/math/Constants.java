package istad.math;

import java.math.BigDecimal;

/** Stand-in for the host's istad.math.Constants. */
public class Constants
{
    public static final BigDecimal bd0 = BigDecimal.ZERO;
}
