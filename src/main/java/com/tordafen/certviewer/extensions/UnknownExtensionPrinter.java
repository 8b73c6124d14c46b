package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Class <code>UnknownExtensionPrinter</code> is responsible
 *  for printing unknown extensions.
 */
class UnknownExtensionPrinter implements ExtensionPrinter {

	public String print(ASN1Primitive input) throws IOException {
		// The DER encoding is shown as hex.
		return Utility.bytes2HexSplit(input.getEncoded(), 2);
	}
}
