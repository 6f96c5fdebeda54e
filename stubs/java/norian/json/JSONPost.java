package norian.json;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Stand-in for the host's norian.json.JSONPost: posts a JSON object to a URL over HTTP (JDK client)
 * and parses the JSON answer. An error answer throws an IOException holding the HTTP status and the
 * server's answer (not the URL, whose port could read as a status).
 */
public class JSONPost
{
   String strURL;

   public JSONPost(String strURL)
   {
      this.strURL = strURL;
   }

   /** The parsed answer, or null when the answer is empty. */
   public JObject postWithJsonConentType(JObject jRequest) throws IOException, InterruptedException
   {
      HttpRequest request = HttpRequest.newBuilder(URI.create(strURL))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(jRequest.getJSON()))
            .build();
      HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
      if (response.statusCode() >= 400)
         throw new IOException("HTTP " + response.statusCode() + ": " + response.body());
      if (response.body().isBlank())
         return null;
      return new JObject(response.body());
   }
}
