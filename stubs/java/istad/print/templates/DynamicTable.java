package istad.print.templates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's istad.print.templates.DynamicTable: a table of rows whose columns are
 * named by their headers, plus named values for the whole table. A template's <table> prints it.
 */
public class DynamicTable
{
    String[] headers;
    List<Object[]> rows = new ArrayList<Object[]>();
    Map<String, Object> data = new HashMap<String, Object>();

    public DynamicTable(int nColumns)
    {
        headers = new String[nColumns];
    }

    public void setHeader(int nColumn, String strHeader)
    {
        headers[nColumn] = strHeader;
    }

    public void setData(String strKey, Object value)
    {
        data.put(strKey, value);
    }

    public void addRow()
    {
        rows.add(new Object[headers.length]);
    }

    /** Sets a column of the last added row. */
    public void set(int nColumn, Object value)
    {
        rows.get(rows.size() - 1)[nColumn] = value;
    }

    /** Sets the column of the last added row whose header is strHeader. */
    public void set(String strHeader, Object value)
    {
        set(column(strHeader), value);
    }

    int column(String strHeader)
    {
        for (int i = 0; i < headers.length; i++)
            if (strHeader.equals(headers[i]))
                return i;
        throw new IllegalArgumentException("No column " + strHeader);
    }

    /** A row's column by header, else the table's own value; nRow < 0 reads table values only. */
    Object lookup(String strKey, int nRow)
    {
        if (nRow >= 0)
            for (int i = 0; i < headers.length; i++)
                if (strKey.equals(headers[i]))
                    return rows.get(nRow)[i];
        return data.get(strKey);
    }
}
