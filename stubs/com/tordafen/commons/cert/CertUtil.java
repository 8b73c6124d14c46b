/*
 * Stand-in for the maker's commons library, which no registry serves: builds a certificate path
 * from the given and the trusted certificates.
 */
package com.tordafen.commons.cert;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class CertUtil {

	private CertUtil() {
	}

	/**
	 * Returns path[0] followed by its issuers up to the root, each taken from either array as the
	 * certificate whose subject is the issuer of the one before. It stops at a self-issued
	 * certificate or when no issuer is found.
	 */
	public static Certificate[] buildCertificatePath(Certificate[] path, Certificate[] trusted) {
		List<X509Certificate> candidates = new ArrayList<>();
		for (Certificate[] certificates : new Certificate[][] {path, trusted}) {
			for (Certificate certificate : certificates) {
				candidates.add((X509Certificate) certificate);
			}
		}
		List<X509Certificate> chain = new ArrayList<>();
		X509Certificate current = (X509Certificate) path[0];
		while (current != null) {
			chain.add(current);
			if (current.getIssuerX500Principal().equals(current.getSubjectX500Principal())) {
				break;
			}
			X509Certificate issuer = null;
			for (X509Certificate candidate : candidates) {
				if (!chain.contains(candidate) && candidate.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
					issuer = candidate;
					break;
				}
			}
			current = issuer;
		}
		return chain.toArray(new Certificate[0]);
	}
}
