package norian.xls;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Stand-in for the host's norian.xls.XLSTableReader: reads cells of one sheet of an .xls or .xlsx
 * workbook through Apache POI. Blank cells give null (0 for ints); numeric cells read as strings
 * give Java's double form, e.g. "1234.0".
 */
public class XLSTableReader
{
   Workbook wb;
   Sheet sheet;

   public XLSTableReader(File file) throws Exception
   {
      try (InputStream in = new FileInputStream(file))
      {
         wb = WorkbookFactory.create(in);
      }
      sheet = wb.getSheetAt(0);
   }

   public int getNumberOfSheets()
   {
      return wb.getNumberOfSheets();
   }

   public void setSheetIndex(int nSheet)
   {
      sheet = wb.getSheetAt(nSheet);
   }

   public int getRowCount()
   {
      return sheet.getLastRowNum() + 1;
   }

   Cell cell(int nRow, int nCol)
   {
      Row row = sheet.getRow(nRow);
      return row == null ? null : row.getCell(nCol);
   }

   static CellType type(Cell c)
   {
      CellType t = c.getCellType();
      return t == CellType.FORMULA ? c.getCachedFormulaResultType() : t;
   }

   public String getStringValue(int nRow, int nCol)
   {
      Cell c = cell(nRow, nCol);
      if (c == null)
         return null;
      switch (type(c))
      {
         case STRING:  return c.getStringCellValue();
         case NUMERIC: return String.valueOf(c.getNumericCellValue());
         case BOOLEAN: return String.valueOf(c.getBooleanCellValue());
         default:      return null;
      }
   }

   public BigDecimal getBigDecimalValue(int nRow, int nCol)
   {
      Cell c = cell(nRow, nCol);
      if (c != null && type(c) == CellType.NUMERIC)
         return BigDecimal.valueOf(c.getNumericCellValue());
      String str = getStringValue(nRow, nCol);
      return (str == null || str.trim().isEmpty()) ? null : new BigDecimal(str.trim());
   }

   public int getIntValue(int nRow, int nCol)
   {
      BigDecimal bd = getBigDecimalValue(nRow, nCol);
      return bd == null ? 0 : bd.intValue();
   }

   /** Numeric cells are Excel dates; text cells are read as yyyy-MM-dd. */
   public Date getDateValue(int nRow, int nCol) throws Exception
   {
      Cell c = cell(nRow, nCol);
      if (c != null && type(c) == CellType.NUMERIC)
         return c.getDateCellValue();
      String str = getStringValue(nRow, nCol);
      return (str == null || str.trim().isEmpty()) ? null : new SimpleDateFormat("yyyy-MM-dd").parse(str.trim());
   }
}
