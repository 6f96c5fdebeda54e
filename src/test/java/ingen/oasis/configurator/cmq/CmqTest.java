/*
 * Tests the configurator client against one CmqServer that is started for the whole class and
 * found through the "oasis.cmq.url" system property. Every test reads that property, so a test
 * that points it elsewhere must put it back before it ends. The session tests post a JSON
 * configuration to a session's URL the way the user's page would. They then check that refresh
 * picks it up and that getO2O renders it as O2O-Item XML.
 */
package ingen.oasis.configurator.cmq;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import ingen.oasis.host.cmq.CmqServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import norian.json.JObject;
import norian.json.JSONPost;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CmqTest
{
   /**
    * Shared by every test and started only once, in start().
    */
   static CmqServer server;

   @BeforeAll
   static void start() throws Exception
   {
      server = new CmqServer("ACME");
      // The configurator under test finds its server only through this property.
      System.setProperty("oasis.cmq.url", server.getURL());
   }

   @AfterAll
   static void stop()
   {
      server.stop();
      // Cleared so that later test classes in the same JVM never reach a stopped server.
      System.clearProperty("oasis.cmq.url");
   }

   @Test
   void emptyAnswerMeansNotAvailable() throws Exception
   {
      // Port 0 lets the OS pick a free port, which is read back from getAddress() on the next
      // lines.
      HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      // With the HttpServer API, a length of -1 sends a 200 with no body at all, and the "/"
      // context answers any path.
      empty.createContext("/", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); });
      empty.start();
      System.setProperty("oasis.cmq.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/CMQ");
      try
      {
         // An empty 200 answer has to count as "not available" rather than raise an error.
         assertFalse(Configurator.getInstance().isAvailable(null, "ACME", "u", "p"));
      }
      finally
      {
         empty.stop(0);
         // Restored in finally because test order is not fixed and the other tests need the real
         // server.
         System.setProperty("oasis.cmq.url", server.getURL());
      }
   }

   @Test
   void sessionGivesPostedConfigurationAsO2O() throws Exception
   {
      Configurator cmq = Configurator.getInstance();
      assertTrue(cmq.isAvailable(null, "ACME", "u", "p"));
      // The server was created for "ACME" only, so any other manufacturer is unavailable.
      assertFalse(cmq.isAvailable(null, "OTHER", "u", "p"));

      ConfiguratorSession session = cmq.getSession(null, "ACME", "AB", "u", "p");
      assertTrue(session.haveSession());
      // A second session object built from the ID alone shows that the configured state is kept by
      // the server, not by the first object.
      ConfiguratorSession again = cmq.getSession(session.getSessionID());
      assertFalse(again.refresh(), "nothing configured yet");

      JObject jConfig = new JObject("{\"Catalog\":\"AB-12\",\"Description\":\"Widget\",\"Low\":\"100.00\","
            + "\"LowCommission\":\"10\",\"Overageable\":\"150.00\"}");
      new JSONPost(session.getURL()).postWithJsonConentType(jConfig); // the user configures on the session's page

      assertTrue(again.refresh());
      assertTrue(again.haveConfiguration());
      // Whitespace between tags is removed so that the contains checks do not depend on
      // indentation.
      String strO2O = again.getO2O().replaceAll(">\\s+<", "><");
      // Catalog maps to CatalogNumber, and Low with LowCommission nest as Price and Commission
      // under Low.
      assertTrue(strO2O.contains("<O2O-Item><CatalogNumber>AB-12</CatalogNumber><Description>Widget</Description>"), strO2O);
      assertTrue(strO2O.contains("<Low><Price>100.00</Price><Commission>10</Commission></Low>"), strO2O);
      assertTrue(strO2O.contains("<Overageable><Price>150.00</Price></Overageable>"), strO2O);
   }

   @Test
   void arrayOfConfigurationsGivesOneItemEach() throws Exception
   {
      ConfiguratorSession session = Configurator.getInstance().getSession(null, "ACME", "AB", "u", "p");
      // A raw client posts a JSON array as a plain string, without the JSON content type that
      // JSONPost sets.
      HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(session.getURL()))
            .POST(HttpRequest.BodyPublishers.ofString("[{\"Catalog\":\"A-1\"},{\"Catalog\":\"B-2\",\"Low\":\"5\"}]")).build(),
            HttpResponse.BodyHandlers.ofString());
      session.refresh();
      String strO2O = session.getO2O();
      // A split with limit -1 keeps trailing empty pieces, so the item count is pieces minus one:
      // two items give three pieces, which gives 2.
      assertEquals(2, strO2O.split("<O2O-Item>", -1).length - 1, strO2O);
      // Overageable appears only when some configuration has that key, and neither one here does.
      assertTrue(strO2O.contains("B-2") && !strO2O.contains("Overageable"), strO2O);
   }

   @Test
   void refreshRethrowsErrorOtherThanServerError() throws Exception
   {
      Exception ex = assertThrows(Exception.class, () -> Configurator.getInstance().getSession("no-such-session").refresh());
      assertTrue(ex.getMessage().contains("404"), ex.getMessage());
      // The message must not contain the server URL, whose port digits could otherwise be read as
      // a status code.
      assertFalse(ex.getMessage().contains(server.getURL()), "no port to be read as a server error: " + ex.getMessage());
   }
}
