/*
 * Stand-in for the maker's commons library, which no registry serves: registers the Bouncy Castle
 * security provider.
 */
package com.tordafen.commons.cert;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class SecurityUtils {

	private SecurityUtils() {
	}

	public static synchronized void installBCProviderIfNeeded() {
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	public static String getProviderName() {
		return BouncyCastleProvider.PROVIDER_NAME;
	}
}
