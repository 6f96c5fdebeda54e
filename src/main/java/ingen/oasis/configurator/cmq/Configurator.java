/*
 * Client for a remote configurator service registered as "CMQ", reached through one shared
 * instance. Each request is a JSON object with an "Action" field, the brand and the user's
 * credentials, plus database ID, user ID and full name when a user context is given. transact
 * posts it to the located server, falling back to a fixed local address when none is found.
 * getSession wraps the reply in a ConfiguratorSession, which later calls transact itself to
 * refresh.
 */
package ingen.oasis.configurator.cmq;

import istad.chs.UserContext;

import norian.json.JObject;
import norian.json.JSONPost;
import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.util.DebugLogFile;

public class Configurator
{
	static Configurator		one;

	/**
	 * Created lazily on the first call and reused afterwards.
	 */
	public static Configurator getInstance()
	{
		if (one == null)
			one = new Configurator();
		return(one);
	}

	public ConfiguratorSession getSession(UserContext context, String strBrandCode, String strCatalogNumber, String strWGUserID, String strWGPassword) throws Exception
	{
		JObject			jRequest;
		JObject			jResponse;

		jRequest = new JObject();
		jRequest.set("Brand", strBrandCode);
		jRequest.set("CatalogNumber", strCatalogNumber);
		jRequest.set("WGUserID", strWGUserID);
		jRequest.set("WGPassword", strWGPassword);
		jRequest.set("Action", "getSession");
		if (context != null)
		{
			jRequest.set("DBID", context.getDBID());
			jRequest.set("UserID", context.getUserID());
			jRequest.set("FullName", context.getUserName());
		}
		jResponse = transact(jRequest);
		// The whole reply is logged before being wrapped; the session then reads its SessionID
		// from it.
		DebugLogFile.getInstance().log(jResponse.toString());
		return(new ConfiguratorSession(this, jResponse));
	}

	public boolean isAvailable(UserContext context, String strBrandCode, String strWGUserID, String strWGPassword) throws Exception
	{
		JObject			jRequest;
		JObject			jResponse;

		jRequest = new JObject();
		jRequest.set("Brand", strBrandCode);
		jRequest.set("Action", "isAvailable");
		jRequest.set("WGUserID", strWGUserID);
		jRequest.set("WGPassword", strWGPassword);
		if (context != null)
		{
			jRequest.set("DBID", context.getDBID());
			jRequest.set("UserID", context.getUserID());
			jRequest.set("FullName", context.getUserName());
		}
		jResponse = transact(jRequest);
		DebugLogFile.getInstance().log(String.valueOf(jResponse));
		// A null reply counts as not available.
		return(jResponse == null ? false : jResponse.getBooleanForKey("available"));
	}

	/**
	 * Rebuilds a session from a known ID without a request; its response stays null until refresh
	 * is called.
	 */
	public ConfiguratorSession getSession(String strSessionID)
	{
		return(new ConfiguratorSession(this, strSessionID));
	}

	JObject transact(JObject jRequest) throws Exception
	{
		String				strURL = "http://localhost:8080/CMQ/CMQ?show=json";
		ServerProperties	sp;
		JSONPost			jp;
		JObject				jResponse;

		// A server found by the locator overrides the default address.
		sp = Locator.getInstance().locateServer("CMQ");
		if (sp != null)
			strURL = sp.getURL();
		jp = new JSONPost(strURL);
		jResponse = jp.postWithJsonConentType(jRequest);
		return(jResponse);
	}
}
