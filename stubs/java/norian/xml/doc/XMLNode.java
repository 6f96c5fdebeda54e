package norian.xml.doc;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

/** Stand-in for the host's norian.xml.doc.XMLNode: an IXMLNode over a JDK DOM element. */
public class XMLNode implements IXMLNode
{
    Element element;

    /** A new root element of a new document, named "node" until setNodeName. */
    public XMLNode()
    {
        try
        {
            org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            element = doc.createElement("node");
            doc.appendChild(element);
        }
        catch (ParserConfigurationException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    XMLNode(Element element)
    {
        this.element = element;
    }

    public IXMLNode addNew()
    {
        return new XMLNode((Element) element.appendChild(element.getOwnerDocument().createElement("node")));
    }

    public IXMLNode addNew(String strName, String strValue)
    {
        Element child = element.getOwnerDocument().createElement(strName);
        child.setTextContent(strValue);
        return new XMLNode((Element) element.appendChild(child));
    }

    public void setNodeName(String strName)
    {
        element = (Element) element.getOwnerDocument().renameNode(element, null, strName);
    }

    public String getAttributeValue(String strName)
    {
        return element.hasAttribute(strName) ? element.getAttribute(strName) : null;
    }
}
