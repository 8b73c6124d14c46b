/*
 * Builds the Details tab for one X509 certificate. A combo box picks a DetailsDisplayMode, a table
 * lists the certificate's entries for that mode through CertDetailsTableModel, and a text area
 * below shows the full value of the selected row. Changing the combo calls setViewMode on the same
 * table model and empties the text area. Selecting a row asks that model for the row's details
 * string. A button at the bottom hands the certificate to DownloadCertificateListener to be
 * written out.
 */
package com.tordafen.certviewer;

import com.tordafen.certviewer.details.CertDetailsTableModel;
import com.tordafen.certviewer.details.CertificateDataEntry;
import com.tordafen.certviewer.details.DetailsDisplayMode;
import com.tordafen.certviewer.details.DetailsDisplayModeModel;
import com.tordafen.certviewer.details.DetailsDisplayModeRenderer;
import com.tordafen.certviewer.details.LabelRenderer;
import com.tordafen.certviewer.listeners.DownloadCertificateListener;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.CertViewerUI;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.security.cert.X509Certificate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CertDetailsViewPanel extends JPanel  {
	private static final long serialVersionUID = 1L;

	/**
	 * Backs the combo box; showComboItemStateChanged reads the chosen mode from this same instance
	 * rather than from the combo itself.
	 */
	private transient DetailsDisplayModeModel detailsDisplayModeModel; 

	/**
	 * Shared by the table and both listeners. No row sorter is installed, so indexes from the
	 * table's selection are passed straight to getDetails as model rows.
	 */
	private transient CertDetailsTableModel certDetailsTableModel;
	private JTable certDetailsTable;
    private JTextArea fieldText;
    	
	public CertDetailsViewPanel(X509Certificate certificate) {
		detailsDisplayModeModel = new DetailsDisplayModeModel();
        final JComboBox<DetailsDisplayMode> showCombo = new JComboBox<>(detailsDisplayModeModel);
        showCombo.setRenderer( new DetailsDisplayModeRenderer() );
        showCombo.setFont(CertViewerUI.PLAIN_FONT);
        // Preferred and minimum sizes are both pinned, and the fill is NONE, so GridBagLayout
        // keeps the combo 200 pixels wide instead of stretching it across its two-column cell.
        showCombo.setPreferredSize(new Dimension(200, 23));
        showCombo.setMinimumSize(new Dimension(200, 23));
        
        fieldText = new JTextArea(5, 20);
        fieldText.setFont(CertViewerUI.PLAIN_FONT);
        fieldText.setEditable(false);
        fieldText.setLineWrap(true);
        fieldText.setWrapStyleWord(false);
        fieldText.setMargin(new Insets(1, 1, 0, 1));
        
        certDetailsTable = new JTable();
        certDetailsTable.setFont(CertViewerUI.PLAIN_FONT);
        certDetailsTable.getTableHeader().setFont(CertViewerUI.PLAIN_FONT);
        // LabelRenderer draws a cell only if the table model reports CertificateDataEntry as that
        // column's class.
        certDetailsTable.setDefaultRenderer(CertificateDataEntry.class, new LabelRenderer());
        certDetailsTable.setRowHeight(19);
        certDetailsTable.setShowGrid(false);
        certDetailsTable.setRowMargin(0);
        certDetailsTable.getColumnModel().setColumnMargin(0);
        
        // The table starts in ALL mode whatever the combo shows first, because the combo's value
        // is only read after its first change.
        certDetailsTableModel = new CertDetailsTableModel(certificate, DetailsDisplayMode.ALL);
        certDetailsTable.setModel(certDetailsTableModel);
        // Single selection keeps getSelectedRow equal to the one row whose details are shown.
        certDetailsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		certDetailsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
                certDetailsTableSelectionChanged();
            }
        });
		
		JPanel buttonsPanel = new JPanel();
        buttonsPanel.setOpaque(false);
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
        JButton copyToFileButton = new JButton (CertViewerMessages.bundle.getString("certviewer.copy.to.file.button"));
        copyToFileButton.setFont(CertViewerUI.PLAIN_FONT);
        copyToFileButton.addActionListener(new DownloadCertificateListener(this, certificate));
        buttonsPanel.add(copyToFileButton);
		
        JLabel showLabel = new JLabel(CertViewerMessages.bundle.getString("certviewer.details.show")) ;
        showLabel.setFont(CertViewerUI.PLAIN_FONT);
        // Grid layout: row 0 holds the label and the combo, with the combo spanning columns 1 and
        // 2. Rows 1 and 2 hold the table and the text area across all three columns, each with
        // weighty 1, so they share extra height equally. Row 3 holds the right-aligned button bar.
        setLayout(new GridBagLayout());
        setOpaque(false);
        add(showLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
        add(showCombo, new GridBagConstraints(1, 0, 2, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 10), 0, 0));
        
        add(new JScrollPane(certDetailsTable), new GridBagConstraints(0, 1, 3, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
        add(new JScrollPane(fieldText), new GridBagConstraints(0, 2, 3, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(5, 10, 6, 10), 0, 0));
        add(buttonsPanel, new GridBagConstraints(0, 3, 3, 1, 1, 0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 6, 5), 0, 0));

        // JComboBox sends a DESELECTED event for the old item and a SELECTED event for the new
        // one, so this handler can run twice for one pick. Each run reads the model's current
        // selection, so both runs apply the same mode.
        showCombo.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
                showComboItemStateChanged();
            }
        });
	}
	private void certDetailsTableSelectionChanged() {
		int selectedRow = certDetailsTable.getSelectedRow();
		// The row is -1 when nothing is selected. In that case the text is left as it was;
		// clearing it on a mode change is done by showComboItemStateChanged.
		if (selectedRow == -1)return;
		
		fieldText.setText(certDetailsTableModel.getDetails(selectedRow));
	}

    private void showComboItemStateChanged() {
    	certDetailsTableModel.setViewMode(detailsDisplayModeModel.getSelectedEnumItem());
        // The old text described a row of the previous mode, which may no longer be listed, so it
        // is cleared.
        fieldText.setText("");
    }
}
