/*
 * Supplies the valid-to label key and the certificate's notAfter date to the date template;
 * INSTANCE is registered as the sixth field.
 */
package com.tordafen.certviewer.details;

import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Extracts the validity end date from a certificate.
 *
 */
class NotAfterExtractor extends AbstractDateExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new NotAfterExtractor();

    private NotAfterExtractor() {
    }

    protected String getNameBundleKey() {
        return "certviewer.details.field.valid.to";
    }

    protected Date getDate(X509Certificate certificate) {
        return certificate.getNotAfter();
    }
}
