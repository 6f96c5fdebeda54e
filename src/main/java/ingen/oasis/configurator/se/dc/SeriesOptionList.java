/*
 * Swing panel that shows the options of one CFG_SERIES as a vertical stack of Option components
 * and lets the user add, reorder, copy, paste and remove them. bind stores the series and calls
 * update, which clears the stack and rebuilds it from series.getOptions. Every edit first changes
 * the series, then either appends one component through addOption or rebuilds everything through
 * update. A shared SelectionModel carries the selected option across rebuilds, and the UserContext
 * from the constructor is passed to every series and editor call.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.se.dc.sol.AlphaNumericEditor;
import ingen.oasis.configurator.se.dc.sol.ListEditor;
import ingen.oasis.configurator.se.dc.sol.Option;
import ingen.oasis.configurator.se.dc.sol.SelectionModel;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import istad.chs.Frame;
import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.swing.GUI;
import istad.swing.Message;
import istad.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SeriesOptionList extends JPanel implements IControl
{
  /**
   * Set once in the constructor and passed to every series, editor and Option call.
   */
  UserContext           context; 
  ControlFactory        cf;
  CFG_SERIES            series;
  /**
   * Lives across rebuilds: addOption checks it for each new component, so the selection survives
   * update.
   */
  SelectionModel        modelSelection = new SelectionModel();

  private JPanel jPanel1;
  private JPanel pnlContent;
  private JScrollPane sp;

  /** Adjusts size to fit show controls */
  @Override
  public void adjust()
  {
  }

  /** Bind control to DBObject  */
  @Override
  public void bind( DBObject d )
  {
    // Any other DBObject is ignored, and the series shown before stays shown.
    if( d instanceof CFG_SERIES )
    {
      series = (CFG_SERIES)d;
      update();
    }
  }

  /** Update the control from data source */
  @Override
  public void update()
  {
    // Before bind, series is null, so the call fails inside this try and is only logged. A failure
    // partway through leaves the components added so far.
    try{
      // Every rebuild starts from an empty panel, so each option appears once however often update
      // runs.
      pnlContent.removeAll();
      for( CFG_SERIES_OPTION opt :series.getOptions( context ) )
      {
        addOption( opt );
      }
      pnlContent.revalidate();
      jPanel1.repaint();
    }
    catch( Exception ex ){ Debug.log( ex );}
  }

  public SelectionModel getSelectionModel()
  {
    return modelSelection;
  }

  public void setSelected( Option opt )
  {
    modelSelection.setSelected( opt );
  }

  void addOption( CFG_SERIES_OPTION opt ) throws SQLException
  {
    Component oC = new Option( context, this, opt );
    pnlContent.add( oC );
    // Layout is redone after each single add, so an option added by the add or paste commands
    // appears at once without a full update.
    pnlContent.invalidate();
    pnlContent.validate();
    jPanel1.invalidate();
    jPanel1.validate();jPanel1.repaint();
    sp     .repaint();
    // Selection is kept by option data, not by component: after a rebuild, the new component for
    // the same option is made selected again.
    if( getSelectionModel().isSelected( opt ) )
      getSelectionModel().setSelected( oC );
  }

  public void addListOption() throws SQLException
  {
    // The command only works while this panel is visible; otherwise the user is asked to open the
    // Options tab and retry.
    if( this.isVisible() )
    {
      // The option is created in the series before editing. If the editor returns false it is
      // removed again, so a cancelled add leaves the series as it was.
      CFG_SERIES_OPTION opt = series.addListOption( context );
      boolean b = ListEditor.activate( context, this, opt );
      if( b )
        addOption( opt );
      else
        series.remove( opt );
    }
    else
    {
      Message.msg( this, "Options not selected", "Please select the 'Options' tab and retry command" );
    }
  }

  public void addPrefixOption() throws SQLException
  {
    if( this.isVisible() )
    {
      // Same create, edit, then keep-or-remove sequence as addListOption, using the list editor
      // for the prefix option.
      CFG_SERIES_OPTION opt = series.addPrefixOption( context );
      boolean b = ListEditor.activate( context, this, opt );
      if( b )
        addOption( opt );
      else
        series.remove( opt );
    }
    else
    {
      Message.msg( this, "Options not selected", "Please select the 'Options' tab and retry command" );
    }
  }


  public void addAlphaNumeric() throws SQLException
  {
    if( this.isVisible() )
    {
      CFG_SERIES_OPTION opt = series.addAlphaNumeric( context );
      // Same sequence, with the alphanumeric editor deciding whether the new option is kept.
      boolean b = AlphaNumericEditor.activate( context, this, opt );
      if( b )
        addOption( opt );
      else
        series.remove( opt );
    }
    else
    {
      Message.msg( this, "Options not selected", "Please select the 'Options' tab and retry command" );
    }
  }

  public void addNumeric() throws SQLException
  {
    if( this.isVisible() )
    {
      CFG_SERIES_OPTION opt = series.addNumeric( context );
      // The numeric option is edited with the same AlphaNumericEditor.
      boolean b = AlphaNumericEditor.activate( context, this, opt );
      if( b )
        addOption( opt );
      else
        series.remove( opt );
    }
    else
    {
      Message.msg( this, "Options not selected", "Please select the 'Options' tab and retry command" );
    }
  }


  public void addDash() throws SQLException
  {
    if( this.isVisible() )
    {
      // A dash needs no editing, so it is added to the series and shown at once.
      CFG_SERIES_OPTION opt = series.addDash( context );
      addOption( opt );
    }
    else
    {
      Message.msg( this, "Options not selected", "Please select the 'Options' tab and retry command" );
    }
  }

  /** Commit changes to data source */
  @Override
  public void commit()
  {
  }

  @Override
  public Object doFind( String value, int type, Object previous )
  {
    return null;
  }

  /** Return current value of control */
  @Override
  public String getValue()
  {
    // Fixed text; this control shows a list rather than a single value.
    return "SeriesOptionList";
  }

  /** Get values from control */
  @Override
  public void getValues()
  {
  }

  /** Returns true is the data in the control is valid */
  @Override
  public boolean isDataValid()
  {
    return true;
  }

  /** Sets caption for control */
  @Override
  public void setCaption( String value )
  {
  }

  /** Set the control factory. Some controls require to create other controls */
  @Override
  public void setControlFactory( ControlFactory cf )
  {
    this.cf = cf;
  }

  /** Set edit mode  */
  @Override
  public void setEditable( int value )
  {
  }

  /** Set parameters for control */
  @Override
  public void setParameters( String value )
  {
  }

  /** Sets values in the control */
  @Override
  public void setValues()
  {
  }

  /** Setup control for named property */
  @Override
  public void setup( String name, String value )
  {
  }

  public void moveUp( Object o )
  {
    if( o instanceof Option )
    {
      Option oC = (Option)o;
      // Only Option components act; anything else passed in is ignored. The series reorders the
      // data, and update rebuilds the whole stack to match.
      series.moveUp( oC.getOptionData() );
      update();
    }
  }

  public void moveDown( Object o )
  {
    if( o instanceof Option )
    {
      Option oC = (Option)o;
      series.moveDown( oC.getOptionData() );
      update();
    }
  }

  public void copy( Object o )
  {
    if( o instanceof Option )
    {
      Option oC = (Option)o;
      // Only the option data goes to the shared clip, so paste can build a fresh copy from it.
      Frame.setClip( oC.getOptionData() );
    }
  }

  public void paste()
  {
    try
    {
      // Only dash and list options are pasted; a clip of another kind, or no clip, leaves the list
      // unchanged.
      if( Frame.getClip() instanceof CFG_SERIES_OPTION )
      {
        CFG_SERIES_OPTION oD = (CFG_SERIES_OPTION)Frame.getClip();
        if( oD.isDashOption() )
        {
          // A dash carries no settings, so a new one is added without copying.
          CFG_SERIES_OPTION oN = series.addDash( context );
          addOption( oN );
        }
        else if( oD.isListOption() )
        {
          CFG_SERIES_OPTION oN = series.addListOption( context );
          // A new list option is created in this series first and then takes its settings from the
          // copied one.
          oN.set( context, oD );
          addOption( oN );
        }
      }
    }
    catch( Exception ex )
    {
      // Errors from the series calls are shown to the user rather than only logged.
      Message.msg( this, "Error pasting item", ex );
    }
  }

  public void removeItem( Object o )
  {
    if( o instanceof Option )
    {
      Option oC = (Option)o;
      // The data is removed from the series and the whole stack is rebuilt.
      series.remove( oC.getOptionData() );
      update();
    }
  }

  public SeriesOptionList( UserContext context )
  {
    this.context = context;
    initComponents();
    // Must follow initComponents, which creates sp.
    GUI.setStandardScroll( sp );
  }

  private void initComponents()
  {
    sp = new JScrollPane();
    jPanel1 = new JPanel();
    pnlContent = new JPanel();

    setLayout( new BorderLayout() );

    // The flow wrapper keeps the box at its preferred size in the top left instead of stretching
    // it across the viewport.
    jPanel1.setLayout( new FlowLayout(FlowLayout.LEFT));

    pnlContent.setLayout( new BoxLayout( pnlContent, BoxLayout.Y_AXIS ) );

    jPanel1.add( pnlContent );

    sp.setViewportView( jPanel1 );

    add( sp, BorderLayout.CENTER );

  }

}
