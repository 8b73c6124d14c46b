/*
 * Combo box model listing every display mode in declaration order, ALL first.
 */
package com.tordafen.certviewer.details;

import com.tordafen.uiutils.models.EnumComboBoxModel;

public class DetailsDisplayModeModel extends EnumComboBoxModel<DetailsDisplayMode> {

    protected void constructValues() {
        values = DetailsDisplayMode.values();
    }
}
