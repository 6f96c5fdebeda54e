/*
 * A window that edits one CFG_SERIES record. Its menu bar, popup, toolbar, taskbar and content are
 * built from an XML window configuration, and a ControlFactory supplies the controls, created on
 * first request. The usual entry is edit(), which builds the frame, binds the record through
 * setValues, commits and broadcasts an "edit" event. Saving reads the controls into the record,
 * validates it, saves it and its attachments and broadcasts "Save CMD". Closing asks whether to
 * save when the record is dirty. The context, the series and the factory are shared by all of
 * these steps.
 */
package ingen.oasis.configurator.se;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.se.report.SeriesEditorPrint;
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
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

public class SeriesEditor extends Frame implements IPanelListing, ActionListener, WasSelected, WindowListener {

  SessionVariables sv = new SessionVariables();
  UserContext context;
  CFG_SERIES series;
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
  /**
   * Left null until getControls or setControls sets it.
   */
  ControlFactory cf;


  public UserContext getContext() {return context;}
  public SessionVariables getSessionVariables() {return sv;}
  public CFG_SERIES getSeries() {return series;}
  public boolean hasControls() {return cf != null;}
  public void setControls(ControlFactory cf) {this.cf=cf;}
  /**
   * The factory is created on first request. The constructor calls this through setLocalRegistry,
   * so cf exists before any menu or content is built. Registering this frame as its action
   * listener is how edits to the Series field reach actionPerformed and retitle the window.
   */
  public ControlFactory getControls() {
    if (cf==null) {
      cf = new ControlFactory(this);
      cf.addActionListener(this);
    }
    return cf;
  }
  /**
   * The series must be assigned before bindControls and updateTitle, since both read it. The
   * commit happens only after binding succeeds, and the broadcast lets other windows know this
   * record is being edited.
   */
  public void setValues(UserContext context, CFG_SERIES series) throws SQLException {
    this.context=context;
    this.series=series;
    bindControls();
    updateTitle();
    context.commit();
    Broadcaster.broadcast(new WindowEvent(this, series, "edit"));
  }
  void updateTitle() {
    // For example, a series value of ABC gives the title "Series Editor: ABC".
    setTitle("Series Editor: " + series.getSeries());
  }
  /** bind controls to objects */
  protected void bindControls() throws SQLException {
    // Popups are switched off only while bind runs and are switched back on when it returns
    // normally.
    getControls().setShowPopups(false);
    getControls().bind(context,series);
    getControls().setShowPopups(true);
  }
  /**
   * The controls validate first. The blank-identifier message appears only when they pass and a
   * series is loaded, so the user sees at most one of these checks fail.
   */
  protected boolean isDataValid() {
    boolean b = getControls().isDataValid();
    if (b) {
      if (series != null) {
        if (StringExtras.isBlankNULL(series.getSeries())) {
          Message.msg(this,"Series identifier required.","Series identifier is required to save the series.");
          b = false;
        }
      }
    }
    return b;
  }

  /**
   * Every editor opened this way reads the same configuration file.
   */
  public static SeriesEditor edit(Component cmp, UserContext context, CFG_SERIES series) throws Exception {
    SeriesEditor ed = new SeriesEditor(context, "SeriesEditor_Configuration.xml");
    ed.setValues(context,series);
    ed.setVisibleIfUnique();
    return ed;
  }

