package ingen.oasis.core;

import ingen.oasis.swing.dc.ControlFactory;

import istad.chs.Icon;
import istad.chs.UserContext;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the host's ingen.oasis.core.WindowConfiguration: builds a window's menu bar, popup,
 * toolbar, taskbar and content from a layout file found next to the window's class. Layout:
 * <pre>
 * &lt;window&gt;
 *   &lt;menubar&gt;&lt;menu caption="File"&gt; items &lt;/menu&gt;&lt;/menubar&gt;
 *   &lt;popup&gt; items &lt;/popup&gt;   &lt;toolbar&gt; items &lt;/toolbar&gt;   &lt;taskbar&gt; items &lt;/taskbar&gt;
 *   &lt;content&gt;
 *     &lt;tab caption="Header"&gt;
 *       &lt;row&gt;&lt;label text="Cost"/&gt;&lt;control name="Base Cost"/&gt;&lt;/row&gt;   (rows stack at the top)
 *       &lt;control name="Options"/&gt;                                     (a control outside a row fills the tab;
 *                                                                     alone, it is the tab)
 *     &lt;/tab&gt;
 *   &lt;/content&gt;
 * &lt;/window&gt;
 * </pre>
 * Items: {@code <command name="CMDSave" caption="Save"/>} calls that public method of the listing;
 * {@code <feature id="..."/>} runs the feature registered under that id in the local registry with the
 * window as component and listing; {@code <separator/>}; in menus also a nested {@code <menu>}.
 * A feature or control the registry does not hold is left out, and so is a tab left empty.
 * Menu items and buttons are named (setName) by the command name or feature id. The popup is the
 * window's content pane's popup; the toolbar, tabs and tab panels built here inherit it.
 */
public class WindowConfiguration
{
   UserContext context;
   Element root;
   ControlFactory registry;

   public WindowConfiguration(UserContext context, Class<?> cls, String strFile) throws Exception
   {
      this.context = context;
      try (InputStream in = cls.getResourceAsStream(strFile))
      {
         if (in == null) throw new IllegalArgumentException("Window layout " + strFile + " not found next to " + cls.getName());
         root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      }
   }

   public void setLocalRegistry(ControlFactory cf)
   {
      registry = cf;
   }

   public JMenuBar newMenuBar(Component cmp, IPanelListing listing)
   {
      JMenuBar mbar = new JMenuBar();
      for (Element e : children(section("menubar"), "menu"))
         mbar.add(newMenu(e, cmp, listing));
      return mbar;
   }

   public JPopupMenu newPopup(Component cmp, IPanelListing listing)
   {
      JPopupMenu popup = new JPopupMenu();
      for (Element e : children(section("popup"), null))
      {
         if (e.getTagName().equals("separator")) popup.addSeparator();
         else if (e.getTagName().equals("menu")) popup.add(newMenu(e, cmp, listing));
         else
         {
            JMenuItem item = newMenuItem(e, cmp, listing);
            if (item != null) popup.add(item);
         }
      }
      // a right click in the window opens it
      if (cmp instanceof RootPaneContainer) ((JComponent) ((RootPaneContainer) cmp).getContentPane()).setComponentPopupMenu(popup);
      return popup;
   }

   public JToolBar newToolbar(Component cmp, IPanelListing listing)
   {
      JToolBar toolbar = new JToolBar();
      toolbar.setFloatable(false);
      toolbar.setInheritsPopupMenu(true);
      for (Element e : children(section("toolbar"), null))
      {
         if (e.getTagName().equals("separator")) toolbar.addSeparator();
         else
         {
            JButton b = newButton(e, cmp, listing);
            if (b != null) toolbar.add(b);
         }
      }
      return toolbar;
   }

   /** A column of buttons. */
   public Component newTaskbar(Component cmp, IPanelListing listing)
   {
      JPanel pnl = new JPanel(new GridLayout(0, 1, 2, 2));
      for (Element e : children(section("taskbar"), null))
      {
         if (e.getTagName().equals("separator")) pnl.add(new JLabel(" "));
         else
         {
            JButton b = newButton(e, cmp, listing);
            if (b != null) pnl.add(b);
         }
      }
      return pnl;
   }

