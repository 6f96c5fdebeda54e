/*
 * A transparent panel holding one bold blue label with a hand cursor, drawn as a clickable link.
 * Mouse clicks on the label are routed to click.
 */
package ingen.oasis.configurator.dlg.uc;

import javax.swing.JPanel;

public class SearchLink
	extends JPanel
{
	SelectSeries				sel;

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents()
	{
		lbl		= new javax.swing.JLabel();

		// Non-opaque, so the parent's background shows behind the link.
		setOpaque(false);
		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

		lbl.setFont(new java.awt.Font("Tahoma", 1, 11));
		lbl.setForeground(new java.awt.Color(0, 0, 204));
		lbl.setText("jLabel1");
		lbl.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		// The listener is attached to the label, not the panel, so only clicks on the text reach
		// click.
		lbl.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				click(evt);
			}
		});
		add(lbl);

	}// </editor-fold>//GEN-END:initComponents

	private void click(java.awt.event.MouseEvent evt)//GEN-FIRST:event_click
	{ //GEN-HEADEREND:event_click
		
	}//GEN-LAST:event_click


	// Variables declaration - do not modify//GEN-BEGIN:variables
 	private javax.swing.JLabel lbl;
	// End of variables declaration//GEN-END:variables


}
