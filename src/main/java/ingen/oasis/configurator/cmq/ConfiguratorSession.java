/*
 * Holds one configurator session: its ID and the last JSON response. A session is made from a
 * getSession reply, from a bare ID, or from an XML node's "brand" attribute. refresh re-posts the
 * ID, retrying server errors, and replaces the stored response. getO2O turns the response's
 * "Configuration", either a single object or an array, into an O2O XML string with one O2O-Item
 * per entry.
 */
package ingen.oasis.configurator.cmq;

import istad.chs.UserContext;

import norian.json.JArray;
import norian.json.JObject;
import norian.util.Debug;
import norian.util.NString;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;
import norian.xml.doc.XMLNode;

public class ConfiguratorSession
{
	/**
	 * Fifteen seconds, the pause after each server error in refresh.
	 */
	static final int			TIMEOUT_DELAY = 1000 * 15;
	Configurator				cfg;
	String						strSessionID;
	JObject						jResponse;

	public ConfiguratorSession(Configurator cfg, JObject jResponse)
	{
		this.cfg = cfg;
		this.jResponse = jResponse;
		this.strSessionID = jResponse.getStringForKey("SessionID");
	}

	public ConfiguratorSession(Configurator cfg, String strSessionID)
	{
		this.cfg = cfg;
		this.strSessionID = strSessionID;
	}

	/**
	 * Delegates to Configurator.getSession and copies its three fields, so this object stands for
	 * the same session.
	 */
	public ConfiguratorSession(UserContext context, IXMLNode node, String strCatalogNumber, String strWGUser, String strWGPassword) throws Exception
	{
		ConfiguratorSession		session;

		session = Configurator.getInstance().getSession(context, node.getAttributeValue("brand"), strCatalogNumber, strWGUser, strWGPassword);
		this.cfg = session.cfg;
		this.jResponse = session.jResponse;
		this.strSessionID = session.strSessionID;
	}

	public String getMessage()
	{
		return(jResponse == null ? null : jResponse.getStringForKey("MessageText"));
	}

	public boolean haveConfiguration()
	{
		// True for either shape under "Configuration", the two shapes getO2O converts.
		return(jResponse.getObjectForKey("Configuration") != null || jResponse.getArrayForKey("Configuration") != null);
	}

	public String getURL()
	{
		return(jResponse == null ? null : jResponse.getStringForKey("url"));
	}

	public String getO2O() throws Exception
	{
		String			result = "";
		IXMLNode		nO2O;
		JArray			array;
		JObject			j;
		int				nIndex;

		// The result stays an empty string when the response has no Configuration.
		if (jResponse.getObjectForKey("Configuration") != null)
		{
			nO2O = new XMLNode();
			nO2O.setNodeName("O2O");
			addItem(nO2O, jResponse.getObjectForKey("Configuration"));
			result = DocWriter.getInstance().getString(nO2O);
		}
		else if (jResponse.getArrayForKey("Configuration") != null)
		{
			nO2O = new XMLNode();
			nO2O.setNodeName("O2O");
			array = jResponse.getArrayForKey("Configuration");
			for (nIndex=0; nIndex<array.getSize(); nIndex++)
			{
				j = array.getObject(nIndex);
				addItem(nO2O, j);
			}
			result = DocWriter.getInstance().getString(nO2O);
		}
		return(result);
	}

	/**
	 * Catalog is always written; Description, Low and Overageable only when present, and each
	 * commission only inside its own price group. For example, Low "120" with LowCommission "10"
	 * gives a Low element holding Price 120 and Commission 10.
	 */
	void addItem(IXMLNode nO2O, JObject jConfiguration)
	{
		IXMLNode		ni;
		IXMLNode		nsub;

		ni = nO2O.addNew();
		ni.setNodeName("O2O-Item");
		ni.addNew("CatalogNumber", jConfiguration.getStringForKey("Catalog"));
		if (jConfiguration.getStringForKey("Description") != null)
			ni.addNew("Description", jConfiguration.getStringForKey("Description"));
		if (jConfiguration.getStringForKey("Low") != null)
		{
			nsub = ni.addNew();
			nsub.setNodeName("Low");
			nsub.addNew("Price", jConfiguration.getStringForKey("Low"));
			if (jConfiguration.getStringForKey("LowCommission") != null)
				nsub.addNew("Commission", jConfiguration.getStringForKey("LowCommission"));
		}
		if (jConfiguration.getStringForKey("Overageable") != null)
		{
			nsub = ni.addNew();
			nsub.setNodeName("Overageable");
			nsub.addNew("Price", jConfiguration.getStringForKey("Overageable"));
			if (jConfiguration.getStringForKey("OverageableCommission") != null)
				nsub.addNew("Commission", jConfiguration.getStringForKey("OverageableCommission"));
		}
	}

	public String getSessionID()
	{
		return(strSessionID);
	}

	public JObject getResponse()
	{
		return(jResponse);
	}

	public boolean haveSession()
	{
		// A null or blank ID means there is no session.
		return(NString.blank(getSessionID()) == false);
	}

	public boolean refresh() throws Exception
	{
		JObject			jRequest;
		int				nTry;
		String			exceptionText;

		jRequest = new JObject();
		jRequest.set("SessionID", strSessionID);
		// The old response is cleared first, so a failed refresh leaves no earlier message behind.
		jResponse = null;
		// At most three tries; the loop stops as soon as a reply arrives.
		for (nTry=1; nTry<=3 && jResponse == null; nTry++)
		{
			try
			{
				jResponse = cfg.transact(jRequest);
			}
			catch (Exception ex)
			{
				exceptionText = ex.toString();
				// Matching is on the exception's text, and any other error is rethrown at once;
				// after a third server error the loop ends with a null response and refresh
				// returns false.
				if (exceptionText.contains("500") || exceptionText.contains("503"))	// retry server errors after a pause
				{
					Debug.getInstance().log("CMQ Session failed (500) - try " + nTry);
					Thread.sleep(TIMEOUT_DELAY);
				}
				else
					throw ex;
			}
		}
		// Success means the new reply carries a MessageText.
		return(getMessage() != null);
	}
}
