package norian.json;

import org.json.JSONArray;

/** Stand-in for the host's norian.json.JArray: a JSON array, handed on to org.json. */
public class JArray
{
   JSONArray json;

   JArray(JSONArray json)
   {
      this.json = json;
   }

   public int getSize()
   {
      return json.length();
   }

   public JObject getObject(int nIndex)
   {
      return new JObject(json.getJSONObject(nIndex));
   }
}
