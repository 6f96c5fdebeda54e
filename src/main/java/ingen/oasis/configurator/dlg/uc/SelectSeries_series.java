/*
 * Checkbox row for one series in the SelectSeries dialog, labelled with the series code and
 * trimmed description; clicking it hands that series to the dialog's accept, which closes the
 * dialog with that choice.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import norian.util.NString;

public class SelectSeries_series extends JCheckBox
    implements ActionListener
{
    SelectSeries dlg;
    CFG_SERIES series;
    
    public SelectSeries_series(
        SelectSeries dlg, 
        CFG_SERIES series)
    {
        this.dlg = dlg;
        this.series = series;
        setText(series.getSeries() + " - " + NString.trim(series.getDescription()));
        addActionListener(this);
    }

    public CFG_SERIES getSeries() {
        return series;
    }
    
    /**
     * A JCheckBox fires this on every click, including one that unchecks the box, so the series is
     * accepted either way.
     */
    public void actionPerformed(ActionEvent e) {
        dlg.accept(series);
    }
}
