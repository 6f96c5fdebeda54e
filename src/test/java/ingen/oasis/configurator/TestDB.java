/*
 * Prepares test data in the database behind UserLogin. fresh resets the login so the next context
 * has a new database, manufacturer inserts one row through the context's connection and returns it
 * as the factory reads it, and book writes an .xlsx file with Apache POI for tests that load
 * spreadsheets.
 */
package ingen.oasis.configurator;

import istad.chs.DBLogin;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.util.Date;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** Tests' database: a fresh in-memory H2 with the schema, manufacturers made on demand, and spreadsheets to load. */
public class TestDB
{
    /** Drops everything; the next connection creates the schema anew. */
    public static UserContext fresh() throws Exception
    {
        DBLogin.reset();
        return UserLogin.getContext();
    }

    /**
     * Inserts a manufacturer whose display id equals its id, named Maker plus the id, commission
     * 10, overage split 50 and active, then returns the factory's view of it.
     */
    public static CHSC_MANUFACTURERS manufacturer(UserContext context, String strID) throws Exception
    {
        // No commit here; callers that need other connections to see the row commit themselves, as
        // ConfigurationEditorTest does after its own inserts.
        try (PreparedStatement stmt = context.getAnyConnection().prepareStatement(
                "INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, DISPLAYID, MANUFACTURERNAME, STDCOMMISSION, OVERAGESPLIT, ACTIVE) VALUES (?, ?, ?, 10, 50, 'Y')"))
        {
            stmt.setString(1, strID);
            stmt.setString(2, strID);
            stmt.setString(3, "Maker " + strID);
            stmt.executeUpdate();
        }
        return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strID);
    }

    /** Writes an .xlsx workbook, a sheet for each array of rows; cells are strings, whole numbers or dates. */
    public static File book(File file, Object[][]... sheets) throws Exception
    {
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file))
        {
            for (Object[][] rows : sheets)
            {
                Sheet sh = wb.createSheet();
                for (int r = 0; r < rows.length; r++)
                {
                    Row row = sh.createRow(r);
                    for (int c = 0; c < rows[r].length; c++)
                    {
                        Object o = rows[r][c];
                        // Any other type, null included, leaves the cell out; an Integer is stored
                        // as a numeric cell, which POI holds as a double.
                        if (o instanceof String)
                            row.createCell(c).setCellValue((String) o);
                        else if (o instanceof Integer)
                            row.createCell(c).setCellValue((Integer) o);
                        else if (o instanceof Date)
                            row.createCell(c).setCellValue((Date) o);
                    }
                }
            }
            // Written once all sheets are built; try-with-resources then closes the stream and the
            // workbook, even on failure.
            wb.write(out);
        }
        return file;
    }
}
