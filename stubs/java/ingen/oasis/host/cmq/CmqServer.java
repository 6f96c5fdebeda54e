package ingen.oasis.host.cmq;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Stand-in for the remote CMQ brand configurator server: a JDK HttpServer on 127.0.0.1 (free port).
 * POST JSON to getURL():
 *   {"Action":"isAvailable","Brand":b}                      -> {"available": b is one of the brands}
 *   {"Action":"getSession","Brand":b,"CatalogNumber":c}     -> {"SessionID":id,"url":session page} (unknown brand: MessageText only)
 *   {"SessionID":id}                                        -> the session; once a configuration was posted,
 *                                                              also "Configuration" and "MessageText"; unknown id: HTTP 404
 * POST a configuration (object or array of {Catalog, Description, Low, LowCommission, Overageable,
 * OverageableCommission}) to the session page url: it is kept for that session.
 */
public class CmqServer
{
   HttpServer server;
   List<String> listBrands;
   Map<String, JSONObject> mapSessions = new ConcurrentHashMap<>();

   public CmqServer(String... astrBrands) throws IOException
   {
      listBrands = Arrays.asList(astrBrands);
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/CMQ/CMQ", this::handleRequest);
      server.createContext("/CMQ/session/", this::handleSessionPage);
      server.start();
   }

   /** The URL clients post their requests to (the setting oasis.cmq.url). */
   public String getURL()
   {
      return getBase() + "/CMQ/CMQ?show=json";
   }

   String getBase()
   {
      return "http://127.0.0.1:" + server.getAddress().getPort();
   }

   public void stop()
   {
      server.stop(0);
   }

   void handleRequest(HttpExchange ex) throws IOException
   {
      JSONObject jRequest = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      JSONObject jResponse = new JSONObject();
      String strAction = jRequest.optString("Action", null);
      String strBrand = jRequest.optString("Brand", null);
      if ("isAvailable".equals(strAction))
      {
         jResponse.put("available", listBrands.contains(strBrand));
      }
      else if ("getSession".equals(strAction))
      {
         if (listBrands.contains(strBrand))
         {
            String strID = UUID.randomUUID().toString();
            jResponse.put("SessionID", strID);
            jResponse.put("Brand", strBrand);
            jResponse.put("CatalogNumber", jRequest.optString("CatalogNumber", null));
            jResponse.put("url", getBase() + "/CMQ/session/" + strID);
            mapSessions.put(strID, jResponse);
         }
         else
         {
            jResponse.put("MessageText", "Brand " + strBrand + " is not configured here");
         }
      }
      else
      {
         jResponse = mapSessions.get(jRequest.optString("SessionID"));
         if (jResponse == null)
         {
            answer(ex, 404, "{\"MessageText\":\"No such session\"}");
            return;
         }
      }
      answer(ex, 200, jResponse.toString());
   }

   void handleSessionPage(HttpExchange ex) throws IOException
   {
      String strPath = ex.getRequestURI().getPath();
      JSONObject jSession = mapSessions.get(strPath.substring(strPath.lastIndexOf('/') + 1));
      if (jSession == null)
      {
         answer(ex, 404, "{\"MessageText\":\"No such session\"}");
         return;
      }
      String strBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
      synchronized (jSession)
      {
         jSession.put("Configuration", strBody.startsWith("[") ? new org.json.JSONArray(strBody) : new JSONObject(strBody));
         jSession.put("MessageText", "Configuration complete");
      }
      answer(ex, 200, "{}");
   }

   void answer(HttpExchange ex, int nStatus, String strBody) throws IOException
   {
      byte[] ab = strBody.getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json");
      ex.sendResponseHeaders(nStatus, ab.length);
      try (OutputStream out = ex.getResponseBody())
      {
         out.write(ab);
      }
   }

   /** Runs the server for the brands given as arguments and prints its URL. */
   public static void main(String[] args) throws IOException
   {
      System.out.println(new CmqServer(args).getURL());
   }
}
