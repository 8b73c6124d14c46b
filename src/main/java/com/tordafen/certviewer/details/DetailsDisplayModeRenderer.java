/*
 * Shows each display mode in the Show combo as localized text. A mode's key is
 * "certviewer.details.show." plus its enum name in lower case, so ALL looks up
 * "certviewer.details.show.all". Any other value passes unchanged to the default rendering.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.awt.Component;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders each display mode of the "Show" combo with its text from the bundle.
 */
public class DetailsDisplayModeRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Object text = value;
        if (value instanceof DetailsDisplayMode) {
            // Locale.ROOT keeps the lower-casing the same whatever the default locale, so the key
            // always matches the bundle.
            text = CertViewerMessages.bundle.getString("certviewer.details.show." + ((DetailsDisplayMode) value).name().toLowerCase(Locale.ROOT));
        }
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
