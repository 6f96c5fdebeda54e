/*
 * Keeps at most one selected component and shows which one it is by colour: the component losing
 * selection goes back to light grey and the newly selected one turns pale cyan.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import java.awt.Color;
import java.awt.Component;

public class SelectionModel {
    
    static Color colorNormal = new Color(240, 240, 240);
    static Color colorSelected = new Color(204, 255, 255);
    
    /**
     * The current selection; null means nothing is selected.
     */
    Component cmp = null;

    public static Color getSelectedColor() {
        return colorSelected;
    }

    /**
     * True only when the selected component is an Option panel whose record is this exact object;
     * false when nothing is selected.
     */
    public boolean isSelected(CFG_SERIES_OPTION opt) {
        boolean bEq = false;
        if (cmp instanceof Option) {
          Option oC = (Option)cmp;
          if (oC.getOptionData()==opt) bEq = true;
        }
        return bEq;
    }
    
    public void setSelected(Component cmp) {
        Component cmpLast = this.cmp;
        
        // The field is cleared before the old component is repainted, so any check of isSelected
        // made during that repaint already reports it as unselected.
        this.cmp = null;
        
        if (cmpLast != null) {
            cmpLast.setBackground(colorNormal);
            cmpLast.repaint();
        }
        
        this.cmp = cmp;
        
        // Passing null clears the selection without highlighting anything.
        if (cmp != null) {
            cmp.setBackground(colorSelected);
            cmp.repaint();
        }
    }
    
    public Component getSelected() {
        return cmp;
    }
    
    public boolean isSelected(Component cmp) {
        return this.cmp == cmp;
    }

    
}
