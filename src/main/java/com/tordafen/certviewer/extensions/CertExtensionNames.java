/*
 * Maps certificate extension OIDs in dotted form to display names. A static table pairs each OID
 * with a message key. It is filled once when the class initializes and is only read afterwards.
 * getName looks the OID up and resolves the key through CertViewerMessages.bundle, so the name
 * shown follows the bundle's text. An OID with no entry is shown as its raw dotted string.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.cert.util.AdobeTimeStampInfo;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.misc.MiscObjectIdentifiers;
import org.bouncycastle.asn1.x509.Extension;

public final class CertExtensionNames {

	/**
	 * Keys are the dotted strings returned by getId(), and lookup is an exact string match. An OID
	 * under a listed arc does not inherit that arc's name, and neither does one written in another
	 * form.
	 */
	private static final Map<String, String> EXTENSION_NAME_KEYS = new HashMap<>();
	
	static {
		
		EXTENSION_NAME_KEYS.put(Extension.authorityKeyIdentifier.getId(), "certviewer.extension.authority.key.identifier");
		EXTENSION_NAME_KEYS.put(Extension.subjectKeyIdentifier.getId(), "certviewer.extension.subject.key.identifier");
		EXTENSION_NAME_KEYS.put(Extension.keyUsage.getId(), "certviewer.extension.key.usage");
		EXTENSION_NAME_KEYS.put(Extension.privateKeyUsagePeriod.getId(), "certviewer.extension.private.key.usage.period");
		EXTENSION_NAME_KEYS.put(Extension.certificatePolicies.getId(), "certviewer.extension.certificate.policies");
		EXTENSION_NAME_KEYS.put(Extension.policyMappings.getId(), "certviewer.extension.policy.mappings");
		EXTENSION_NAME_KEYS.put(Extension.subjectAlternativeName.getId(), "certviewer.extension.subject.alternative.name");
		EXTENSION_NAME_KEYS.put(Extension.issuerAlternativeName.getId(), "certviewer.extension.issuer.alternative.name");
		EXTENSION_NAME_KEYS.put(Extension.subjectDirectoryAttributes.getId(), "certviewer.extension.subject.directory.attributes");
		EXTENSION_NAME_KEYS.put(Extension.basicConstraints.getId(), "certviewer.extension.basic.constraints");
		EXTENSION_NAME_KEYS.put(Extension.nameConstraints.getId(), "certviewer.extension.name.constraints");
		EXTENSION_NAME_KEYS.put(Extension.policyConstraints.getId(), "certviewer.extension.policy.constraints");
		EXTENSION_NAME_KEYS.put(Extension.extendedKeyUsage.getId(), "certviewer.extension.extended.key.usage");
		EXTENSION_NAME_KEYS.put(Extension.cRLDistributionPoints.getId(), "certviewer.extension.crl.distribution.points");
		EXTENSION_NAME_KEYS.put(Extension.inhibitAnyPolicy.getId(), "certviewer.extension.inhibit.any.policy");
		EXTENSION_NAME_KEYS.put(Extension.freshestCRL.getId(), "certviewer.extension.freshest.crl");
		EXTENSION_NAME_KEYS.put(Extension.authorityInfoAccess.getId(), "certviewer.extension.authority.info.access");
		EXTENSION_NAME_KEYS.put(Extension.subjectInfoAccess.getId(), "certviewer.extension.subject.info.access");
		EXTENSION_NAME_KEYS.put(MiscObjectIdentifiers.netscapeCertType.getId(), "certviewer.extension.netscape.cert.type");
		EXTENSION_NAME_KEYS.put(MiscObjectIdentifiers.netscapeCertComment.getId(), "certviewer.extension.netscape.comment");
		EXTENSION_NAME_KEYS.put(MiscObjectIdentifiers.netscapeRevocationURL.getId(), "certviewer.extension.netscape.revocation.url");
		EXTENSION_NAME_KEYS.put(MiscObjectIdentifiers.netscapeCARevocationURL.getId(), "certviewer.extension.netscape.ca.revocation.url");
		// This entry is the arc itself, so only an OID exactly equal to it matches. Each specific
		// extension under the arc needs its own entry, as the four above have.
		EXTENSION_NAME_KEYS.put(MiscObjectIdentifiers.netscape.getId(), "certviewer.extension.netscape.certificate.extension");
		EXTENSION_NAME_KEYS.put(Extension.qCStatements.getId(), "certviewer.extension.extended.qc.statement");
		EXTENSION_NAME_KEYS.put(Extension.biometricInfo.getId(), "certviewer.extension.extended.biometric.info");
		EXTENSION_NAME_KEYS.put(AdobeTimeStampInfo.AdobeTimeStamp.getId(), "certviewer.extension.adobe.timestamp");
		EXTENSION_NAME_KEYS.put(AdobeTimeStampInfo.AdobeArchivalRevInfo.getId(), "certviewer.extension.adobe.archival.rev.info");
		// These entries are literal dotted strings rather than library constants. A mistyped digit
		// makes lookups for that extension fall back to the raw OID without any error.
		EXTENSION_NAME_KEYS.put("1.2.250.1.71.1.2.2", "certviewer.extension.gip.card.type");
		EXTENSION_NAME_KEYS.put("1.2.250.1.71.1.2.3", "certviewer.extension.gip.card.id");
		EXTENSION_NAME_KEYS.put("1.2.250.1.71.1.2.5", "certviewer.extension.gip.card.category");
		EXTENSION_NAME_KEYS.put("1.2.250.1.71.1.2.7", "certviewer.extension.gip.profession.code");
		EXTENSION_NAME_KEYS.put("1.2.250.1.71.4.2.5", "certviewer.extension.gip.specialiteRPPS");
		EXTENSION_NAME_KEYS.put("1.2.840.113583.1.1.5", "certviewer.extension.adobe.signature");
		
	}
	
	/**
	 * Private constructor, because the class holds only static data and methods.
	 */
	private CertExtensionNames(){}
 	
	public static String getName(String oid){
		String key = EXTENSION_NAME_KEYS.get(oid);
		
		if(key == null){
			return oid;
		}
		
		return CertViewerMessages.bundle.getString(key);
	}
}
