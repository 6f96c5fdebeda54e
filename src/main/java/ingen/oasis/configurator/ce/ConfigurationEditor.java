/*
 * Frame that edits one CFG_CONFIGURATION record. The static edit methods build the window from the
 * ConfigurationEditor_Configuration.xml layout through WindowConfiguration, with the lazily
 * created ControlFactory as its local registry, then call setValues to bind the record, commit and
 * broadcast an "edit" WindowEvent. save pulls control values into the record, validates, saves the
 * record and its attachments and broadcasts "Save CMD". Closing runs through closeWindow, which
 * asks whether to save when the record is dirty. Control action events keep the title and the
 * editability of the pricing fields in step with the record.
 */
package ingen.oasis.configurator.ce;

import ingen.oasis.configurator.ce.report.ConfigurationEditorPrint;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.SessionVariables;
import ingen.oasis.core.WindowConfiguration;
import ingen.oasis.swing.WindowEvent;

import istad.chs.Frame;
import istad.chs.Help;
import istad.chs.Icon;
import istad.chs.UserContext;
import istad.chs.specialization.WasSelected;
import istad.chs.specialization.event.Broadcaster;
import istad.chs.swing.QuickPrint;
import istad.sql.DBObject;
import istad.swing.Message;
import istad.swing.Question;
import istad.util.Preferences;
import istad.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

