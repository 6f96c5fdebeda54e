package ingen.oasis.documents;

import istad.chs.UserContext;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Stand-in for the host's ingen.oasis.documents.Document: finds a print template next to the class that prints it. */
public class Document
{
    public static istad.print.templates.Document getDocument(UserContext context, Object owner, String strTemplate) throws Exception
    {
        try (InputStream in = owner.getClass().getResourceAsStream(strTemplate))
        {
            if (in == null)
                throw new FileNotFoundException("Print template " + strTemplate + " not found for " + owner.getClass().getName());
            return new istad.print.templates.Document(in);
        }
    }
}
