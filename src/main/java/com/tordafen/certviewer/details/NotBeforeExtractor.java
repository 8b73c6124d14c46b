/*
 * Supplies the valid-from label key and the certificate's notBefore date to the date template;
 * INSTANCE is registered as the fifth field.
 */
package com.tordafen.certviewer.details;

import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Extracts the validity start date from a certificate.
 *
 */
class NotBeforeExtractor extends AbstractDateExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new NotBeforeExtractor();

    private NotBeforeExtractor() {
    }

    protected String getNameBundleKey() {
        return "certviewer.details.field.valid.from";
    }

    protected Date getDate(X509Certificate certificate) {
        return certificate.getNotBefore();
    }
}
