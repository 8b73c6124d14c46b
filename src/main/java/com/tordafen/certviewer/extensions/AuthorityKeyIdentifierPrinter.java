/*
 * Renders the authority key identifier extension from its three optional parts: key identifier,
 * issuer names and issuer serial number. Each part is printed only when present, so an extension
 * that carries none gives an empty string.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

/*
Parses the Authority Key Identifier Extension
*/
class AuthorityKeyIdentifierPrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        AuthorityKeyIdentifier identifier = AuthorityKeyIdentifier.getInstance(input);
        String nl = CertViewerMessages.NEW_LINE;
        StringBuilder extension = new StringBuilder();
        byte[] keyId = identifier.getKeyIdentifierOctets();
        GeneralNames general = identifier.getAuthorityCertIssuer();
        BigInteger serial = identifier.getAuthorityCertSerialNumber();

        // The key identifier and the serial are shown in hex through the same helper, each on a
        // "label=value" line that ends in a newline.
        if (keyId != null) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.key.identifier") + "="
                    + Utility.bytes2HexSplit(keyId, 2) + nl);
        }
        if (general != null) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.certificate.issuer") + nl);
            GeneralName[] names = general.getNames();
            for (int i = 0; i < names.length; i++) {
                GeneralName name = names[i];

                // Issuer names are listed one per line, indented four spaces under the
                // certificate-issuer heading.
                extension.append("    ").append(Utility.formatGeneralName(name)).append(nl);
            }
        }
        if (serial != null) {
            // toByteArray gives the two's-complement form, so a serial of 128 is printed from the
            // two bytes 00 80 and keeps its leading zero byte.
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.certificate.serial.number") + "="
                    + Utility.bytes2HexSplit(serial.toByteArray(), 2) + nl);
        }

        return extension.toString();
    }
}
