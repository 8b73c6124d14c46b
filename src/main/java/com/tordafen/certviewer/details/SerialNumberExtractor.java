/*
 * Builds the serial number field from the two's-complement bytes of the serial. toByteArray can
 * add a leading zero byte, e.g. serial 128 gives bytes 00 80, and that byte is displayed too. The
 * details equal the value.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;
import java.security.cert.X509Certificate;

/**
 * Extracts the serial number from a certificate.
 *
 */
class SerialNumberExtractor implements CertificateDataEntryExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new SerialNumberExtractor();

    private SerialNumberExtractor() {
    }

    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {
        return CertificateDataEntry.ofField(CertViewerMessages.bundle.getString("certviewer.details.field.serial.number"),
                                             Utility.bytes2HexSplit(certificate.getSerialNumber().toByteArray(), 2));
    }
}
