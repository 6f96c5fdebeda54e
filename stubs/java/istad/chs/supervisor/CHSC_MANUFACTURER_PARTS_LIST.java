package istad.chs.supervisor;

import istad.chs.UserContext;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Stand-in for the host's istad.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST: how a manufacturer's
 * price levels 1..15 are set up (series markup, level code, MFG quote, and the level's place in the
 * O and Q pricing paths); the host hands it in, nothing here creates one.
 */
public class CHSC_MANUFACTURER_PARTS_LIST
{
   UserContext context;
   String strManufacturerID;
   BigDecimal[] abdMarkup = new BigDecimal[16];
   int[] anCode = new int[16];
   String[] astrMFGQuote = new String[16];
   int[] anOPath = new int[16];
   int[] anQPath = new int[16];

   public UserContext getContext()
   {
      return context;
   }

   public CHSC_MANUFACTURERS getManufacturer(UserContext context) throws SQLException
   {
      return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
   }

   /** The first level carrying this code (e.g. 4 base, 1 overageable), or -1. */
   public int getLevelWithCode(int nCode)
   {
      for (int nLevel = 1; nLevel <= 15; nLevel++)
      {
         if (anCode[nLevel] == nCode)
            return nLevel;
      }
      return -1;
   }

   /** The level placed in this column (1..) of the O pricing path, or -1. */
   public int getLevelForOPathColumn(int nColumn)
   {
      return levelInColumn(anOPath, nColumn);
   }

   /** The level placed in this column (1..) of the Q pricing path, or -1. */
   public int getLevelForQPathColumn(int nColumn)
   {
      return levelInColumn(anQPath, nColumn);
   }

   int levelInColumn(int[] anPath, int nColumn)
   {
      for (int nLevel = 1; nLevel <= 15; nLevel++)
      {
         if (anPath[nLevel] == nColumn)
            return nLevel;
      }
      return -1;
   }

   /** The manufacturer's quote reference for a level 1..15, or null. */
   public String getLevelMFGQuote(int nLevel)
   {
      return nLevel >= 1 && nLevel <= 15 ? astrMFGQuote[nLevel] : null;
   }

   public BigDecimal getLevel1SeriesMarkup() { return abdMarkup[1]; }
   public BigDecimal getLevel2SeriesMarkup() { return abdMarkup[2]; }
   public BigDecimal getLevel3SeriesMarkup() { return abdMarkup[3]; }
   public BigDecimal getLevel4SeriesMarkup() { return abdMarkup[4]; }
   public BigDecimal getLevel5SeriesMarkup() { return abdMarkup[5]; }
   public BigDecimal getLevel6SeriesMarkup() { return abdMarkup[6]; }
   public BigDecimal getLevel7SeriesMarkup() { return abdMarkup[7]; }
   public BigDecimal getLevel8SeriesMarkup() { return abdMarkup[8]; }
   public BigDecimal getLevel9SeriesMarkup() { return abdMarkup[9]; }
   public BigDecimal getLevel10SeriesMarkup() { return abdMarkup[10]; }
   public BigDecimal getLevel11SeriesMarkup() { return abdMarkup[11]; }
   public BigDecimal getLevel12SeriesMarkup() { return abdMarkup[12]; }
   public BigDecimal getLevel13SeriesMarkup() { return abdMarkup[13]; }
   public BigDecimal getLevel14SeriesMarkup() { return abdMarkup[14]; }
   public BigDecimal getLevel15SeriesMarkup() { return abdMarkup[15]; }
}
