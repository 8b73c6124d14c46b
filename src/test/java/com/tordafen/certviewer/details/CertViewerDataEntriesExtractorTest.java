/*
 * Checks the Details data outside the dialog: the entry extractor on a plain certificate, and the
 * table model on a certificate whose public key cannot be read.
 */
package com.tordafen.certviewer.details;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.certviewer.TestCertificates;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

class CertViewerDataEntriesExtractorTest {

	@Test
	void certificateWithoutExtensionsListsItsFieldsAndThumbprint() throws Exception {
		// The end entity of chain() carries no extensions, so its 11 entries are the 9 fields and
		// the 2 properties, with the last one a property.
		List<CertificateDataEntry> entries = new CertViewerDataEntriesExtractor().extract(TestCertificates.chain()[0]);
		assertEquals(11, entries.size());
		assertEquals(CertificateDataEntryType.PROPERTY, entries.get(10).getType());
	}

	/**
	 * Bouncy Castle returns no public key for a key algorithm it does not know, so the fields
	 * cannot be extracted.
	 */
	@Test
	void modelOfACertificateWhoseFieldsCannotBeExtractedHasNoRows() throws Exception {
		X500Name name = new X500Name(TestCertificates.END_ENTITY);
		// The key algorithm is an OID no provider knows, with three arbitrary bytes as the key.
		SubjectPublicKeyInfo key = new SubjectPublicKeyInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.3.4")), new byte[] {1, 2, 3});
		PrivateKey signingKey = TestCertificates.newKeyPair().getPrivate();
		// Bouncy Castle still builds the certificate despite the unknown key algorithm. The EC
		// signing key is unrelated to the certificate's key, which matters only for verifying, not
		// for this check.
		X509Certificate certificate = new JcaX509CertificateConverter().setProvider(new BouncyCastleProvider()).getCertificate(
				new X509v3CertificateBuilder(name, BigInteger.ONE, TestCertificates.daysFromNow(-1), TestCertificates.daysFromNow(1), name, key)
						.build(new JcaContentSignerBuilder("SHA256withECDSA").build(signingKey)));
		// Even in ALL mode no row appears, while the column count stays at 2.
		CertDetailsTableModel model = new CertDetailsTableModel(certificate, DetailsDisplayMode.ALL);
		assertEquals(0, model.getRowCount());
		assertEquals(2, model.getColumnCount());
	}
}
