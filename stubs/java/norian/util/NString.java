package norian.util;

/** Stand-in for the host's norian.util.NString: null-safe string helpers. */
public class NString
{
    public static boolean blank(String str)
    {
        return str == null || str.trim().isEmpty();
    }

    public static String trim(String str)
    {
        return str == null ? "" : str.trim();
    }

    public static boolean equals(String str1, String str2)
    {
        return str1 == null ? str2 == null : str1.equals(str2);
    }
}
