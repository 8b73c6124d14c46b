/*
 * Checks how the General tab's purposes text is built and where its policy OID comes from.
 * CertificateKeyUsageUtils is given a policy OID, a key-usage flag array and a list of
 * extended-usage OIDs, and each result is compared with text assembled from the CertViewerMessages
 * bundle. CertificateExtensionExtractor is given certificates from TestCertificates, one without a
 * policies extension and one with two policies.
 */
package com.tordafen.certviewer.extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tordafen.certviewer.TestCertificates;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.util.Arrays;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.junit.jupiter.api.Test;

/**
 * The rules behind the General tab's purposes: the policy OID read from the certificate, then the
 * key usages and the known extended key usages.
 */
class CertificatePurposesTest {

	private static final String NL = CertViewerMessages.NEW_LINE;

	/**
	 * Expected strings come from the same bundle the code reads, so the tests pass whatever
	 * translation is loaded; a key absent from the bundle makes getString throw and fails the
	 * test.
	 */
	private static String text(String key) {
		return CertViewerMessages.bundle.getString(key);
	}

	@Test
	void absentKeyUsageGivesTheNoUsageTextAndUnknownExtendedUsagesAreSkipped() {
		assertEquals(" " + text("certviewer.general.key.no.usage") + " * " + text("certviewer.general.code.signing") + NL,
				CertificateKeyUsageUtils.formatCompleteKeyUsagesIntoStarPrefixedLines(null, null,
						Arrays.asList("1.2.3.9", KeyPurposeId.id_kp_codeSigning.getId())));
	}

	@Test
	void policyOidComesBeforeTheKeyUsagesSet() {
		// Nine flags in the order of X.509 KeyUsage bits, so index 1 is nonRepudiation and index 8
		// is decipherOnly.
		boolean[] keyUsage = new boolean[9];
		keyUsage[1] = true;
		keyUsage[8] = true;
		// The policy OID takes the first line, and the set flags follow in index order. Unset
		// flags and a null extended-usage list add nothing.
		assertEquals(" * 1.2.3.4" + NL + " * " + text("certviewer.general.key.usage.non.repudiation") + NL
				+ " * " + text("certviewer.general.key.usage.decipher.only") + NL,
				CertificateKeyUsageUtils.formatCompleteKeyUsagesIntoStarPrefixedLines("1.2.3.4", keyUsage, null));
	}

	@Test
	void certificateWithoutPoliciesGivesNoPolicyAndWithSeveralTheLastOidIsRead() throws Exception {
		// A chain built without extensions still yields a result object, whose policy OID is null.
		assertNull(CertificateExtensionExtractor.tryToExtractCertificatePolicy(TestCertificates.chain()[0]).getCertPolicyOID());
		CertificatePolicies policies = new CertificatePolicies(new PolicyInformation[] {
				new PolicyInformation(new ASN1ObjectIdentifier("1.2.3.4"), new DERSequence(new PolicyQualifierInfo("http://cps.example.test"))),
				new PolicyInformation(new ASN1ObjectIdentifier("1.2.3.5"))});
		assertEquals("1.2.3.5", CertificateExtensionExtractor.tryToExtractCertificatePolicy(
				TestCertificates.chain(Extension.create(Extension.certificatePolicies, false, policies))[0]).getCertPolicyOID());
	}
}
