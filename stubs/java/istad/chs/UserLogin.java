package istad.chs;

import java.awt.Component;

/** Stand-in for the host's istad.chs.UserLogin: signs in the configured user and checks its rights. */
public class UserLogin
{
    static UserContext context = new UserContext(false);

    public static UserContext getContext()
    {
        return context;
    }

    public static UserContext getContext(Component cmp, int nModule, int nRight) throws Exception
    {
        if (!context.hasAccess(nModule, nRight))
        {
            throw new Exception("User " + context.getUserID() + " has no access (" + nModule + ", " + nRight + ")");
        }
        return context;
    }
}
