package norian.math;

import java.math.BigDecimal;

/** Stand-in for the host's norian.math.BDMath: text to BigDecimal. */
public class BDMath
{
    /** The number in the text, or null when it is blank or not a number. */
    public static BigDecimal convert(String str)
    {
        try
        {
            return str == null || str.isBlank() ? null : new BigDecimal(str.trim());
        }
        catch (NumberFormatException ex)
        {
            return null;
        }
    }
}
