/*
 * Subject variant of the X.500 principal extractor: it supplies the certificate's subject
 * principal and the bundle key of its label for the inherited extraction, through one shared
 * instance.
 */
package com.tordafen.certviewer.details;

import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

class SubjectExtractor extends AbstractX500PrincipalExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new SubjectExtractor();

    private SubjectExtractor() {
    }

    @Override
    protected String getNameBundleKey() {
        return "certviewer.details.field.subject";
    }

    @Override
    protected X500Principal getPrincipal(X509Certificate certificate) {
        return certificate.getSubjectX500Principal();
    }
}
