package ingen.oasis.interapp.supervisor;

import java.sql.Connection;

/** Stand-in for the host's sync trigger, which tells other databases of a change: here it records nothing. */
public class SyncTrigger
{
    static SyncTrigger instance = new SyncTrigger();

    public static SyncTrigger getInstance()
    {
        return instance;
    }

    public void didChange(Connection conn, String strTable, String strDBID, int nID, int nSubID, int nModule, int nAction)
    {
    }
}
