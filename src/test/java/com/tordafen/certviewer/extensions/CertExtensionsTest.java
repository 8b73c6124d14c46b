/*
 * Feeds hand-built ASN.1 values for each extension OID into CertExtensions.printExtensionValue and
 * compares the result with bundle texts. The parameterized case needs its expected fragment to
 * appear somewhere in the output, and it rejects output equal to the hex fallback. The separate
 * tests fix the full text where line layout matters, and they cover the unknown-OID and
 * undecodable-value paths.
 */
package com.tordafen.certviewer.extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;
import com.tordafen.commons.cert.util.AdobeTimeStampInfo;

import java.util.Collections;
import java.util.Vector;
import java.util.stream.Stream;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.misc.MiscObjectIdentifiers;
import org.bouncycastle.asn1.misc.NetscapeCertType;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Attribute;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.GeneralSubtree;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.NameConstraints;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.bouncycastle.asn1.x509.ReasonFlags;
import org.bouncycastle.asn1.x509.SubjectDirectoryAttributes;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.qualified.BiometricData;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.bouncycastle.asn1.x509.qualified.TypeOfBiometricData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Each registered extension printed through CertExtensions.printExtensionValue, as the Details tab
 * prints it, from the OCTET STRING-wrapped value a certificate returns.
 */
class CertExtensionsTest {

	private static final String NL = CertViewerMessages.NEW_LINE;

	private static String text(String key) {
		return CertViewerMessages.bundle.getString(key);
	}

	/**
	 * The OID goes in as its dotted string, and the value as the complete DER of an OCTET STRING
	 * around the encoded extension.
	 */
	private static String print(ASN1ObjectIdentifier oid, ASN1Encodable value) throws Exception {
		return CertExtensions.printExtensionValue(oid.getId(), new DEROctetString(value).getEncoded());
	}

	private static DERSequence sequence(ASN1Encodable... elements) {
		return new DERSequence(elements);
	}

	private static GeneralName uri(String uri) {
		return new GeneralName(GeneralName.uniformResourceIdentifier, uri);
	}

