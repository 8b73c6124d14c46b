/*
 * Turns an integer value into a localized label by appending its decimal text to a bundle key
 * prefix.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * The GIPCPSProfessionCodePrinter class.
 */
class GIPCPSProfessionCodePrinter implements ExtensionPrinter {


	@Override
	public String print(final ASN1Primitive input) throws IOException {
		final ASN1Integer professionCode = (ASN1Integer) input;
		
		// Every code that occurs needs its own bundle entry. For example, value 10 looks up
		// "certviewer.extension.gip.card.profession.10".
		return CertViewerMessages.bundle.getString("certviewer.extension.gip.card.profession." + professionCode.toString());
	}
}
