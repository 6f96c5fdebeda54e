package istad.print.templates;

import istad.print.Styles;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the host's istad.print.templates.Document: an XML template filled from named data.
 * Template: <document> holding <line>s and <table data="key">s; a table holds <line>s printed once
 * per DynamicTable (a key may name one table or a list of them) and a <row> printed per row.
 * ${key} or ${key.Prop.Prop} is replaced by a value, a bean property (getProp/isProp), an IGet's
 * get("Prop") or a row's column (by header); ${...:C|P|N|D} formats as currency, percent, number, date.
 */
public class Document
{
    static final Pattern FIELD = Pattern.compile("\\$\\{([^}:]+)(?::(\\w))?\\}");

    Element template;
    Map<String, Object> data = new HashMap<String, Object>();

    public Document(InputStream in) throws Exception
    {
        template = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }

    public void setData(String strKey, Object value)
    {
        data.put(strKey, value);
    }

    /** The filled document as text, one template line per line. */
    public String getText() throws Exception
    {
        StringBuilder sb = new StringBuilder();
        fill(sb, template, null, -1);
        return sb.toString();
    }

    void fill(StringBuilder sb, Element parent, DynamicTable table, int nRow) throws Exception
    {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element))
                continue;
            Element e = (Element) n;
            if (e.getTagName().equals("line"))
                sb.append(replace(e.getTextContent(), table, nRow)).append('\n');
            else if (e.getTagName().equals("row"))
            {
                for (int i = 0; i < table.rows.size(); i++)
                    sb.append(replace(e.getTextContent(), table, i)).append('\n');
            }
            else if (e.getTagName().equals("table"))
            {
                Object o = data.get(e.getAttribute("data"));
                Collection<?> tables = o instanceof Collection ? (Collection<?>) o
                    : o == null ? Collections.emptyList() : Collections.singletonList(o);
                for (Object t : tables)
                    fill(sb, e, (DynamicTable) t, -1);
            }
        }
    }

    String replace(String text, DynamicTable table, int nRow) throws Exception
    {
        Matcher m = FIELD.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find())
        {
            String[] path = m.group(1).trim().split("\\.");
            Object value = table == null ? null : table.lookup(path[0], nRow);
            if (value == null)
                value = data.get(path[0]);
            for (int i = 1; i < path.length && value != null; i++)
                value = property(value, path[i]);
            m.appendReplacement(sb, Matcher.quoteReplacement(format(value, m.group(2))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static Object property(Object o, String strName) throws Exception
    {
        if (o instanceof IGet)
            return ((IGet) o).get(strName);
        Method get;
        try
        {
            get = o.getClass().getMethod("get" + strName);
        }
        catch (NoSuchMethodException ex)
        {
            get = o.getClass().getMethod("is" + strName);
        }
        return get.invoke(o);
    }

    static String format(Object value, String strFormat)
    {
        Styles styles = Styles.getInstance();
        if (value == null)
            return "";
        if (strFormat == null)
            return value instanceof byte[] ? "(" + ((byte[]) value).length + " bytes)" : value.toString();
        switch (strFormat)
        {
            case "C": return styles.CFormat((Number) value);
            case "P": return styles.P2Format100((Number) value);
            case "N": return styles.NFormat((Number) value);
            case "D": return styles.DFormat((java.util.Date) value);
            default: throw new IllegalArgumentException("Unknown format " + strFormat);
        }
    }
}
