/*
 * Shares two constants: one resource bundle for all viewer texts, loaded through BundleHelper when
 * the class is first used, and the platform line separator.
 */
package com.tordafen.certviewer.resources.i18n;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

public final class CertViewerMessages {

    private CertViewerMessages() {
    }

    public static final ResourceBundle bundle = BundleHelper.getBundle(CertViewerMessages.class);
    public static final String NEW_LINE = System.getProperty("line.separator");

}
