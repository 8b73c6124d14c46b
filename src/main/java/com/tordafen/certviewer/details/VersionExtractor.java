/*
 * Builds the version entry of a certificate through one shared instance, from a localized label
 * and the version number prefixed with "V".
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.security.cert.X509Certificate;

class VersionExtractor implements CertificateDataEntryExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new VersionExtractor();

    private VersionExtractor() {
    }

    @Override
    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {
        // getVersion yields 1, 2 or 3, so a version 3 certificate shows as "V3"; this entry has no
        // separate details text.
        return CertificateDataEntry.ofField(
                CertViewerMessages.bundle.getString("certviewer.details.field.version"),
                "V" + certificate.getVersion()
        );
    }
}
