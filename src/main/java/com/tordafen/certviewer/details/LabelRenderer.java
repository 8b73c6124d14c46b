/*
 * Renders cells of the details table, whose model gives the whole entry to every column. Column 0
 * shows the type icon and name, and column 1 shows the short value. The one label is reused for
 * every cell, so each call resets icon, text and colours.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.CertViewImages;
import com.tordafen.certviewer.utils.CertViewerUI;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class LabelRenderer extends JLabel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    public LabelRenderer() {
        // Opaque is needed so the per-cell background colour is actually painted.
        setOpaque(true);
        setFont(CertViewerUI.PLAIN_FONT);
    }

    public Component getTableCellRendererComponent(JTable table, Object label, boolean isSelected, boolean hasFocus, int row, int column) {

        Icon icon = null;
        // These defaults blank the cell for non-entry objects or other columns, clearing what the
        // previous cell left.
        String text= "";

        if (label instanceof CertificateDataEntry) {
            
            CertificateDataEntry entry = (CertificateDataEntry) label;

            if (column == 0) {
                icon = retrieveIcon(entry.getType());
                text = entry.getName();
            } else if (column == 1) {
                text = entry.getValue();
            }
        }

        setIcon(icon);
        setText(text);

        // Both branches set colours, because the reused label would otherwise keep the selection
        // colours.
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } else {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }

        return this;
    }

    private Icon retrieveIcon(CertificateDataEntryType type) {

        Icon icon = null;
       
        switch(type) {

        case FIELD:
            icon = CertViewImages.attributeIcon;
            break;

        case NON_CRITICAL_EXTENSION:
            icon = CertViewImages.extensionIcon;
            break;

        case CRITICAL_EXTENSION:
            icon = CertViewImages.criticalExtensionIcon;
            break;

        case PROPERTY:
            icon = CertViewImages.thumbprintIcon;
            break;

        // The default shares the thumbprint icon with PROPERTY.
        default:
            icon = CertViewImages.thumbprintIcon;
            break;
        }

        return icon;
    }
}
