package norian.xml.doc;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/** Stand-in for the host's norian.xml.doc.DocWriter: writes an XMLNode and its children as XML text. */
public class DocWriter
{
    static DocWriter instance = new DocWriter();

    public static DocWriter getInstance()
    {
        return instance;
    }

    public String getString(IXMLNode node) throws Exception
    {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter sw = new StringWriter();
        t.transform(new DOMSource(((XMLNode) node).element), new StreamResult(sw));
        return sw.toString();
    }
}
