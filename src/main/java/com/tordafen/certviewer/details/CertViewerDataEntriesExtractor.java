/*
 * Builds the full entry list for one certificate, in display order: fixed fields, then
 * non-critical extensions, then critical extensions, then the SHA-1 thumbprint properties. A
 * failure in the field or digest extractors propagates as IOException. A failing single extension
 * is only logged and skipped, so the other entries still appear.
 */
package com.tordafen.certviewer.details;

import com.tordafen.commons.utils.LPLogger;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Extracts data from a certificate in the context
 * of certificate display.
 *
 */
public class CertViewerDataEntriesExtractor implements CertificateDataEntriesExtractor {

    private static final LPLogger logger = LPLogger.getLogger(CertViewerDataEntriesExtractor.class);

    public CertViewerDataEntriesExtractor() {
    }

    public List<CertificateDataEntry> extract(X509Certificate certificate) throws IOException {

        List<CertificateDataEntry> entries = new ArrayList<CertificateDataEntry>();

        entries.addAll(CertificateFieldsDataEntryExtractor.INSTANCE.extract(certificate));
        entries.addAll(extractExtensions(certificate, certificate.getNonCriticalExtensionOIDs(), false));
        entries.addAll(extractExtensions(certificate, certificate.getCriticalExtensionOIDs(), true));
        entries.addAll(DigestEntriesExtractor.SHA1_INSTANCE.extract(certificate));

        return entries;
    }

    private Collection<CertificateDataEntry> extractExtensions(X509Certificate certificate, Set<String> oids, boolean critical) {

        Collection<CertificateDataEntry> entries = new ArrayList<CertificateDataEntry>();

        // A certificate with no extensions, such as a version 1 one, gives null sets.
        if (oids == null) {
            return entries;
        }

        // One extractor serves a whole OID set: its criticality is set once and its OID is
        // replaced before each extraction, so the calls must stay sequential.
        ExtensionExtractor extensionExtractor = new ExtensionExtractor();
        extensionExtractor.setCritical(critical);

        for (String oid : oids) {

            try {
                extensionExtractor.setOid(oid);
                entries.add(extensionExtractor.extract(certificate));
            } catch(Exception e) {
                logger.warn(e.getMessage(), e);
            }
        }

        return entries;
    }
}
