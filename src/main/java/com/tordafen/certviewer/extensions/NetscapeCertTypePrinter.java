/*
 * Decodes the bit string through NetscapeCertType into an int bitmask and tests each of eight flag
 * constants against it. Labels are fixed English text, not bundle lookups. Only the case where no
 * flag is set falls back to a localized message.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.utils.ArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.misc.NetscapeCertType;

/**
 * Prints the label of each flag set in the bit string, joined by ", ".
 */
class NetscapeCertTypePrinter implements ExtensionPrinter {

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        final List<String> labels = new ArrayList<>();
        // intValue packs the flag bits into one int, so each constant below can be tested with a
        // bitwise AND.
        final int flags = new NetscapeCertType(ASN1BitString.getInstance(input)).intValue();

        // Labels are appended in the order of these checks. For example, with sslClient and sslCA
        // set, "SSL CA" is added before "SSL Client".
        if ((flags & NetscapeCertType.objectSigningCA) != 0) {
            labels.add("Object signing CA");
        }
        if ((flags & NetscapeCertType.smimeCA) != 0) {
            labels.add("SMIME CA");
        }
        if ((flags & NetscapeCertType.sslCA) != 0) {
            labels.add("SSL CA");
        }
        if ((flags & NetscapeCertType.reserved) != 0) {
            labels.add("Reserved");
        }
        if ((flags & NetscapeCertType.objectSigning) != 0) {
            labels.add("Object signing");
        }
        if ((flags & NetscapeCertType.smime) != 0) {
            labels.add("SMIME");
        }
        if ((flags & NetscapeCertType.sslServer) != 0) {
            labels.add("SSL Serveur");
        }
        if ((flags & NetscapeCertType.sslClient) != 0) {
            labels.add("SSL Client");
        }
        if (labels.isEmpty()) {
            // Reached when no flag is set.
            return CertViewerMessages.bundle.getString("certviewer.extension.unknow");
        }

        return ArrayUtils.implode(labels, ", ");
    }

}