public class ConfigurationEditor
   extends Frame
   implements IPanelListing, ActionListener, WasSelected, WindowListener
{
   SessionVariables sv = new SessionVariables();
   UserContext context;
   CFG_CONFIGURATION configuration;

   String strConfigurationFile;
   JMenuBar mbar;
   JPopupMenu popup;
   JToolBar toolbar;
   Component content;
   JToggleButton tbSearch = new JToggleButton();
   JLabel lblPopupSide = new JLabel();
   JPanel pnlSearch = new JPanel();
   FlowLayout flowLayout1 = new FlowLayout();
   JButton cmdHelp = new JButton();

   public UserContext getContext()
   {
      return context;
   }

   public SessionVariables getSessionVariables()
   {
      return sv;
   }
   public CFG_CONFIGURATION getConfiguration()
   {
      return configuration;
   }


   /**
    * cf is created on the first getControls call, which the constructor makes when it registers
    * the local registry, so updateMoney and closeWindow can read it directly afterwards.
    */
   ControlFactory cf;
   public boolean hasControls() { return cf != null; }
   public void setControls(ControlFactory cf)
   {
      this.cf = cf;
   }
   public ControlFactory getControls()
   {
      // The first call creates the factory and registers this editor as its action listener, which
      // routes control actions to actionPerformed.
      if ( cf == null)
      {
         cf = new ControlFactory(this);
         cf.addActionListener(this);
      }
      return cf;
   }

   public void setValues(UserContext context,
                         CFG_CONFIGURATION configuration) throws SQLException
   {
      this.context = context;
      this.configuration = configuration;

      // Controls are bound before the title and pricing editability are refreshed, because
      // updateMoney reads the bound Use Series Pricing check box.
      bindControls();

      updateTitle();
      updateMoney();

      context.commit();
      Broadcaster.broadcast(new WindowEvent(this, configuration, "edit" ));
   }

   void updateTitle()
   {
      setTitle("Configuration Editor: " + configuration.getCatalogNumber());
   }

   protected void bindControls() throws SQLException
   {
      // Popups are off only while bind runs; if bind throws SQLException, setShowPopups(true) is
      // skipped and they stay off.
      getControls().setShowPopups(false);
      getControls().bind(context, configuration);
      getControls().setShowPopups(true);
   }

   protected boolean isDataValid()
   {
      // The catalog number check runs only after the controls pass their own validation, so this
      // method adds at most one message; a null or blank catalog number fails.
      boolean b = getControls().isDataValid();
      if ( b && configuration != null && StringExtras.isBlankNULL(configuration.getCatalogNumber()) )
      {
         Message.msg(this, "Catalog Number required.", "Catalog Number is required to save the series.");
         b = false;
      }
      return b;
   }

   /**
    * Opens an editor for the configuration with the given id, or reports that it was not found.
    */
   public static ConfigurationEditor edit(Component cmp,
                                  UserContext context,
                                  String strDBID,
                                  int nConfigurationID) throws Exception
   {
      ConfigurationEditor ed = null;

      CFG_CONFIGURATION configuration = CFG_CONFIGURATION.getConfiguration(context, strDBID, nConfigurationID);

      // When the lookup finds nothing, the user sees a message and null is returned, so callers
      // must check the result.
      if ( configuration == null )
      {
         Message.msg(cmp, "Configuration not found");
      }
      else {
         ed = edit(cmp, context, configuration);
      }
      return ed;
   }

   /**
    * Opens an editor for the given configuration.
    */
   public static ConfigurationEditor edit(Component cmp, UserContext context, CFG_CONFIGURATION configuration) throws Exception
   {
      // The window is built first, then filled by setValues, then shown; the configuration has to
      // be set before the window opens because windowOpened calls configuration.isNew().
      ConfigurationEditor ed = new ConfigurationEditor(context, "ConfigurationEditor_Configuration.xml");

      ed.setValues(context, configuration);
      ed.setVisibleIfUnique();

      return ed;
   }


   /**
    * Creates a new ConfigurationEditor
    */
   public ConfigurationEditor(UserContext context, String strConfigurationFile) throws Exception
   {
      this.context = context;
      this.strConfigurationFile = strConfigurationFile;

      // Enter and Tab both move focus forward; this set replaces the frame's default forward
      // traversal keys.
      HashSet setKeys = new HashSet();
      setKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
      setKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
      setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, setKeys);

      this.setIconImage(  Icon.get("SupervisorIcon.gif").getImage() );

      WindowConfiguration wc = new WindowConfiguration(context, this.getClass(), strConfigurationFile);

      // The control factory must be registered before any menu, popup, toolbar or content is
      // generated from the layout file.
      wc.setLocalRegistry( getControls() );

      mbar = wc.newMenuBar(this, this);
      popup = wc.newPopup(this, this);
       toolbar = wc.newToolbar(this, this);
       // The search toggle, the popup-side label and the help button are appended after an empty
       // panel, following the items generated into the toolbar.
       toolbar.add( new JPanel());
       toolbar.add(tbSearch);
       toolbar.add(lblPopupSide);
       toolbar.add(cmdHelp);

       // The generated taskbar lives in pnlSearch, which is later placed on the EAST edge and
       // shown or hidden with tbSearch.
       pnlSearch.add(wc.newTaskbar(this, this), null);

      this.setJMenuBar(mbar);

      getContentPane().add(toolbar, BorderLayout.NORTH);

      content = wc.newContent(this, this);
      getContentPane().add(content, BorderLayout.CENTER);

      validate();

      addWindowListener(this);
      // With DO_NOTHING_ON_CLOSE, closing goes only through windowClosing and closeWindow, which
      // can keep the window open when the user declines or the save fails.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

      tbSearch.setPreferredSize(new Dimension(23, 23));
      tbSearch.setToolTipText("Show Search");
      tbSearch.setIcon(Icon.get("FindAgain16.gif"));
      tbSearch.setSelected(true);
      tbSearch.setMargin(new Insets(0, 0, 0, 0));
      tbSearch.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            tbSearch_actionPerformed(e);
         }
      });

      lblPopupSide.setIcon(Icon.get("PopupSide.GIF"));
      lblPopupSide.addMouseListener(new java.awt.event.MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            lblPopupSide_mouseClicked(e);
         }
      });

      flowLayout1.setVgap(0);
      pnlSearch.setLayout(flowLayout1);
      pnlSearch.setBackground(new Color(210, 210, 250));
      pnlSearch.setOpaque(true);
      pnlSearch.setBorder(BorderFactory.createEtchedBorder());
      this.add(pnlSearch, BorderLayout.EAST);

      cmdHelp.setPreferredSize(new Dimension(23, 23));
      cmdHelp.setToolTipText("Help!");
      cmdHelp.setIcon(Icon.get("Help16.gif"));
      cmdHelp.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            cmdHelp_actionPerformed(e);
         }
      });


      // The stored toggle state is restored first, then the handler applies it to pnlSearch and
      // writes it back; it ignores its event, so null is fine.
      Preferences.get(getPreferencesBase() + ".tbSearch", tbSearch);
      tbSearch_actionPerformed(null);

      // 800 by 600 is only the default; stored window preferences, when present, replace it.
      setSize(800, 600);
      Preferences.get(getPreferencesBase() + ".window", this);
   }

   void cmdHelp_actionPerformed(ActionEvent e)
   {
       Help.showHelp(this, getPreferencesBase());
   }

   void tbSearch_actionPerformed(ActionEvent e)
   {
       // pnlSearch is visible only while the toggle is selected, and the toggle state is saved
       // under "CatalogEditor.tbSearch" on each change.
       pnlSearch.setVisible(tbSearch.isSelected());
       Preferences.set(getPreferencesBase() + ".tbSearch", tbSearch);
   }

   void lblPopupSide_mouseClicked(MouseEvent e)
   {
       // Clicking the popup-side label only shows the search panel; it does not change tbSearch.
       pnlSearch.setVisible(true);
   }

    protected void windowOpened()
    {
        ; // THIS IS PLACEHOLDER FOR CHILD CLASSES TO PERFORM ADDTIONAL FUNCTIONS ON WINDOW OPEN
    }

   public String getPreferencesTag()
   {
      return this.getClass().getName();
   }
   public String getFrameID()
   {
      // A window without a record is "Configuration"; with DBID "A" and configuration id 17 the id
      // is "Configuration:A:17".
      if (getConfiguration() == null) return "Configuration";
      return "Configuration:" + getConfiguration().getDBID() + ":" + getConfiguration().getConfigurationID();
   }

   public void altered(DBObject dbo, String strAction)
   {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   public DBObject[] getSelected()
   {
      // The result always has one element when a configuration is set and is an empty array, never
      // null, when none is.
      if ( this.configuration != null )
      {
         DBObject[] dbos = new DBObject[1];
         dbos[0] = this.configuration;
         return dbos;
      }
      return new DBObject[0]; // return blank array
   }

   public void CMDClose()
   {
      closeWindow();
   }

   public void CMDSave()
   {
      save();
   }

   public void CMDOpen()
   {
   }

   public void CMDDelete()
   {
   }

   public void CMDRefresh()
   {
   }

   public void CMDPrintListing()
   {
   }

   public void CMDPreferences()
   {
   }

   public void setPreferencesFlavor(String str, String strDefault)
   {
   }

   public void setData(DBObject[] dbos, String str)
   {
   }

   public void setData(TableModel modelPM, String strContentPM)
   {
   }

   /**
    * Holds the last catalog number for which checkSeriesID committed; it starts empty, so the
    * first non-blank value triggers a commit.
    */
   String strLastTest = "";

  void checkSeriesID()
  {
      // The commit happens only when the record's catalog number is non-blank and differs from
      // strLastTest; strLastTest is then taken from the catalog field's text.
      String strTestValue = configuration.getCatalogNumber();
      if ( ! StringExtras.isBlankNULL(strTestValue ) )
      {
          if ( !strLastTest.equals(strTestValue))
          {
              strLastTest = getControls().getCatalogNumber().getText();
              try {
                  context.commit();
              } catch (SQLException ex) {
                  Message.msg(this, "Error validating invoice", ex);
              }
          }
      }
  }

   public void actionPerformed(ActionEvent e)
   {
      String str = e.getActionCommand();
      // Spaces and colons are stripped before comparing, so a command such as "Catalog Number:"
      // matches "CatalogNumber"; pricing editability is refreshed after every action.
      str = StringExtras.removeChars(str, " :");

      if ( str.equals("CatalogNumber") )
      {
          updateTitle();
      }

      updateMoney();
    }

    void updateMoney()
    {
        // The five pricing fields get setEditable(1) when Use Series Pricing is checked and
        // setEditable(0) otherwise; Base Cost is not among them.
        int n = (cf.getUseSeriesPricing().isSelected()) ? 1 : 0;

        cf.getBaseSell().setEditable(n);
        cf.getBaseCommission().setEditable(n);
        cf.getOverageableSell().setEditable(n);
        cf.getOverageableCommission().setEditable(n);
        cf.getOverageableSplit().setEditable(n);
    }

    public boolean isDirty()
    {
        // Delegates to the record, so a configuration must be set; closeWindow checks for null
        // before calling this.
        return configuration.isDirty();
    }

   public boolean closeWindow()
   {
      boolean bClosed = false;
       // Without a record the window is disposed at once, but the method still goes on to commit
       // controls and store window preferences.
       if ( configuration == null )
       {
          dispose();
          bClosed = true;
       }
       // Control edits are committed into the record before the dirty check, so unsaved typing
       // counts as a change.
       getControls().commit();
      if ( configuration != null && isDirty() )
      {
         // Answer 2 saves and closes only if save returns true, answer 4 closes without saving,
         // and any other answer leaves the window open and returns false.
         int nReturn = Question.question(this,
                                         "Closing series editor.",
                                         "Save changes to configuration " + configuration.getCatalogNumber() + "?",
                                         14);
         if ( nReturn == 2 )
         {
            if ( save() )
            {
               dispose();
              bClosed = true;
            }
         } else if ( nReturn == 4 )
         {
            dispose();
            bClosed = true;
         }
      } else {
         dispose();
         bClosed = true;
      }
      // The window preferences are stored whether or not the window closed; "Close CMD" is
      // broadcast only when a record was open and the window did close.
      Preferences.set(getPreferencesBase() + ".window", this);

      if ( bClosed && this.configuration != null )
      {
         Broadcaster.broadcast(new WindowEvent(this, configuration, "Close CMD" ));
      }
      return bClosed;
   }

    public String getPreferencesBase()
    {
        // Every preference and help key here is built from this base, for example
        // "CatalogEditor.tbSearch" and "CatalogEditor.window".
        return "CatalogEditor";
    }

    public void getValues()
   {
      // Copies the control values into the record, then announces the change with a "GetValues
      // CMD" event.
      getControls().getValues();
      Broadcaster.broadcast(new WindowEvent(this, configuration, "GetValues CMD" ));
   }

   public boolean save()
   {
      // Access is checked before anything is read from the controls, and a denied save leaves the
      // record untouched.
      if ( ! context.hasAccess(4096, 4) )
      {
         Message.msg(this, "No Access!", "Not able to save changes to series. User does not have 'Update' access to 'Configurator'.");
         return false;
      }

       try {
         Connection conn = context.getAnyConnection();
         // Values reach the record before validation, so after a failed validation the record
         // still holds the edited values; that path also commits and returns false.
         getValues();

         if ( isDataValid() )
         {
            // On success the record is saved on the context connection, then the attachments, then
            // a commit, the "Save CMD" broadcast and a second commit; an SQLException shows a
            // message and returns false.
            configuration.save(conn);
            getControls().getAttachments().save();
            context.commit();
            Broadcaster.broadcast(new WindowEvent(this, configuration, "Save CMD" ));
            context.commit();
            return true;
         }
         context.commit();
      } catch (SQLException ex) {
         Message.msg(this, "Error saving series", ex);
      }
      return false;
   }

   public void windowOpened(java.awt.event.WindowEvent e)
   {
      // The subclass hook runs first; for a new record the focus then moves to the catalog number
      // field.
      windowOpened();
      if ( configuration.isNew() )
      {
         getControls().getCatalogNumber().requestFocus();
      }
   }

   public void windowClosing(java.awt.event.WindowEvent e)
   {
      closeWindow();
   }

   public void windowClosed(java.awt.event.WindowEvent e)
   {
   }
   public void windowDeactivated(java.awt.event.WindowEvent e)
   {
   }
   public void windowActivated(java.awt.event.WindowEvent e)
   {
   }
   public void windowDeiconified(java.awt.event.WindowEvent e)
   {
   }
   public void windowIconified(java.awt.event.WindowEvent e)
   {
   }

   public void CMDPrint()
   {
       try {
           // A report is printed only when QuickPrint returns a printer name; any exception,
           // including from the report, becomes a message.
           String strPrinter = QuickPrint.activate(this, "Print Configuration");

           if ( strPrinter != null )
           {
                ConfigurationEditorPrint prt = new ConfigurationEditorPrint(context, configuration);
                prt.print(this, strPrinter);
           }
       } catch ( Exception ex ){
           Message.msg(this, "Error printing configuration.", ex);
       }
   }
}
