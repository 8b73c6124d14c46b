/*
 * Formats one certificate date as a FIELD entry. extract looks up the localized date pattern and
 * the subclass's label key in the message bundle, applies the pattern to the date the subclass
 * picks, and returns an entry whose details equal its value.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Abstract strategy for dates extraction from certificates.
 *
 */
abstract class AbstractDateExtractor implements CertificateDataEntryExtractor {

    protected AbstractDateExtractor() {
    }

    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {
        // A new formatter is built on each call, so calls never share SimpleDateFormat state.
        SimpleDateFormat dateFormat = new SimpleDateFormat(CertViewerMessages.bundle.getString("certviewer.details.date.format"));
        String name = CertViewerMessages.bundle.getString(getNameBundleKey());
        String value = dateFormat.format(getDate(certificate));

        return CertificateDataEntry.ofField(name, value);
    }

    protected abstract String getNameBundleKey();

    protected abstract Date getDate(X509Certificate certificate);
}
