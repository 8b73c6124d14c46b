/*
 * Contract for package extractors that turn a certificate into a single entry.
 */
package com.tordafen.certviewer.details;

import java.io.IOException;
import java.security.cert.X509Certificate;

/**
 * Extracts data from a certificate.
 *
 */
interface CertificateDataEntryExtractor {

    CertificateDataEntry extract(X509Certificate certificate) throws IOException;
}
