/*
 * Labels two one-byte octet string values through the bundle and prints any other value raw.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * The GIPCPSTREG01Printer class.
 */
class GIPCPSTREG01Printer implements ExtensionPrinter {


	@Override
	public String print(final ASN1Primitive input) throws IOException {
		final ASN1OctetString cardCategory = (ASN1OctetString) input;
		
		// toString renders the bytes as "#" followed by hex, and substring(1) drops the "#". So
		// "#80" looks up key "certviewer.extension.gip.card.category.80", while for example "#01"
		// is returned as "#01".
		if (cardCategory.toString().equals("#00") || cardCategory.toString().equals("#80")) {
			return CertViewerMessages.bundle.getString("certviewer.extension.gip.card.category." + cardCategory.toString().substring(1));
		}
		
		return cardCategory.toString();
	}
}
