/*
 * Builds a field entry for a principal such as the issuer or subject. extract reads the label
 * through the subclass's bundle key and takes the principal the subclass chooses. It then fills
 * the short value and the longer details from two separate Utility formatters applied to that same
 * principal.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

/**
 * Abstract strategy to extract a X500 principal.
 *
 */
abstract class AbstractX500PrincipalExtractor implements CertificateDataEntryExtractor {

    protected AbstractX500PrincipalExtractor() {
    }

    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {
        String name = CertViewerMessages.bundle.getString(getNameBundleKey());
        X500Principal principal = getPrincipal(certificate);
        String value = Utility.displayX500Attributes(principal);
        String details = Utility.formatX500Details(principal);

        return CertificateDataEntry.ofField(name, value, details);
    }

    protected abstract String getNameBundleKey();

    protected abstract X500Principal getPrincipal(X509Certificate certificate);
}