  /**
   * Enter and Tab both move focus forward, and this set replaces the frame's default forward
   * traversal keys.
   */
  public SeriesEditor(UserContext context, String strConfigurationFile) throws Exception {
    this.context=context;
    this.strConfigurationFile = strConfigurationFile;
    HashSet setKeys = new HashSet();
    setKeys.add (KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0));
    setKeys.add (KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,setKeys);
    setIconImage(Icon.get("SupervisorIcon.gif").getImage());
    // The factory becomes the local registry before any newMenuBar, newPopup, newToolbar,
    // newTaskbar or newContent call on this configuration.
    WindowConfiguration wc = new WindowConfiguration(context, getClass(), strConfigurationFile);
    wc.setLocalRegistry(getControls());
    mbar = wc.newMenuBar(this,this);
    popup = wc.newPopup(this,this);
    toolbar = wc.newToolbar(this,this);
    toolbar.add(new JPanel());
    toolbar.add(tbSearch);
    toolbar.add(lblPopupSide);
    toolbar.add(cmdHelp);
    // The taskbar goes into the search panel, which is added on the east side further down, not
    // into the toolbar.
    pnlSearch.add(wc.newTaskbar(this,this),null);
    setJMenuBar(mbar);
    getContentPane().add(toolbar,BorderLayout.NORTH);
    content = wc.newContent(this,this);
    getContentPane().add(content,BorderLayout.CENTER);
    validate();
    addWindowListener(this);
    // The window does not close by itself, so windowClosing routes to closeWindow. There,
    // answering cancel or a failed save leaves the window open.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    tbSearch.setPreferredSize(new Dimension(23, 23));
    tbSearch.setToolTipText("Show Search");
    tbSearch.setIcon(Icon.get("FindAgain16.gif"));
    tbSearch.setSelected(true);
    tbSearch.setMargin(new Insets(0, 0, 0, 0));
    tbSearch.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tbSearch_actionPerformed(e);
      }
    });
    lblPopupSide.setIcon(Icon.get("PopupSide.GIF"));
    lblPopupSide.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        lblPopupSide_mouseClicked(e);
      }
    });
    flowLayout1.setVgap(0);
    pnlSearch.setLayout(flowLayout1);
    pnlSearch.setBackground(new Color(210, 210, 250));
    pnlSearch.setOpaque(true);
    pnlSearch.setBorder(BorderFactory.createEtchedBorder());
    add(pnlSearch, BorderLayout.EAST);
    cmdHelp.setPreferredSize(new Dimension(23, 23));
    cmdHelp.setToolTipText("Help!");
    cmdHelp.setIcon(Icon.get("Help16.gif"));
    cmdHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdHelp_actionPerformed(e);
      }
    });
    // The saved toggle state replaces the default of selected. Calling the handler with null then
    // sets the panel's visibility to match and writes the state back.
    Preferences.get(getPreferencesBase()+".tbSearch", tbSearch);
    tbSearch_actionPerformed(null);
    setSize(800,600);
    // The saved window preference is read after the 800x600 default is set, so a stored size or
    // position wins.
    Preferences.get(getPreferencesBase()+".window",this);
  }

  void cmdHelp_actionPerformed(ActionEvent e) {
    Help.showHelp(this, getPreferencesBase());
  }

  /**
   * Each toggle both shows or hides the search panel and saves the new state.
   */
  void tbSearch_actionPerformed(ActionEvent e) {
    pnlSearch.setVisible(tbSearch.isSelected());
    Preferences.set(getPreferencesBase()+".tbSearch", tbSearch);
  }

  /**
   * Shows the search panel without changing the toggle, so the button and the panel can disagree
   * until the next toggle.
   */
  void lblPopupSide_mouseClicked(MouseEvent e) {
    pnlSearch.setVisible(true) ;
  }

  protected void windowOpened() {}

  public String getPreferencesTag() {return getClass().getName();}
  /**
   * For example, DBID 3 and SeriesID 17 give "Series:3:17". With no series the ID is just
   * "Series".
   */
  public String getFrameID() {
    if (getSeries()==null) return "Series";
    return "Series:" + getSeries().getDBID() + ":" + getSeries().getSeriesID();
  }
  public void altered(DBObject dbo, String strAction) {throw new UnsupportedOperationException("Not supported yet.");}

  /**
   * Returns a one-element array holding the series, or an empty array when none is loaded, never
   * null.
   */
  public DBObject[] getSelected() {
    if (series != null) {
      DBObject[] dbos = new DBObject[1];
      dbos[0] = series;
      return dbos;
    }
    return new DBObject[0];
  }

  /**
   * Of these command methods, only close, save and print have a body.
   */
  public void CMDClose() {closeWindow();}

  public void CMDSave() {save();}
  public void CMDOpen() {}
  public void CMDDelete() {}
  public void CMDRefresh() {}
  public void CMDPrintListing() {}
  public void CMDPreferences() {}
  public void setPreferencesFlavor(String str, String strDefault) {}

  public void setData(DBObject[] dbos, String strContent) {}
  public void setData(TableModel modelPM, String strContentPM) {}

  /**
   * Holds the last identifier checked, and starts empty so the first non-blank value counts as a
   * change.
   */
  String strLastTest ="";
  /** check the series identifier when it has changed since the last check */
  void checkSeriesID() {
    // The check runs only for a non-blank series value that differs from strLastTest. It then
    // records the Series field's text and commits, and a failed commit is shown to the user.
    String strTestValue = series.getSeries();
    if (!StringExtras.isBlankNULL(strTestValue)) {
      if (!strLastTest.equals(strTestValue)) {
        strLastTest = getControls().getSeries().getText();
        try {
          context.commit();
        } catch (SQLException ex) {
          Message.msg(this, "Error validating invoice", ex);
        }
      }
    }
  }
  // implement ActionListener
  public void actionPerformed(ActionEvent e) {
    String str = e.getActionCommand();
    // Spaces and colons are removed, so "Series:" or "Series " also match "Series" and retitle the
    // window.
    str = StringExtras.removeChars(str, " :");
    if (str.equals("Series")) {
      updateTitle();
    }
  }

  /**
   * Requires a loaded series, since it calls series.isDirty directly.
   */
  public boolean isDirty() {
    return series.isDirty();
  }
  public boolean closeWindow() {
    boolean bClosed = false;
    if (series == null) {
      dispose();
      bClosed = true;
    }
    // The controls are committed before the dirty check, so that check sees the committed state.
    getControls().commit();
    if (series != null && isDirty()) {
      // yes / no / cancel question
      int nReturn = Question.question(this,
          "Closing series editor.",
          "Save changes to series " + series.getSeries() + "?",
          14);
      // A return of 2 saves and closes only if the save succeeds, and 4 closes without saving. Any
      // other answer keeps the window open and returns false.
      if (nReturn==2) {
        // save changes
        if (save()) {
          dispose();
          bClosed = true;
        }
      } else if (nReturn==4) {
        // discard changes
        dispose();
        bClosed = true;
      }
    } else {
      dispose();
      bClosed = true;
    }
    // The window preference is stored on every close attempt, even when the window stays open.
    Preferences.set(getPreferencesBase()+".window",this);
    if (bClosed) {
      // "Close CMD" is broadcast only when the window really closed with a series loaded.
      if (series!=null) Broadcaster.broadcast(new WindowEvent(this, series, "Close CMD"));
    }
    return bClosed;
  }

  public String getPreferencesBase() {
    return "SeriesEditor";
  }

  /** get values from UI objects
   */
  public void getValues() {
    // Control values go into the bound record before listeners get "GetValues CMD".
    getControls().getValues();
    Broadcaster.broadcast(new WindowEvent(this, series, "GetValues CMD"));
  }

  /** save user changes
   */
  public boolean save() {
    // verify proper access level
    if (!context.hasAccess(4096, 4)) {
      // When the access check fails, nothing is read from the controls or saved, and false is
      // returned.
      Message.msg(this, "No Access!",
          "Not able to save changes to series. "+
          "User does not have 'Update' access to 'Configurator'.");
      return false;
    }
    try {
      // The connection is taken before the values are read and is used only for saving the series
      // record.
      Connection conn = context.getAnyConnection();
      getValues();
      if (isDataValid()) {
        // The record, then its attachments, are saved, and then the context commits. "Save CMD" is
        // broadcast, and a second commit follows the listeners.
        series.save(conn);
        getControls().getAttachments().save();
        context.commit();
        Broadcaster.broadcast(new WindowEvent(this, series, "Save CMD"));
        context.commit();
        return true;
      } else {
        // Invalid data still ends in a commit, and save returns false.
        context.commit();
      }
    } catch (SQLException ex) {
      // An SQLException from any step is shown to the user, and save then returns false.
      Message.msg(this, "Error saving series", ex);
    }
    return false;
  }
  // WindowListener methods
  public void windowOpened(java.awt.event.WindowEvent e) {
    windowOpened();
    // A new series gets focus in the Series field as soon as the window opens.
    if (series.isNew()) getControls().getSeries().requestFocus();
  }
  public void windowClosing(java.awt.event.WindowEvent e) {
    // The close result is ignored here, since DO_NOTHING_ON_CLOSE already keeps the window open
    // when closeWindow does not dispose it.
    closeWindow();
  }
  public void windowClosed(java.awt.event.WindowEvent e) {
  }
  public void windowDeactivated(java.awt.event.WindowEvent e) {
  }
  public void windowActivated(java.awt.event.WindowEvent e) {
  }
  public void windowDeiconified(java.awt.event.WindowEvent e) {
  }
  public void windowIconified(java.awt.event.WindowEvent e) {
  }
  public void CMDPrint() {
    try {
      // Prints only when a printer name comes back, and any exception from choosing a printer or
      // printing is reported in a message.
      String strPrinter = QuickPrint.activate(this, "Print Series");
      if (strPrinter != null) {
        SeriesEditorPrint prt = new SeriesEditorPrint(context, series);
        prt.print(this,strPrinter);
      }
    } catch (Exception ex) {
      Message.msg(this, "Error printing series.", ex);
    }
  }
}
