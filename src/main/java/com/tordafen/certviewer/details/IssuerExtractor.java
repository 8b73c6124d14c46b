/*
 * Supplies the issuer label key and the certificate's issuer principal to the shared principal
 * template; INSTANCE is registered among the field extractors.
 */
package com.tordafen.certviewer.details;

import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

/**
 * Extracts the issuer field from a certificate.
 *
 */
class IssuerExtractor extends AbstractX500PrincipalExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new IssuerExtractor();

    private IssuerExtractor() {
    }

    protected String getNameBundleKey() {
        return "certviewer.details.field.issuer";
    }

    protected X500Principal getPrincipal(X509Certificate certificate) {
        return certificate.getIssuerX500Principal();
    }
}
