package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

class InhibitAnyPolicyPrinter implements ExtensionPrinter {

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        // The value is one SkipCerts integer; intValue truncates integers wider than 32 bits.
        final ASN1Integer derInteger = ASN1Integer.getInstance(input);
        return String.valueOf(derInteger.getValue().intValue());
    }
}
