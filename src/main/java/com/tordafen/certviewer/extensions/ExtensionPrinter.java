/*
 * Contract that turns one decoded extension value into display text; print may throw IOException.
 */
package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

interface ExtensionPrinter {
	
	String print(final ASN1Primitive input) throws IOException;

}
