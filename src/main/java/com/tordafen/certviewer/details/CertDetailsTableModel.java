/*
 * Swing table model over the entries of one certificate. The constructor extracts every entry once
 * into certDataEntries, and setViewMode rebuilds the displayed subset by filtering that list with
 * the chosen mode. Each cell returns the whole entry object, and a renderer picks name or value by
 * column.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.utils.LPLogger;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class CertDetailsTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private static final LPLogger logger = LPLogger.getLogger(CertDetailsTableModel.class);

    private String[] headers;

    /**
     * Full, unfiltered list; replaced by the extractor's result in the constructor and only read
     * afterwards.
     */
    private transient List<CertificateDataEntry> certDataEntries = new ArrayList<CertificateDataEntry>();

    /**
     * Rows actually shown; cleared and refilled in place by setViewMode, so row indexes always
     * refer to this list.
     */
    private transient List<CertificateDataEntry> displayedCertDataEntries = new ArrayList<CertificateDataEntry>(); 

    /**
     * Any failure while building is only logged, so the model can be left with no rows.
     */
    public CertDetailsTableModel(X509Certificate cert, DetailsDisplayMode viewMode) {
        
        try {

            this.headers = new String[] { CertViewerMessages.bundle.getString("certviewer.details.field"), 
                                         CertViewerMessages.bundle.getString("certviewer.details.value") };

            CertViewerDataEntriesExtractor extractor = new CertViewerDataEntriesExtractor();

            certDataEntries = extractor.extract(cert);

            // The mode is applied only after extraction succeeds; if anything before it throws, no
            // rows are displayed.
            setViewMode(viewMode);

        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
        }
    }

    public void setViewMode(DetailsDisplayMode viewMode) {
       
        CertificateDataEntriesFilter filter = new CertificateDataEntriesFilter();

        displayedCertDataEntries.clear();
        displayedCertDataEntries.addAll(filter.filter(certDataEntries, viewMode));

        // A structure change, not only a data change, is fired, so the table also asks again for
        // columns and column classes.
        fireTableStructureChanged();
    }

    public String getDetails(int row) {
        return displayedCertDataEntries.get(row).getDetails();
    }

    public String getValue(int row) {
        return displayedCertDataEntries.get(row).getValue();
    }

    public int getRowCount() {
        return displayedCertDataEntries.size();
    }

    public int getColumnCount() {
        return headers.length;
    }

    public String getColumnName(int col) {
        return headers[col];
    }

    public Object getValueAt(int row, int col) {
        // The column is ignored: both columns get the same entry, and the renderer decides what to
        // draw.
        return displayedCertDataEntries.get(row);
    }

    public Class<? extends Object> getColumnClass(int col) {
        // The class is taken from the first displayed row's object, so this needs at least one
        // displayed row.
        return getValueAt(0, col).getClass();
    }
}
