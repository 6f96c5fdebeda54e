package norian.json;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the host's norian.json.JObject: a JSON object, handed on to org.json. */
public class JObject
{
   JSONObject json;

   public JObject()
   {
      json = new JSONObject();
   }

   public JObject(String strJSON)
   {
      json = new JSONObject(strJSON);
   }

   JObject(JSONObject json)
   {
      this.json = json;
   }

   /** The value as text, or null when the key is missing or null. */
   public String getStringForKey(String strKey)
   {
      if (!json.has(strKey) || json.isNull(strKey))
         return null;
      return String.valueOf(json.get(strKey));
   }

   /** The value when it is an object, else null. */
   public JObject getObjectForKey(String strKey)
   {
      JSONObject jo = json.optJSONObject(strKey);
      return jo == null ? null : new JObject(jo);
   }

   /** The value when it is an array, else null. */
   public JArray getArrayForKey(String strKey)
   {
      JSONArray ja = json.optJSONArray(strKey);
      return ja == null ? null : new JArray(ja);
   }

   public boolean getBooleanForKey(String strKey)
   {
      return json.optBoolean(strKey);
   }

   /** A null value removes the key. */
   public void set(String strKey, String strValue)
   {
      json.put(strKey, strValue);
   }

   public void set(String strKey, JObject jo)
   {
      json.put(strKey, jo == null ? null : jo.json);
   }

   public String getJSON()
   {
      return json.toString();
   }

   @Override
   public String toString()
   {
      return getJSON();
   }
}
