/*
 * Prints a sequence of strings one per line, in encoded order.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;

/**
 * The GIPCPSStructureSpecializationPrinter class.
 */
class GIPCPSStructureSpecializationPrinter implements ExtensionPrinter {


	@Override
	public String print(final ASN1Primitive input) throws IOException {
		final ASN1Sequence specialites = ASN1Sequence.getInstance(input);

		Enumeration<?> e = specialites.getObjects();

		StringBuilder sb = new StringBuilder();
		while (e.hasMoreElements())	{
			// Each element is cast to ASN1String, so a non-string element throws
			// ClassCastException. Every line, including the last, ends with the newline constant,
			// and an empty sequence gives an empty string.
			ASN1String specialite = (ASN1String) e.nextElement();
			sb.append(specialite + CertViewerMessages.NEW_LINE);
		}

		return sb.toString();
	}
}
