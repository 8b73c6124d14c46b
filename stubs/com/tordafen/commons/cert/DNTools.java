/*
 * Stand-in for the maker's commons library, which no registry serves: reads one attribute from a
 * distinguished name.
 */
package com.tordafen.commons.cert;

import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public final class DNTools {

	private DNTools() {
	}

	/**
	 * Returns the value of the first attribute of the type ("CN", "OU") in the RFC 2253 DN, reading
	 * it from left to right, or null when there is none.
	 */
	public static String getPartFromDN(String dn, String type) {
		try {
			List<Rdn> rdns = new LdapName(dn).getRdns();
			// LdapName lists the RDNs from the right end of the text.
			for (int i = rdns.size() - 1; i >= 0; i--) {
				Attribute attribute = rdns.get(i).toAttributes().get(type);
				if (attribute != null) {
					return String.valueOf(attribute.get());
				}
			}
			return null;
		} catch (InvalidNameException e) {
			throw new IllegalArgumentException(dn, e);
		} catch (NamingException e) {
			throw new IllegalStateException(e);
		}
	}
}
