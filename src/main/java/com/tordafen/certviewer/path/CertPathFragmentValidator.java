package com.tordafen.certviewer.path;

import java.security.cert.X509Certificate;

/**
 * Interface used to validate a chain component (current cert and parent cert) in a cert path.
 * 
 */
public interface CertPathFragmentValidator {

	/**
	 * A null parent means the current certificate is checked against itself as a root.
	 */
	public CertificateValidationResult validate(X509Certificate current, X509Certificate parent);
}
