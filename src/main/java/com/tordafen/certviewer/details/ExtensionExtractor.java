/*
 * Builds the entry for one extension. Its name comes from CertExtensionNames and its printed text
 * from CertExtensions, both keyed by OID. The OID and criticality are set through package-private
 * setters before extract, so one instance can be reused across extensions.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.extensions.CertExtensionNames;
import com.tordafen.certviewer.extensions.CertExtensions;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.StringTokenizer;

/**
 * Extracts an extension from a certificate.
 *
 */
class ExtensionExtractor implements CertificateDataEntryExtractor {

    private String oid;
    private boolean critical;

    ExtensionExtractor() {
    }

    void setOid(String oid) {
        this.oid = oid;
    }

    void setCritical(boolean critical) {
        this.critical = critical;
    }

    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {

        String name = CertExtensionNames.getName(oid);

        // getExtensionValue returns the DER OCTET STRING wrapping the extension value, or null if
        // the certificate lacks that OID.
        byte[] extension = certificate.getExtensionValue(oid);

        String details = CertExtensions.printExtensionValue(oid, extension);
        String value = details;

        // Details always keep the full printed text; a text with one line or none stays as the
        // value unchanged.
        StringTokenizer tokenizer = new StringTokenizer(value, CertViewerMessages.NEW_LINE);
        
        // multi-line values keep only their first line as value
        if (tokenizer.countTokens() > 1) {
            value = tokenizer.nextToken();
        }

        return CertificateDataEntry.ofExtension(name, value, details, critical);
    }
}
