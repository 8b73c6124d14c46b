package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;

class InhibitAnyPolicyPrinter implements ExtensionPrinter {

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        // Expects a set of integers; each is printed space-separated inside braces, so an empty
        // set yields "{}".
        final ASN1Set asn1Set = ASN1Set.getInstance(input);
        final StringBuilder extension = new StringBuilder("{");

        for (int s = 0; s < asn1Set.size(); s++) {
            final ASN1Integer derInteger = ASN1Integer.getInstance(asn1Set.getObjectAt(s));
            // intValue truncates integers wider than 32 bits.
            extension.append(derInteger.getValue().intValue());

            if (s < asn1Set.size() - 1) {
                extension.append(" ");
            }
        }
        extension.append("}");
        return extension.toString();
    }
}
