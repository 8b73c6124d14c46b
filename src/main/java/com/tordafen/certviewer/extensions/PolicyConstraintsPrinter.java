/*
 * Prints a policy constraints sequence as one line per tagged element. Tag 0 and tag 1 get their
 * localized names followed by the skip count. print walks the sequence, and printPolicy renders
 * each element.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

/**
 * The PolicyConstraintsPrinter class.
 */
class PolicyConstraintsPrinter implements ExtensionPrinter {


	@Override
	public String print(final ASN1Primitive input) throws IOException {
		final String nl = CertViewerMessages.NEW_LINE;
		final StringBuilder extension = new StringBuilder();
		// This is a plain cast, so a value that is not a sequence throws ClassCastException, as
		// does any element that is not tagged.
		final ASN1Sequence policyConstraints = (ASN1Sequence) input;

		for (Enumeration<?> enumeration = policyConstraints.getObjects(); enumeration.hasMoreElements(); ) {
			final ASN1TaggedObject taggedObject = (ASN1TaggedObject) enumeration.nextElement();
			extension.append(printPolicy(taggedObject, nl));
		}
		return extension.toString();
	}

	private String printPolicy(final ASN1TaggedObject taggedObject, final String nl) {
		final StringBuilder policy = new StringBuilder();
		ASN1Integer skipCerts = null;
		switch (taggedObject.getTagNo()) {
		case 0:
			// Implicit tagging: the tagged content is read directly as the SkipCerts integer.
			skipCerts = ASN1Integer.getInstance(taggedObject, false);
			policy.append(CertViewerMessages.bundle.getString("certviewer.extension.require.explicit.policy") + " : ");
			break;
		case 1:
			skipCerts = ASN1Integer.getInstance(taggedObject, false);
			policy.append(CertViewerMessages.bundle.getString("certviewer.extension.inhibit.policy.mapping") + " : ");
			break;
		// Any other tag gets neither a label nor a number, but still contributes an empty line.
		default:
			break;
		}

		// For example, tag 0 with value 2 yields the explicit-policy label, " : 2" and a newline.
		// intValue truncates counts wider than 32 bits.
		if (skipCerts != null) {
			policy.append(skipCerts.getValue().intValue());
		}
		policy.append(nl);
		return policy.toString();
	}

}
