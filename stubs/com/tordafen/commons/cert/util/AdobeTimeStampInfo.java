/*
 * Stand-in for the maker's commons library, which no registry serves: the Adobe time stamp
 * extension value, SEQUENCE { version INTEGER, location GeneralName, requiresAuth BOOLEAN
 * DEFAULT FALSE }.
 */
package com.tordafen.commons.cert.util;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.GeneralName;

public class AdobeTimeStampInfo extends ASN1Object {

	public static final ASN1ObjectIdentifier AdobeTimeStamp = new ASN1ObjectIdentifier("1.2.840.113583.1.1.9.1");
	public static final ASN1ObjectIdentifier AdobeArchivalRevInfo = new ASN1ObjectIdentifier("1.2.840.113583.1.1.9.2");

	private final ASN1Integer version;
	private final GeneralName location;
	private final ASN1Boolean requiresAuth;

	private AdobeTimeStampInfo(ASN1Sequence sequence) {
		version = ASN1Integer.getInstance(sequence.getObjectAt(0));
		location = GeneralName.getInstance(sequence.getObjectAt(1));
		requiresAuth = sequence.size() > 2 ? ASN1Boolean.getInstance(sequence.getObjectAt(2)) : ASN1Boolean.FALSE;
	}

	public static AdobeTimeStampInfo getInstance(Object object) {
		if (object instanceof AdobeTimeStampInfo) {
			return (AdobeTimeStampInfo) object;
		}
		return new AdobeTimeStampInfo(ASN1Sequence.getInstance(object));
	}

	public GeneralName getLocation() {
		return location;
	}

	public ASN1Boolean getRequiresAuth() {
		return requiresAuth;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		ASN1EncodableVector vector = new ASN1EncodableVector();
		vector.add(version);
		vector.add(location);
		if (requiresAuth.isTrue()) {
			vector.add(requiresAuth);
		}
		return new DERSequence(vector);
	}
}
