/*
 * Contract for extractors that turn one certificate into an ordered list of entries, possibly
 * several per call.
 */
package com.tordafen.certviewer.details;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Extracts data from a certificate.
 *
 */
public interface CertificateDataEntriesExtractor {

    List<CertificateDataEntry> extract(X509Certificate certificate) throws IOException;
}
