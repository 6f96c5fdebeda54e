package istad.math;

import java.math.BigDecimal;

/** Stand-in for the host's istad.math.BDMath: BigDecimal arithmetic that reads null as zero. */
public class BDMath
{
    public static BigDecimal add(BigDecimal bd1, BigDecimal bd2)
    {
        return zero(bd1).add(zero(bd2));
    }

    public static BigDecimal multiply(BigDecimal bd1, BigDecimal bd2)
    {
        return zero(bd1).multiply(zero(bd2));
    }

    static BigDecimal zero(BigDecimal bd)
    {
        return bd == null ? BigDecimal.ZERO : bd;
    }
}
