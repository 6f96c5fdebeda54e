package istad.print;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Stand-in for the host's istad.print.Styles: the number and date formats used on printouts (US style). */
public class Styles
{
    static Styles instance = new Styles();

    public static Styles getInstance()
    {
        return instance;
    }

    /** Currency, e.g. $1,234.50; null prints empty. */
    public String CFormat(Number n)
    {
        return n == null ? "" : NumberFormat.getCurrencyInstance(Locale.US).format(n);
    }

    /** Percent with two decimals of a value already in hundreds (10 -> 10.00%). */
    public String P2Format100(Number n)
    {
        if (n == null)
            return "";
        NumberFormat nf = NumberFormat.getPercentInstance(Locale.US);
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        return nf.format(new BigDecimal(n.toString()).movePointLeft(2));
    }

    /** Plain number with up to two decimals. */
    public String NFormat(Number n)
    {
        if (n == null)
            return "";
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        return nf.format(n);
    }

    /** Date as MM/dd/yyyy. */
    public String DFormat(java.util.Date d)
    {
        return d == null ? "" : new SimpleDateFormat("MM/dd/yyyy").format(d);
    }
}
