/*
 * Pulls the certificate policy OID and the CPS URL out of an X.509 certificate's
 * certificatePolicies extension. tryToExtractCertificatePolicy wraps extractCertificatePolicy.
 * That method fetches the raw extension bytes and hands them to readCertificatePolicy for parsing.
 * A missing extension, or any exception in the wrapped path, yields an empty PolicyURLAndOID.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.commons.utils.LPLogger;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierId;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

public final class CertificateExtensionExtractor {
	
	private static final LPLogger logger = LPLogger.getLogger(CertificateExtensionExtractor.class);

	private CertificateExtensionExtractor(){
	}
	
	/**
	 * Catches every exception, including runtime errors from malformed ASN.1, and logs it before
	 * returning an empty result. Display code can therefore call this without handling errors.
	 */
	public static PolicyURLAndOID tryToExtractCertificatePolicy(X509Certificate certificate){
		
		try {
			return extractCertificatePolicy(certificate);
		}catch(Exception e) {
			logger.warn(e.getMessage(),e);
			return new PolicyURLAndOID();
		}
		
	}
	
	public static PolicyURLAndOID extractCertificatePolicy(X509Certificate certificate) throws IOException {

		PolicyURLAndOID policyURLAndOID = null;
		final byte[] extValue = certificate.getExtensionValue(Extension.certificatePolicies.getId());
		if(extValue == null){
			policyURLAndOID = new PolicyURLAndOID();
		} else {
			policyURLAndOID = readCertificatePolicy(extValue);
		}
		return policyURLAndOID;
	}

	public static PolicyURLAndOID readCertificatePolicy(final byte[] extValue)
			throws IOException {
		String certPolicyOID = null;
		String certPracticeStatementURL = null;
		// parseExtensionValue strips the OCTET STRING wrapper that getExtensionValue returns, so
		// CertificatePolicies decodes the inner sequence.
		final CertificatePolicies policies = CertificatePolicies.getInstance(JcaX509ExtensionUtils.parseExtensionValue(extValue));
		final PolicyInformation[] policyInformations = policies.getPolicyInformation();
		// Both variables are overwritten as the loops run. With several policies, the result
		// carries the last policy's OID and the last CPS URL found across all of them. Qualifiers
		// other than CPS are skipped.
		for(int i = 0; i < policyInformations.length; i++){
			final PolicyInformation policyInfo = policyInformations[i];
			certPolicyOID = policyInfo.getPolicyIdentifier().getId();
			final ASN1Sequence qualifiers = policyInfo.getPolicyQualifiers();
			if(qualifiers != null){
				for(int j = 0; j < qualifiers.size(); j++){
					final PolicyQualifierInfo qualifierInfo = PolicyQualifierInfo.getInstance(qualifiers.getObjectAt(j));					
					if (qualifierInfo.getPolicyQualifierId().equals(PolicyQualifierId.id_qt_cps)) {
						final ASN1IA5String qualifierValue = ASN1IA5String.getInstance(qualifierInfo.getQualifier());
						certPracticeStatementURL = qualifierValue.getString();
					} 
				}
			}
		}

		// The constructor takes the URL first and the OID second. The URL stays null when no CPS
		// qualifier was found.
		return new PolicyURLAndOID(certPracticeStatementURL, certPolicyOID);
	}
}
