/*
 * Turns the rules XML into Constraint and Option objects in document order and writes them back
 * with getXML. getXML emits every attribute the constructor reads, so a round trip keeps
 * description, negation, UIDs, roles and values. Between the two steps, callers edit the live list
 * through getRules, addConstraint and remove.
 */
package ingen.oasis.configurator.data.rules;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The rules of a series, kept as XML text in the series' GenericRules column:
 * <pre>
 * &lt;Rules&gt;
 *   &lt;Constraint description="..." negated="true|false"&gt;
 *     &lt;Option uid="n" constraining="true|false"&gt;&lt;Value&gt;code&lt;/Value&gt;...&lt;/Option&gt;
 *   &lt;/Constraint&gt;
 * &lt;/Rules&gt;
 * </pre>
 */
public class RuleSet
{
	/**
	 * Kept in document order, and getXML writes the rules in the same order.
	 */
	List<IRule>	rules = new ArrayList<IRule>();

	/** Parses the GenericRules text; null or blank text gives no rules. */
	public RuleSet(String strXML)
		throws Exception
	{
		// Checked before parsing because the XML parser rejects empty input.
		if(strXML == null || strXML.trim().length() == 0)
			return;

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new InputSource(new StringReader(strXML)));
		// Only direct children of the root named Constraint count. The root's own name is not
		// checked, and other elements are skipped.
		for(Element eC : children(doc.getDocumentElement(), "Constraint"))
		{
			Constraint c = new Constraint();
			// A missing description stays null, so getXML leaves the attribute out again.
			if(eC.hasAttribute("description"))
				c.setDescription(eC.getAttribute("description"));
			// parseBoolean gives true only for "true" in any letter case; a missing or different
			// value means false.
			c.setNegated(Boolean.parseBoolean(eC.getAttribute("negated")));
			for(Element eO : children(eC, "Option"))
			{
				// A missing or non-numeric uid throws NumberFormatException out of the
				// constructor.
				Option o = new Option(Integer.parseInt(eO.getAttribute("uid")));
				o.setConstraining(Boolean.parseBoolean(eO.getAttribute("constraining")));
				for(Element eV : children(eO, "Value"))
					o.addValue(eV.getTextContent());
				c.getOptions().add(o);
			}
			rules.add(c);
		}
	}

	/**
	 * Unlike getElementsByTagName, this looks only one level down, and the name must match
	 * exactly, case included. Whitespace text nodes are skipped.
	 */
	static List<Element> children(Element e, String strName)
	{
		List<Element> al = new ArrayList<Element>();
		NodeList nl = e.getChildNodes();
		for(int i = 0; i < nl.getLength(); i++)
		{
			Node n = nl.item(i);
			if(n instanceof Element && n.getNodeName().equals(strName))
				al.add((Element)n);
		}
		return al;
	}

	/** The live list of rules. */
	public List<IRule> getRules()
	{
		return rules;
	}

	/** Appends and returns a new, empty constraint. */
	public Constraint addConstraint()
	{
		Constraint c = new Constraint();
		rules.add(c);
		return c;
	}

	public void remove(IRule r)
	{
		rules.remove(r);
	}

	/** Writes the rules as XML that the constructor parses back to the same rules. */
	public String getXML()
	{
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element eRules = doc.createElement("Rules");
			doc.appendChild(eRules);
			for(IRule r : rules)
			{
				// Every rule must be a Constraint. Any other IRule throws ClassCastException here,
				// which reaches the caller wrapped as IllegalStateException.
				Constraint c = (Constraint)r;
				Element eC = doc.createElement("Constraint");
				if(c.getDescription() != null)
					eC.setAttribute("description", c.getDescription());
				eC.setAttribute("negated", String.valueOf(c.isNegated()));
				eRules.appendChild(eC);
				for(Option o : c.getOptions())
				{
					Element eO = doc.createElement("Option");
					eO.setAttribute("uid", String.valueOf(o.getOptionUID()));
					eO.setAttribute("constraining", String.valueOf(o.isConstraining()));
					eC.appendChild(eO);
					for(String strV : o.getValues())
					{
						Element eV = doc.createElement("Value");
						eV.setTextContent(strV);
						eO.appendChild(eV);
					}
				}
			}
			// Indenting adds whitespace between elements, which children skips when the text is
			// parsed again.
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter sw = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(sw));
			return sw.toString();
		}
		catch(Exception ex)
		{
			throw new IllegalStateException("Cannot write rules as XML", ex);
		}
	}
}
