package istad.sql;

/**
 * Stand-in for the host's istad.sql.DBTableModel: only named as the sender type of
 * DBTableListener.action. No member of it is called; the IntegratedTable stand-in works on plain
 * TableModels and reports a null sender.
 */
public class DBTableModel
{
}
