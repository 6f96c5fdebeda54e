package istad.util;

/** Stand-in for the host's istad.util.StringExtras: null-safe string helpers. */
public class StringExtras
{
    public static String blankNULL(String str)
    {
        return str == null ? "" : str;
    }

    public static boolean isBlankNULL(String str)
    {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isEqualNULL(String str1, String str2)
    {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /** The string without any of the characters in strChars. */
    public static String removeChars(String str, String strChars)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray())
        {
            if (strChars.indexOf(c) < 0)
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The last n characters. */
    public static String right(String str, int n)
    {
        return str.length() <= n ? str : str.substring(str.length() - n);
    }

    public static String replace(String str, String strOld, String strNew)
    {
        return str.replace(strOld, strNew);
    }
}
