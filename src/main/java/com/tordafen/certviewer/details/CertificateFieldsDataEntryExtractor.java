/*
 * Produces one FIELD entry per fixed certificate attribute by running single-entry extractors in
 * the order the private constructor registers them. Version comes first and public key parameters
 * last. INSTANCE is the only instance. An exception from any extractor aborts the whole list.
 */
package com.tordafen.certviewer.details;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Extracts fields from a certificate.
 *
 */
class CertificateFieldsDataEntryExtractor implements CertificateDataEntriesExtractor {

    static final CertificateDataEntriesExtractor INSTANCE = new CertificateFieldsDataEntryExtractor();

    private Collection<CertificateDataEntryExtractor> fieldExtractors = new ArrayList<CertificateDataEntryExtractor>();
    
    /**
     * Registration order here becomes the row order of the fields in the table.
     */
    private CertificateFieldsDataEntryExtractor() {
        fieldExtractors.add(VersionExtractor.INSTANCE);
        fieldExtractors.add(SerialNumberExtractor.INSTANCE);
        fieldExtractors.add(SignatureAlgorithmExtractor.INSTANCE);
        fieldExtractors.add(IssuerExtractor.INSTANCE);
        fieldExtractors.add(NotBeforeExtractor.INSTANCE);
        fieldExtractors.add(NotAfterExtractor.INSTANCE);
        fieldExtractors.add(SubjectExtractor.INSTANCE);
        fieldExtractors.add(PublicKeyExtractor.INSTANCE);
        fieldExtractors.add(PublicKeyParametersExtractor.INSTANCE);
    }

    public List<CertificateDataEntry> extract(X509Certificate certificate) throws IOException {

        List<CertificateDataEntry> entries = new ArrayList<CertificateDataEntry>();

        for (CertificateDataEntryExtractor extractor : fieldExtractors) {
            entries.add(extractor.extract(certificate));
        }

        return entries;
    }
}
