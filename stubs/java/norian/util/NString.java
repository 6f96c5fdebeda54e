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
}
