/*
 * Builds the signature-algorithm detail entry of a certificate through one shared instance: a
 * localized label, the algorithm name as the value, and a details text that adds the algorithm
 * OID.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.security.cert.X509Certificate;

class SignatureAlgorithmExtractor implements CertificateDataEntryExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new SignatureAlgorithmExtractor();

    private SignatureAlgorithmExtractor() {
    }

    @Override
    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {
        String name = CertViewerMessages.bundle.getString("certviewer.details.field.signature.algorithm");
        String value = certificate.getSigAlgName();
        // For example, SHA256withRSA gives the details "SHA256withRSA (1.2.840.113549.1.1.11)".
        String details = value + " (" + certificate.getSigAlgOID() + ")";

        return CertificateDataEntry.ofField(name, value, details);
    }
}
