package ingen.oasis.core;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the host's ingen.oasis.core.BootSequence: reads a plug-in's boot file, creates its
 * features and keeps them with the places the host offers them.
 * <p>Boot file: {@code <boot package="p"><feature class="feature.New" offer="manufacturers"/>...</boot>};
 * a class name is taken relative to the package, offer is where the host shows the feature.
 */
public class BootSequence
{
   /** A registered feature and where the host offers it. */
   public static class Entry
   {
      public final FeatureWrapper feature;
      public final String offer;

      Entry(FeatureWrapper feature, String offer)
      {
         this.feature = feature;
         this.offer = offer;
      }
   }

   List<Entry> entries = new ArrayList<Entry>();

   public void readXML(URL url)
   {
      try (InputStream in = url.openStream())
      {
         Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
         Element root = doc.getDocumentElement();
         String strPackage = root.getAttribute("package");
         NodeList nl = root.getElementsByTagName("feature");
         for (int i = 0; i < nl.getLength(); i++)
         {
            Element e = (Element) nl.item(i);
            String strClass = e.getAttribute("class");
            if (!strPackage.isEmpty()) strClass = strPackage + "." + strClass;
            FeatureWrapper f = (FeatureWrapper) Class.forName(strClass).getDeclaredConstructor().newInstance();
            register(f, e.getAttribute("offer"));
         }
      }
      catch (Exception ex)
      {
         throw new RuntimeException("Could not read boot file " + url, ex);
      }
   }

   public void register(FeatureWrapper f, String strOffer)
   {
      entries.add(new Entry(f, strOffer));
   }

   /** The features offered at one place (e.g. "manufacturers", "series", "tools"). */
   public List<FeatureWrapper> getFeatures(String strOffer)
   {
      List<FeatureWrapper> list = new ArrayList<FeatureWrapper>();
      for (Entry e : entries)
         if (e.offer.equals(strOffer)) list.add(e.feature);
      return list;
   }
}
