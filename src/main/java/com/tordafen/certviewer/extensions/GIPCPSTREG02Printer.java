/*
 * Labels small integer values through the bundle and prints larger ones as decimal text.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * The GIPCPSTREG02Printer class.
 */
class GIPCPSTREG02Printer implements ExtensionPrinter {


	@Override
	public String print(final ASN1Primitive input) throws IOException {
		final ASN1Integer cardType = (ASN1Integer) input;
		
		// Values below 4 take a label; for example, 2 looks up
		// "certviewer.extension.gip.card.type.2". A value of 4 or more, such as 7, is returned as
		// "7".
		if (cardType.getValue().intValue() < 4) {
			return CertViewerMessages.bundle.getString("certviewer.extension.gip.card.type." + cardType.getValue().intValue());
		}
		
		return cardType.toString();
	}
}