	static Stream<Arguments> registeredExtensions() {
		// A caRepository access description for the subjectInfoAccess case, where only its label
		// is checked.
		AccessDescription caRepository = new AccessDescription(new ASN1ObjectIdentifier("1.3.6.1.5.5.7.48.5"), uri("http://repo.example.test"));
		// Each case gives an OID, a value and one fragment of the expected output. Key identifiers
		// print as lowercase hex with a space after each byte, as in "01 02 ab ". Named bits are
		// joined with ", ". Extended key usages and access methods add their dotted OID in
		// parentheses, and an unknown purpose gets the unknown label. Name constraints indent the
		// subtree and its min. QC statements take one line each, an unknown one by its OID. The
		// Netscape cert type text is a literal rather than a bundle entry.
		return Stream.of(
				Arguments.of(Extension.authorityKeyIdentifier, new AuthorityKeyIdentifier(new byte[] {1, 2, (byte) 0xab}),
						text("certviewer.extension.key.identifier") + "=01 02 ab "),
				Arguments.of(Extension.subjectKeyIdentifier, new SubjectKeyIdentifier(new byte[] {0x0a, (byte) 0xbc}), "0a bc "),
				Arguments.of(Extension.keyUsage, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.cRLSign),
						text("certviewer.extension.key.usage.digital.signature") + ", " + text("certviewer.extension.key.usage.crl.sign")),
				Arguments.of(Extension.privateKeyUsagePeriod, sequence(new DERTaggedObject(false, 1, new DERGeneralizedTime("20260615120000Z"))),
						text("certviewer.extension.not.after") + " 15/06/2026"),
				Arguments.of(Extension.certificatePolicies, new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier("1.2.3.4"),
						sequence(new PolicyQualifierInfo("http://cps.example.test")))), "1.2.3.4" + NL),
				Arguments.of(Extension.subjectAlternativeName, new GeneralNames(new GeneralName(GeneralName.dNSName, "www.example.com")),
						text("certviewer.extension.dns.name") + "=www.example.com"),
				Arguments.of(Extension.subjectDirectoryAttributes, new SubjectDirectoryAttributes(new Vector<>(Collections.singletonList(
						new Attribute(BCStyle.DATE_OF_BIRTH, new DERSet(new DERGeneralizedTime("19800615120000Z")))))), "DateOfBirth="),
				Arguments.of(Extension.basicConstraints, new BasicConstraints(0),
						text("certviewer.extension.ca") + NL + text("certviewer.extension.path.len.constraint") + "=0"),
				Arguments.of(Extension.nameConstraints, new NameConstraints(null, new GeneralSubtree[] {new GeneralSubtree(new GeneralName(GeneralName.dNSName, "bad.test"))}),
						text("certviewer.extension.excluded") + NL + "    " + text("certviewer.extension.dns.name") + "=bad.test" + NL + "      min=0"),
				Arguments.of(Extension.extendedKeyUsage, new ExtendedKeyUsage(new KeyPurposeId[] {KeyPurposeId.id_kp_serverAuth, KeyPurposeId.getInstance(new ASN1ObjectIdentifier("1.2.3.9"))}),
						text("certviewer.extension.ssl.server.auth") + " (1.3.6.1.5.5.7.3.1)" + NL + text("certviewer.extension.eku.unknown") + " (1.2.3.9)"),
				Arguments.of(Extension.cRLDistributionPoints, new CRLDistPoint(new DistributionPoint[] {new DistributionPoint(
						new DistributionPointName(new GeneralNames(uri("http://crl.example.test/ca.crl"))),
						new ReasonFlags(ReasonFlags.keyCompromise | ReasonFlags.aACompromise), null)}),
						text("certviewer.extension.url") + "=http://crl.example.test/ca.crl" + NL + "    " + text("certviewer.extension.crl.reasons") + "="
						+ text("certviewer.extension.crl.key.compromise") + ", " + text("certviewer.extension.crl.aa.compromise")),
				Arguments.of(Extension.authorityInfoAccess, new AuthorityInformationAccess(AccessDescription.id_ad_ocsp, uri("http://ocsp.example.test")),
						text("certviewer.extension.access.description.ocsp.value") + " (1.3.6.1.5.5.7.48.1)" + NL + text("certviewer.extension.url") + "=http://ocsp.example.test"),
				Arguments.of(Extension.subjectInfoAccess, sequence(caRepository), text("certviewer.extension.access.description.ca.repository.value")),
				Arguments.of(Extension.qCStatements, sequence(new QCStatement(ETSIQCObjectIdentifiers.id_etsi_qcs_RetentionPeriod, new ASN1Integer(10)),
						new QCStatement(new ASN1ObjectIdentifier("1.2.3.5"))),
						text("certviewer.extension.extended.qc.etsi.retention.period") + "10" + NL + "1.2.3.5" + NL),
				Arguments.of(MiscObjectIdentifiers.netscapeCertType, new NetscapeCertType(NetscapeCertType.sslServer | NetscapeCertType.sslClient), "SSL Serveur, SSL Client"),
				Arguments.of(MiscObjectIdentifiers.netscapeRevocationURL, new DERIA5String("http://rev.example.test"), "http://rev.example.test"),
				Arguments.of(AdobeTimeStampInfo.AdobeTimeStamp, sequence(new ASN1Integer(1), uri("http://tsa.example.test"), ASN1Boolean.TRUE),
						"=http://tsa.example.test" + NL + text("certviewer.extension.adobe.time.stamp.requires.auth") + "="
						+ text("certviewer.extension.adobe.time.stamp.requires.auth.enabled")),
				Arguments.of(new ASN1ObjectIdentifier("1.2.250.1.71.1.2.2"), new ASN1Integer(1), text("certviewer.extension.gip.card.type.1")),
				Arguments.of(new ASN1ObjectIdentifier("1.2.250.1.71.1.2.3"), new DERPrintableString("8001234567"), "8001234567"),
				Arguments.of(new ASN1ObjectIdentifier("1.2.250.1.71.1.2.5"), new DEROctetString(new byte[] {(byte) 0x80}), text("certviewer.extension.gip.card.category.80")),
				Arguments.of(new ASN1ObjectIdentifier("1.2.250.1.71.1.2.7"), new ASN1Integer(21), text("certviewer.extension.gip.card.profession.21")),
				Arguments.of(new ASN1ObjectIdentifier("1.2.250.1.71.4.2.5"), sequence(new DERUTF8String("SM26"), new DERUTF8String("SM54")), "SM26" + NL + "SM54" + NL));
	}

	@ParameterizedTest
	@MethodSource("registeredExtensions")
	void registeredExtensionPrintsItsReadableText(ASN1ObjectIdentifier oid, ASN1Encodable value, String expected) throws Exception {
		String printed = print(oid, value);
		// Uses contains rather than equals, so text around the fragment does not fail the case;
		// the printed output serves as the failure message.
		assertTrue(printed.contains(expected), printed);
		// Without this check a case could pass through the fallback: the subject key identifier
		// fragment "0a bc ", for one, also occurs in the hex of the value's own DER.
		assertNotEquals(Utility.bytes2HexSplit(value.toASN1Primitive().getEncoded(), 2), printed, "printed by the unknown-extension fallback");
	}

	@Test
	void unknownExtensionFallsBackToItsDerHexAndAMalformedOneToTheErrorText() throws Exception {
		// The fallback prints the value's DER as hex with a space after each byte: here tag 0c for
		// UTF8String, length 03, then the three characters of "raw".
		assertEquals("0c 03 72 61 77 ", print(new ASN1ObjectIdentifier("1.2.3.4.5"), new DERUTF8String("raw")));
		// A registered OID whose value does not decode gives the error text instead of hex.
		assertEquals(text("certviewer.extension.error"), print(Extension.basicConstraints, new DERUTF8String("not a sequence")));
		// Raw bytes are passed straight in, bypassing the print helper, to give a key usage value
		// that does not decode.
		assertEquals(text("certviewer.extension.error"), CertExtensions.printExtensionValue(Extension.keyUsage.getId(), new byte[] {4, 3, 1}));
	}

	@Test
	void policyMappingsPrintEachIssuerAndSubjectPair() throws Exception {
		// Two mappings, each a SEQUENCE of an issuer domain policy followed by a subject domain
		// policy.
		ASN1ObjectIdentifier[] policies = {new ASN1ObjectIdentifier("1.2.3.4"), new ASN1ObjectIdentifier("1.2.3.5"),
				new ASN1ObjectIdentifier("1.2.3.6"), new ASN1ObjectIdentifier("1.2.3.7")};
		String issuer = text("certviewer.extension.issuer.domain.policy") + "=";
		String subject = text("certviewer.extension.subject.domain.policy") + "=";
		// Each pair prints as two lines, issuer first. Each line is a label, "=" and the OID,
		// ended with NL.
		assertEquals(issuer + "1.2.3.4" + NL + subject + "1.2.3.5" + NL + issuer + "1.2.3.6" + NL + subject + "1.2.3.7" + NL,
				print(Extension.policyMappings, sequence(sequence(policies[0], policies[1]), sequence(policies[2], policies[3]))));
	}

	@Test
	void policyConstraintsPrintEachLabelWithItsSkipCerts() throws Exception {
		// Tag [0] carries requireExplicitPolicy and [1] inhibitPolicyMapping, both implicitly
		// tagged INTEGERs. Each prints on its own line as label, " : " and the skip count.
		assertEquals(text("certviewer.extension.require.explicit.policy") + " : 0" + NL
				+ text("certviewer.extension.inhibit.policy.mapping") + " : 1" + NL,
				print(Extension.policyConstraints, sequence(new DERTaggedObject(false, 0, new ASN1Integer(0)),
						new DERTaggedObject(false, 1, new ASN1Integer(1)))));
	}

	@Test
	void inhibitAnyPolicyPrintsItsSkipCerts() throws Exception {
		// The value is a bare INTEGER, printed as its decimal with nothing added.
		assertEquals("2", print(Extension.inhibitAnyPolicy, new ASN1Integer(2)));
	}

	@Test
	void biometricInfoPrintsEachEntryAndTheSourceOnlyWhenPresent() throws Exception {
		// SHA-1's OIW identifier, which must come back in dotted form as 1.3.14.3.2.26.
		AlgorithmIdentifier sha1 = new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1);
		// Only the picture entry carries a source URI, so the source label must appear exactly
		// once.
		BiometricData picture = new BiometricData(new TypeOfBiometricData(TypeOfBiometricData.PICTURE), sha1,
				new DEROctetString(new byte[] {1, 2}), new DERIA5String("http://bio.example.test"));
		BiometricData signature = new BiometricData(new TypeOfBiometricData(TypeOfBiometricData.HANDWRITTEN_SIGNATURE), sha1,
				new DEROctetString(new byte[] {3}));
		// A type given by an unknown OID prints as the plain type label followed by that OID.
		BiometricData other = new BiometricData(new TypeOfBiometricData(new ASN1ObjectIdentifier("1.2.3.99")), sha1, new DEROctetString(new byte[] {4}));
		String printed = print(Extension.biometricInfo, sequence(picture, signature, other));
		String source = text("certviewer.extension.extended.biometric.info.sourcedatauri");
		assertTrue(printed.contains(text("certviewer.extension.extended.biometric.info.typeofbiometricdata.picture")), printed);
		assertTrue(printed.contains(text("certviewer.extension.extended.biometric.info.hashalgorithm") + "1.3.14.3.2.26" + NL), printed);
		// The signature entry's one-byte hash prints as "03 ".
		assertTrue(printed.contains(text("certviewer.extension.extended.biometric.info.biometricdatahash") + "03 "), printed);
		// Equal first and last positions mean a single occurrence, or none, which the next
		// assertion rules out.
		assertEquals(printed.indexOf(source), printed.lastIndexOf(source), printed);
		assertTrue(printed.contains(source + "http://bio.example.test"), printed);
		assertTrue(printed.contains(text("certviewer.extension.extended.biometric.info.typeofbiometricdata") + "1.2.3.99" + NL), printed);
	}
}
