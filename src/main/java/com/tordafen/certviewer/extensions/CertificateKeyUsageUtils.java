/*
 * Turns a certificate's key usage bits and extended key usage OIDs into translated text, in two
 * styles. The first is one comma-separated line built from the detail message keys. The second is
 * star-prefixed lines built from the general keys, written in order: policy OID, then key usages,
 * then recognised extended key usages. Each star line goes through appendStarPrefixedLine, which
 * ends it with CertViewerMessages.NEW_LINE.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.x509.KeyPurposeId;

public final class CertificateKeyUsageUtils {

	/**
	 * Position i names key usage bit i, in the order of the boolean[] from
	 * X509Certificate.getKeyUsage: digitalSignature at 0 through decipherOnly at 8. The detail
	 * table below must keep this same order, because both are indexed by that bit position.
	 */
	private static final String[] KEY_USAGE_GENERAL_KEYS = {
		"certviewer.general.key.usage.digital.signature",
		"certviewer.general.key.usage.non.repudiation",
		"certviewer.general.key.usage.key.encipherment",
		"certviewer.general.key.usage.data.encipherment",
		"certviewer.general.key.usage.key.agreement",
		"certviewer.general.key.usage.key.cert.sign",
		"certviewer.general.key.usage.crl.sign",
		"certviewer.general.key.usage.encipher.only",
		"certviewer.general.key.usage.decipher.only"
	};
	
	private static final String[] KEY_USAGE_DETAILS_KEYS = {
		"certviewer.extension.key.usage.digital.signature",
		"certviewer.extension.key.usage.non.repudiation",
		"certviewer.extension.key.usage.key.encipherment",
		"certviewer.extension.key.usage.data.encipherment",
		"certviewer.extension.key.usage.key.agreement",
		"certviewer.extension.key.usage.key.cert.sign",
		"certviewer.extension.key.usage.crl.sign",
		"certviewer.extension.key.usage.encipher.only",
		"certviewer.extension.key.usage.decipher.only"
	};

	/**
	 * Only these ten extended key usage OIDs are rendered. Any other OID in the caller's list is
	 * left out of the output.
	 */
	private static final Map<String,String> EXTENDED_KEY_USAGES_KEYS = new HashMap<>();
	static {
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_clientAuth.getId(), "certviewer.general.ssl.client.auth");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_serverAuth.getId(), "certviewer.general.ssl.server.auth");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_codeSigning.getId(), "certviewer.general.code.signing");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_emailProtection.getId(), "certviewer.general.mail.protection");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_ipsecEndSystem.getId(), "certviewer.general.ip.security.end");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_ipsecTunnel.getId(), "certviewer.general.ip.security.tunnel");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_ipsecUser.getId(), "certviewer.general.ip.security.user");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_timeStamping.getId(), "certviewer.general.timestamping");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_OCSPSigning.getId(), "certviewer.general.signing.ocsp");
		EXTENDED_KEY_USAGES_KEYS.put(KeyPurposeId.id_kp_smartcardlogon.getId(), "certviewer.general.smart.card");
	}

	private CertificateKeyUsageUtils(){
	}

	/**
	 * Requires a non-null array. A set bit beyond index 8 would index past the nine-entry key
	 * table. Example: {true, false, true} looks up the digital signature and key encipherment
	 * detail texts and joins them with ", ".
	 */
	public static String formatKeyUsagesIntoCommaSeparatedLine(boolean[] keyUsage){
		List<String> keyUsageNames = new ArrayList<>();
		for(int i = 0; i < keyUsage.length; i++){
			if(keyUsage[i]){
				keyUsageNames.add(CertViewerMessages.bundle.getString(KEY_USAGE_DETAILS_KEYS[i]));
			}
		}
		return ArrayUtils.implode(keyUsageNames, ", ");
	}

	/**
	 * certPolicyOID is written raw, not translated, and a null OID just omits that line. A null
	 * keyUsage or a null extendedKeyUsages is handled inside the helpers.
	 */
	public static String formatCompleteKeyUsagesIntoStarPrefixedLines(final String certPolicyOID, final boolean[] keyUsage,
			final List<String> extendedKeyUsages) {
		final StringBuilder builder = new StringBuilder();
		if(certPolicyOID != null){
			appendStarPrefixedLine(builder, certPolicyOID);
		}
		builder.append(formatKeyUsagesIntoStarPrefixedLines(keyUsage));
		builder.append(formatExtendedKeyUsagesIntoStarPrefixedLines(extendedKeyUsages));
		return builder.toString();
	}

	private static String formatKeyUsagesIntoStarPrefixedLines(
			final boolean[] keyUsage) {
		final StringBuilder builder = new StringBuilder();
		// A null array, meaning the certificate has no key usage extension, gives a space and the
		// no-usage text. It adds no star and no line break, so the next appended text continues
		// that line.
		if(keyUsage == null){
			builder.append(" ");
			builder.append(CertViewerMessages.bundle.getString("certviewer.general.key.no.usage"));
		}else{
			for(int i = 0; i < keyUsage.length; i++){
				if(keyUsage[i]){
					appendTranslatedStarPrefixedLine(builder, KEY_USAGE_GENERAL_KEYS[i]);
				}
			}
		}
		return builder.toString();
	}

	private static String formatExtendedKeyUsagesIntoStarPrefixedLines(
			final List<String> extendedKeyUsages) {
		final StringBuilder builder = new StringBuilder();
		if(extendedKeyUsages != null){
			for(final String oid : extendedKeyUsages){
				if(EXTENDED_KEY_USAGES_KEYS.containsKey(oid)){
					appendTranslatedStarPrefixedLine(builder, EXTENDED_KEY_USAGES_KEYS.get(oid));
				}
			}
		}
		return builder.toString();
	}
	
	private static void appendTranslatedStarPrefixedLine(StringBuilder certificateUsage, String key) {
			appendStarPrefixedLine(certificateUsage, CertViewerMessages.bundle.getString(key));
	}

	/**
	 * Each entry becomes " * ", then the text, then NEW_LINE. For example, a policy OID "1.2.3"
	 * becomes " * 1.2.3" followed by the line break.
	 */
	private static void appendStarPrefixedLine(StringBuilder certificateUsage, String line) {
		certificateUsage.append(" * ");
		certificateUsage.append(line);
		certificateUsage.append(CertViewerMessages.NEW_LINE);
	}
}
