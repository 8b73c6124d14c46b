/*
 * Tests the two per-certificate checks of the certification path view.
 * CertPathSignatureValidator.validate(certificate, parent) judges a certificate against its
 * parent, or against itself when the parent is null. CertificateValidityChecker.check(certificate,
 * index) judges the validity dates, and index 0 marks the final certificate. Results are compared
 * with bundle texts, and icons are compared by identity with the shared CertViewImages fields.
 */
package com.tordafen.certviewer.path;

import static com.tordafen.certviewer.TestCertificates.certificate;
import static com.tordafen.certviewer.TestCertificates.daysFromNow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.certviewer.TestCertificates;
import com.tordafen.certviewer.resources.CertViewImages;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.cert.SecurityUtils;

import java.security.KeyPair;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The two checks CertPathViewPanel runs on each certificate of the path.
 */
class CertPathValidatorsTest {

	/**
	 * Shared by every test and built only once, after the provider is in place.
	 */
	private static CertPathFragmentValidator signatureValidator;

	@BeforeAll
	static void installProvider() {
		// The Bouncy Castle provider must be registered before its name is given to the validator.
		SecurityUtils.installBCProviderIfNeeded();
		signatureValidator = new CertPathSignatureValidator(SecurityUtils.getProviderName());
	}

	private static String text(String key) {
		return CertViewerMessages.bundle.getString(key);
	}

	@Test
	void signatureValidatorAcceptsAGoodLinkAndAGoodRoot() throws Exception {
		X509Certificate[] chain = TestCertificates.chain();
		// chain[0] is checked against its issuer chain[1], and the root chain[2] is checked with a
		// null parent, that is, against its own key.
		for (CertificateValidationResult result : new CertificateValidationResult[] {
				signatureValidator.validate(chain[0], chain[1]), signatureValidator.validate(chain[2], null)}) {
			assertFalse(result.isVerifyError());
			assertNull(result.getErrorMessage());
			assertSame(CertViewImages.certPathIcon, result.getImageIcon());
		}
	}

	@Test
	void signatureValidatorReportsAMissingParentAsAnIncompletePath() throws Exception {
		X509Certificate[] chain = TestCertificates.chain();
		// Skipping the intermediate leaves chain[0] without its issuer, and this is reported as an
		// incomplete path with a warning icon, not as a bad signature.
		CertificateValidationResult result = signatureValidator.validate(chain[0], chain[2]);
		assertTrue(result.isVerifyError());
		assertEquals(text("certviewer.certpath.incomplete"), result.getErrorMessage());
		assertEquals(text("certviewer.certpath.parent.cert.not.found"), result.getMessage());
		assertSame(CertViewImages.certWarningLargeIcon, result.getLargeIcon());
	}

	@Test
	void signatureValidatorTellsABadCertificateSignatureFromABadRootSignature() throws Exception {
		KeyPair keys = TestCertificates.newKeyPair();
		KeyPair otherKeys = TestCertificates.newKeyPair();
		// The root carries keys' public key but is signed with otherKeys' private key, so its
		// self-signature does not verify.
		X509Certificate root = certificate(TestCertificates.ROOT, keys.getPublic(), TestCertificates.ROOT, otherKeys.getPrivate(),
				daysFromNow(-1), daysFromNow(1));
		// The names chain correctly, with forged's issuer naming the root. Forged is signed with
		// otherKeys while root's public key is from keys, so only the signature fails, which
		// yields the invalid-certificate texts rather than the incomplete-path ones.
		X509Certificate forged = certificate(TestCertificates.END_ENTITY, keys.getPublic(), TestCertificates.ROOT, otherKeys.getPrivate(),
				daysFromNow(-1), daysFromNow(1));

		CertificateValidationResult badCertificate = signatureValidator.validate(forged, root);
		assertTrue(badCertificate.isVerifyError());
		assertEquals(text("certviewer.certpath.certificate.invalid"), badCertificate.getErrorMessage());
		assertEquals(text("certviewer.certpath.invalid.certificate"), badCertificate.getMessage());
		assertSame(CertViewImages.certPathErrorIcon, badCertificate.getImageIcon());

		// With a null parent, the root's own broken self-signature gives the invalid-root message.
		CertificateValidationResult badRoot = signatureValidator.validate(root, null);
		assertTrue(badRoot.isVerifyError());
		assertEquals(text("certviewer.certpath.invalid.root.certificate"), badRoot.getMessage());
	}

	@Test
	void validityCheckerTellsValidExpiredAndNotYetValidWithTheFinalCertificateMessagesAtIndexZero() throws Exception {
		KeyPair keys = TestCertificates.newKeyPair();
		CertificateValidityChecker checker = new CertificateValidityChecker();
		// The validity windows are from one day ago to one day ahead, from three days ago to
		// yesterday, and from tomorrow to three days ahead, so the outcome does not depend on the
		// hour the test runs.
		X509Certificate valid = certificate(TestCertificates.ROOT, keys.getPublic(), TestCertificates.ROOT, keys.getPrivate(), daysFromNow(-1), daysFromNow(1));
		X509Certificate expired = certificate(TestCertificates.ROOT, keys.getPublic(), TestCertificates.ROOT, keys.getPrivate(), daysFromNow(-3), daysFromNow(-1));
		X509Certificate notYetValid = certificate(TestCertificates.ROOT, keys.getPublic(), TestCertificates.ROOT, keys.getPrivate(), daysFromNow(1), daysFromNow(3));

		CertificateValidationResult ok = checker.check(valid, 0);
		assertEquals(text("certviewer.certpath.certificate.ok"), ok.getMessage());
		assertNull(ok.getErrorMessage());

		// At index 0 the message stays generic but the error message becomes the final-certificate
		// variant. At index 1 the error message is the generic expired text, shown with the
		// warning icon.
		assertEquals(text("certviewer.certpath.certificate.expired"), checker.check(expired, 0).getMessage());
		assertEquals(text("certviewer.certpath.final.certificate.expired"), checker.check(expired, 0).getErrorMessage());
		assertEquals(text("certviewer.certpath.certificate.expired"), checker.check(expired, 1).getErrorMessage());
		assertSame(CertViewImages.certWarningLargeIcon, checker.check(expired, 1).getLargeIcon());

		assertEquals(text("certviewer.certpath.certificate.not.yet.valid"), checker.check(notYetValid, 0).getMessage());
		assertEquals(text("certviewer.certpath.final.certificate.not.yet.valid"), checker.check(notYetValid, 0).getErrorMessage());
		// Any index other than 0, here 2, gives the generic not-yet-valid text as the error
		// message.
		assertEquals(text("certviewer.certpath.certificate.not.yet.valid"), checker.check(notYetValid, 2).getErrorMessage());
	}
}
