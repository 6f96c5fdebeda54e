/*
 * Tests the interapp configurator transactions. It builds configurator URLs from quote and order
 * rows and hands a manufacturer with a specialization to that specialization. It also parses a
 * return URL into a priced part and rebuilds a part from saved state. Setup registers the Boot
 * features and takes the configurator factory. It also merges manufacturers ACME and SPEC, each
 * with overage split 40 and standard commission 5, and only SPEC is tagged "SpecConnector".
 */
package ingen.oasis.configurator.interapp;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Boot;
import ingen.oasis.core.BootSequence;
import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.plu.IConfiguratorTransaction;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import istad.chs.UserContext;
import istad.chs.UserLogin;

import java.math.BigDecimal;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TransactionTest
{
   /**
    * The path after the base holds key/value pairs: Catalog AB-12, Low 100.00, LowCommission 10
    * and Overageable 150.00.
    */
   static final String RETURN_URL = "http://127.0.0.1/oasis/back/Catalog/AB-12/Low/100.00/LowCommission/10/Overageable/150.00";
   static UserContext context = UserLogin.getContext();
   static ingen.oasis.interapp.plu.Configurator cfg;

   @BeforeAll
   static void manufacturers() throws Exception
   {
      new Boot().registerFeatures(new BootSequence());
      cfg = ingen.oasis.interapp.plu.Configurator.getFactory();
      // MERGE with KEY updates existing rows, so setup can run again against the same database
      // without duplicate-key failures.
      try (PreparedStatement stmt = context.getAnyConnection().prepareStatement(
            "MERGE INTO CHSC_MANUFACTURERS (MANUFACTURERID, DISPLAYID, OVERAGESPLIT, SPECIALIZATION, STDCOMMISSION) KEY (MANUFACTURERID) VALUES (?, ?, ?, ?, 5)"))
      {
         for (String strID : new String[] {"ACME", "SPEC"})
         {
            stmt.setString(1, strID);
            stmt.setString(2, strID);
            stmt.setBigDecimal(3, new BigDecimal("40"));
            // Only SPEC names a specialization; ACME gets null.
            stmt.setString(4, strID.equals("SPEC") ? "SpecConnector" : null);
            stmt.executeUpdate();
         }
      }
      context.commit();
   }

   static IQuoteTransactionSetRow row(String strManufacturerID)
   {
      return new IQuoteTransactionSetRow()
      {
         public String getManufacturerID() { return strManufacturerID; }
         public String getPartNumber() { return "AB-12"; }
      };
   }

   @Test
   void quoteAndOrderRowsGiveConfiguratorURL() throws Exception
   {
      IConfiguratorTransaction t = cfg.getNewConfiguratorSession(context, row("ACME"), "http://127.0.0.1/back");
      // The redirect is appended as given, with no encoding.
      assertEquals("PLUConfigurator&manufacturer=ACME&part=AB-12&redirect=http://127.0.0.1/back", t.getConfiguratorURL());
      ITransactionSetRow order = new ITransactionSetRow()
      {
         public String getManufacturerID() { return "ACME"; }
         public String getPartNumber() { return "CD-3"; }
      };
      // Order rows produce the same URL format as quote rows.
      assertEquals("PLUConfigurator&manufacturer=ACME&part=CD-3&redirect=r", cfg.getNewConfiguratorSession(context, order, "r").getConfiguratorURL());
   }

   @Test
   void registeredSpecializationMakesTheTransaction() throws Exception
   {
      // Registered under the same name that SPEC's row carries, and hasConfigurator returns true,
      // so this specialization builds the transaction.
      Specialization.add(new istad.chs.supervisor.Specialization("SpecConnector"), new Specialization()
      {
         public boolean hasConfigurator(UserContext context, String strManufacturerID) { return true; }
      });
      IConfiguratorTransaction t = cfg.getNewConfiguratorSession(context, row("SPEC"), "r");
      // The specialization's URL separates manufacturer and part with colons but still adds
      // "&redirect".
      assertEquals("PLUConfigurator:manufacturer:SPEC:part:AB-12&redirect=r", t.getConfiguratorURL());
   }

   @Test
   void returnURLGivesPricedPart() throws Exception
   {
      // The state JSON supplies the ConfiguratorURL, and the return URL supplies the part.
      IConfiguratorTransaction t = cfg.getConfiguratorSession(context, "ACME", "{\"ConfiguratorURL\":\"u\"}", RETURN_URL);
      ConfiguratorPart part = (ConfiguratorPart)t.getConfiguredPart()[0];
      assertEquals("AB-12", part.getPartNumber());
      assertEquals("ACME", part.getManufacturerID());
      // Level 1 gives the Low price and level 2 gives the Overageable price.
      assertEquals(new BigDecimal("100.00"), part.getPriceAtLevel(1));
      assertEquals(new BigDecimal("10"), part.getCommissionAtLevel(1));
      // A level outside the range, here -5, still gives the low commission.
      assertEquals(new BigDecimal("10"), part.getCommissionAtLevel(-5));
      assertEquals(new BigDecimal("150.00"), part.getPriceAtLevel(2));
      // The overage split comes from the manufacturer row (40); compareTo is used because the
      // scale read from the database may differ.
      assertEquals(0, new BigDecimal("40").compareTo(part.getOverageSplit()));
   }

   @Test
   void returnURLWithoutCatalogGivesNoPart() throws Exception
   {
      IConfiguratorTransaction t = cfg.getConfiguratorSession(context, "ACME", "{}", "http://127.0.0.1/back/Low/100.00");
      // With no Catalog pair there is no part at all, and the result is null rather than an empty
      // array.
      assertNull(t.getConfiguredPart());
   }

   @Test
   void stateRoundTripsThePart() throws Exception
   {
      // getState carries the parsed part, so passing it back with a null return URL rebuilds the
      // same part.
      String strState = cfg.getConfiguratorSession(context, "ACME", "{\"ConfiguratorURL\":\"u\"}", RETURN_URL).getState();
      IConfiguratorTransaction t = cfg.getConfiguratorSession(context, "ACME", strState, null);
      assertEquals("u", t.getConfiguratorURL());
      ConfiguratorPart part = (ConfiguratorPart)t.getConfiguredPart()[0];
      assertEquals("AB-12", part.getPartNumber());
      assertEquals(new BigDecimal("100.00"), part.getBasePrice());
      assertEquals(new BigDecimal("150.00"), part.getOverageablePrice());
      assertEquals(0, new BigDecimal("40").compareTo(part.getOverageSplit()));
      assertTrue(part.isValid());
      // with no low commission, level 0 takes the manufacturer's standard commission
      strState = cfg.getConfiguratorSession(context, "ACME", "{}", "http://127.0.0.1/back/Catalog/AB-12/Low/100.00").getState();
      part = (ConfiguratorPart)cfg.getConfiguratorSession(context, "ACME", strState, null).getConfiguredPart()[0];
      // The 5 comes from the STDCOMMISSION merged in setup.
      assertEquals(0, new BigDecimal("5").compareTo(part.getCommissionAtLevel(0)));
   }
}
