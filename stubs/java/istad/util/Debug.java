package istad.util;

/** Stand-in for the host's istad.util.Debug: logs to standard error. */
public class Debug
{
    public static void log(Throwable ex)
    {
        ex.printStackTrace();
    }
}