   /** Tabs placing the registry's controls by name. */
   public Component newContent(Component cmp, IPanelListing listing)
   {
      JTabbedPane tabs = new JTabbedPane();
      tabs.setInheritsPopupMenu(true);
      for (Element eTab : children(section("content"), "tab"))
      {
         JPanel pnlTab = new JPanel(new BorderLayout());
         JPanel pnlRows = new JPanel();
         pnlTab.setInheritsPopupMenu(true);
         pnlRows.setInheritsPopupMenu(true);
         pnlRows.setLayout(new BoxLayout(pnlRows, BoxLayout.Y_AXIS));
         boolean bPlaced = false;
         for (Element e : children(eTab, null))
         {
            if (e.getTagName().equals("row"))
            {
               JPanel pnlRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
               pnlRow.setInheritsPopupMenu(true);
               for (Element eC : children(e, null))
               {
                  Component c = newContentItem(eC);
                  if (c != null) pnlRow.add(c);
               }
               if (pnlRow.getComponentCount() > 0)
               {
                  pnlRow.setAlignmentX(Component.LEFT_ALIGNMENT);
                  pnlRows.add(pnlRow);
               }
            }
            else if (e.getTagName().equals("control"))
            {
               Component c = newContentItem(e);
               if (c != null)
               {
                  pnlTab.add(c, BorderLayout.CENTER);
                  bPlaced = true;
               }
            }
         }
         if (pnlRows.getComponentCount() > 0)
         {
            pnlTab.add(pnlRows, BorderLayout.NORTH);
            bPlaced = true;
         }
         // a tab of one control and no rows is that control, so the tabs hide and show the control itself
         Component cTab = pnlRows.getComponentCount() == 0 && pnlTab.getComponentCount() == 1 ? pnlTab.getComponent(0) : pnlTab;
         if (bPlaced) tabs.addTab(eTab.getAttribute("caption"), cTab);
      }
      return tabs;
   }

   Component newContentItem(Element e)
   {
      if (e.getTagName().equals("label")) return new JLabel(e.getAttribute("text"));
      Object c = registry == null ? null : registry.get(e.getAttribute("name"));
      return c instanceof Component ? (Component) c : null;
   }

   // ---- items

   JMenu newMenu(Element eMenu, Component cmp, IPanelListing listing)
   {
      JMenu menu = new JMenu(eMenu.getAttribute("caption"));
      for (Element e : children(eMenu, null))
      {
         if (e.getTagName().equals("separator")) menu.addSeparator();
         else if (e.getTagName().equals("menu")) menu.add(newMenu(e, cmp, listing));
         else
         {
            JMenuItem item = newMenuItem(e, cmp, listing);
            if (item != null) menu.add(item);
         }
      }
      return menu;
   }

   JMenuItem newMenuItem(Element e, Component cmp, IPanelListing listing)
   {
      return (JMenuItem) setupItem(new JMenuItem(), e, cmp, listing);
   }

   JButton newButton(Element e, Component cmp, IPanelListing listing)
   {
      return (JButton) setupItem(new JButton(), e, cmp, listing);
   }

   /** Caption, icon, tooltip, name and action of a command or feature item; null for an unknown feature. */
   AbstractButton setupItem(AbstractButton b, Element e, final Component cmp, final IPanelListing listing)
   {
      if (e.getTagName().equals("command"))
      {
         final String strMethod = e.getAttribute("name");
         final String strCaption = e.getAttribute("caption");
         b.setText(strCaption);
         b.setName(strMethod);
         b.addActionListener(ev -> runCommand(cmp, listing, strMethod, strCaption));
      }
      else if (e.getTagName().equals("feature"))
      {
         final FeatureWrapper f = registry == null ? null : registry.getFeature(e.getAttribute("id"));
         if (f == null) return null;
         b.setText(f.getName());
         b.setName(f.getID());
         if (f.getIcon() != null) b.setIcon(Icon.get(f.getIcon()));
         ((JComponent) b).setToolTipText(f.getDescription());
         b.addActionListener(ev -> f.action(new FeatureAction(cmp, listing)));
      }
      else return null;
      return b;
   }

   static void runCommand(Component cmp, IPanelListing listing, String strMethod, String strCaption)
   {
      try {
         listing.getClass().getMethod(strMethod).invoke(listing);
      } catch (InvocationTargetException ex) {
         Message.msg(cmp, strCaption, (Exception) ex.getCause());
      } catch (ReflectiveOperationException ex) {
         Message.msg(cmp, strCaption, ex);
      }
   }

   // ---- xml

   Element section(String strTag)
   {
      List<Element> l = children(root, strTag);
      return l.isEmpty() ? null : l.get(0);
   }

   /** Child elements, all or those with the tag. */
   static List<Element> children(Element parent, String strTag)
   {
      List<Element> l = new ArrayList<Element>();
      if (parent == null) return l;
      NodeList nl = parent.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++)
      {
         Node n = nl.item(i);
         if (n instanceof Element && (strTag == null || ((Element) n).getTagName().equals(strTag))) l.add((Element) n);
      }
      return l;
   }
}
