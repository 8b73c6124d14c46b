/*
 * Stand-in for the maker's commons library, which no registry serves.
 */
package com.tordafen.commons.cert.util;

import javax.security.auth.x500.X500Principal;

public final class X509NameUtils {

	private X509NameUtils() {
	}

	/**
	 * The DN as RFC 2253 text, e.g. "CN=www.example.com,O=Example Org,C=FR".
	 */
	public static String formatDN(X500Principal principal) {
		return principal.getName(X500Principal.RFC2253);
	}
}
