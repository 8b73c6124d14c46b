/*
 * Reads the value as an IA5 string, wraps it as a Netscape revocation URL and returns its text.
 * One instance serves both revocation URL OIDs.
 */
package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.misc.NetscapeRevocationURL;

class NetscapeRevocationURLPrinter implements ExtensionPrinter {

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        final NetscapeRevocationURL url = new NetscapeRevocationURL(ASN1IA5String.getInstance(input));
        return url.getString();
    }
}
