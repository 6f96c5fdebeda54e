package norian.xml.doc;

/** Stand-in for the host's norian.xml.doc.IXMLNode: an XML element that can grow child elements. */
public interface IXMLNode
{
    /** Appends a new child element (name it with setNodeName) and returns it. */
    IXMLNode addNew();

    /** Appends a child element holding the text strValue and returns it. */
    IXMLNode addNew(String strName, String strValue);

    void setNodeName(String strName);

    /** The attribute's value, null when the element has no such attribute. */
    String getAttributeValue(String strName);
}
