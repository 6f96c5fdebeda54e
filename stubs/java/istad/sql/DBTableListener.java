package istad.sql;

/**
 * Stand-in for the host's istad.sql.DBTableListener: told of clicks on an IntegratedTable row.
 * reason is the clicked view row, mods the click count (2 for a double click).
 */
public interface DBTableListener
{
    void action(DBTableModel sender, int reason, int mods);
}
