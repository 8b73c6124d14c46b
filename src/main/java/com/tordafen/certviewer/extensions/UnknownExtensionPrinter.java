package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Class <code>UnknownExtensionPrinter</code> is responsible
 *  for printing unknown extensions.
 */
class UnknownExtensionPrinter implements ExtensionPrinter {

	public String print(ASN1Primitive input) throws IOException {
		// Turns the DER encoding into a String using the platform default charset.
		return new String(input.getEncoded());
	}
}
