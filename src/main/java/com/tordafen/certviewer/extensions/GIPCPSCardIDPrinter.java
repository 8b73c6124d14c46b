/*
 * Returns the value's ASN.1 string text unchanged. A value that is not an ASN1String throws
 * ClassCastException at the cast.
 */
package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;

/**
 * The GIPCPSCardIDPrinter class.
 */
class GIPCPSCardIDPrinter implements ExtensionPrinter {


	@Override
	public String print(final ASN1Primitive input) throws IOException {
		final ASN1String cardID = (ASN1String) input;
		return cardID.toString();
	}
}
