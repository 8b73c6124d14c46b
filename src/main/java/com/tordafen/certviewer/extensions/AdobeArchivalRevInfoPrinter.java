package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/*
Printer for the AdobeArchivalRevInfo extension; prints nothing
*/
class AdobeArchivalRevInfoPrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        // Always returns an empty string, so the extension shows with no value text.
        return "";
    }


}
