package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.misc.NetscapeCertType;

/**
 * Maps the bit string to one label only when it equals exactly one flag.
 */
class NetscapeCertTypePrinter implements ExtensionPrinter {

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        String extension = "";
        // intValue combines all set bits, so a value with several flags matches no single
        // constant.
        final NetscapeCertType netscapeCertType = new NetscapeCertType(ASN1BitString.getInstance(input));

        if (netscapeCertType.intValue() == NetscapeCertType.objectSigningCA) {
            extension = "Object signing CA";
        } else if (netscapeCertType.intValue() == NetscapeCertType.smimeCA) {
            extension = "SMIME CA";
        } else if (netscapeCertType.intValue() == NetscapeCertType.sslCA) {
            extension = "SSL CA";
        } else if (netscapeCertType.intValue() == NetscapeCertType.reserved) {
            extension = "Reserved";
        } else if (netscapeCertType.intValue() == NetscapeCertType.objectSigning) {
            extension = "Object signing";
        } else if (netscapeCertType.intValue() == NetscapeCertType.smime) {
            extension = "SMIME";
        } else if (netscapeCertType.intValue() == NetscapeCertType.sslServer) {
            // Labels here are fixed text, not bundle lookups, so they do not follow the locale.
            extension = "SSL Serveur";
        } else if (netscapeCertType.intValue() == NetscapeCertType.sslClient) {
            extension = "SSL Client";
        } else {
            // Reached for combined flags or no flags.
            extension = CertViewerMessages.bundle.getString("certviewer.extension.unknow");
        }

        return extension;
    }

}
