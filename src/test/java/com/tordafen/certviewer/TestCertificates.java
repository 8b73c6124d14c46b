/*
 * Builds real signed X.509 v3 certificates for the tests with Bouncy Castle and 256-bit EC keys.
 * The chain is a self-signed root, an intermediate signed by the root and an end entity signed by
 * the intermediate. All validity periods are set relative to the current time, so the certificates
 * are fresh at every run. A static counter gives each certificate a new serial number across all
 * calls.
 */
package com.tordafen.certviewer;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Makes the certificates the tests need with Bouncy Castle: a root, an intermediate and an end
 * entity, signed with EC keys.
 */
public final class TestCertificates {

	public static final String ROOT = "C=FR,O=Example Org,CN=Example Root CA";
	public static final String INTERMEDIATE = "C=FR,O=Example Org,OU=Issuing,CN=Example Intermediate CA";
	public static final String END_ENTITY = "C=FR,O=Example Org,CN=www.example.com";

	private static final long DAY = 24L * 60 * 60 * 1000;
	/**
	 * Shared by every call in the JVM, so certificates made in one run never repeat a serial.
	 */
	private static long serial = 1;

	private TestCertificates() {
	}

	public static KeyPair newKeyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		return generator.generateKeyPair();
	}

	public static Date daysFromNow(int days) {
		// Multiplying by the long DAY widens days to long, so the product does not overflow int;
		// -10 gives ten days before now.
		return new Date(System.currentTimeMillis() + days * DAY);
	}

	public static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey signingKey,
			Date notBefore, Date notAfter, Extension... extensions) throws Exception {
		// Issuer and subject strings are parsed as X.500 names; the serial is read and then
		// incremented.
		JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer),
				BigInteger.valueOf(serial++), notBefore, notAfter, new X500Name(subject), key);
		for (Extension extension : extensions) {
			builder.addExtension(extension);
		}
		return new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(signingKey)));
	}

	/**
	 * A valid path, end entity first: the end entity carries the extensions given, the two
	 * authorities are CAs.
	 */
	public static X509Certificate[] chain(Extension... endEntityExtensions) throws Exception {
		return chain(1825, endEntityExtensions);
	}

	/**
	 * The same path with an intermediate valid for the days given from now on (expired when
	 * negative).
	 */
	public static X509Certificate[] chain(int intermediateDays, Extension... endEntityExtensions) throws Exception {
		KeyPair rootKeys = newKeyPair();
		KeyPair intermediateKeys = newKeyPair();
		// Both authorities get critical basicConstraints with cA set and a critical keyUsage of
		// keyCertSign and cRLSign, marking them as CAs that sign certificates and CRLs.
		Extension ca = Extension.create(Extension.basicConstraints, true, new BasicConstraints(true));
		Extension caUsage = Extension.create(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
		// Self-signed: subject and issuer are both ROOT and the root's own key signs it. It is
		// valid from ten days ago to 3650 days from now.
		X509Certificate root = certificate(ROOT, rootKeys.getPublic(), ROOT, rootKeys.getPrivate(),
				daysFromNow(-10), daysFromNow(3650), ca, caUsage);
		X509Certificate intermediate = certificate(INTERMEDIATE, intermediateKeys.getPublic(), ROOT, rootKeys.getPrivate(),
				daysFromNow(-10), daysFromNow(intermediateDays), ca, caUsage);
		// The end entity's private key is dropped, since this certificate signs nothing. Its
		// period runs from one day ago to 365 days ahead.
		X509Certificate endEntity = certificate(END_ENTITY, newKeyPair().getPublic(), INTERMEDIATE, intermediateKeys.getPrivate(),
				daysFromNow(-1), daysFromNow(365), endEntityExtensions);
		// End entity first and root last, the order the tests hand to the viewer.
		return new X509Certificate[] {endEntity, intermediate, root};
	}
}
