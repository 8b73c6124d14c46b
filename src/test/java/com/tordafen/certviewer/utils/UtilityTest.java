/*
 * Checks Utility's text helpers: hex dumps split into words and lines, X.500 names written as
 * name-value lines or as joined values, picking CN or else OU from a name, and IP addresses in a
 * GeneralName, with or without a mask.
 */
package com.tordafen.certviewer.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.GeneralName;
import org.junit.jupiter.api.Test;

class UtilityTest {

	private static final String NL = CertViewerMessages.NEW_LINE;

	@Test
	void hexIsSplitIntoWordsAndLines() {
		byte[] bytes = {0x0a, (byte) 0xbc, (byte) 0xff};
		// Each byte becomes two lowercase hex digits and a space, and the last one keeps its
		// trailing space.
		assertEquals("0a bc ff ", Utility.bytes2HexSplit(bytes, 2));
		// With 4 as the third argument, a plain "\n" rather than NEW_LINE follows "bc ", after
		// four hex digits, and "ff " starts the next line.
		assertEquals("0a bc \nff ", Utility.bytes2HexSplit(bytes, 2, 4));
	}

	@Test
	void x500DetailsGiveOneNameValueLinePerAttributeAndValuesJoinWithoutTrailingSeparator() {
		// The lines follow the encoded order, with C first, which is the reverse of the string's
		// left-to-right order.
		X500Principal principal = new X500Principal("CN=www.example.com+SERIALNUMBER=42, O=Example Org, C=FR");
		// The encoding sorts the values of the multi-valued RDN.
		assertEquals("C = FR" + NL + "O = Example Org" + NL + "SERIALNUMBER = 42" + NL + "CN = www.example.com" + NL,
				Utility.formatX500Details(principal));
		// Only the values are kept, in the same order as the lines, joined by ", " with nothing
		// after the last one.
		assertEquals("FR, Example Org, 42, www.example.com", Utility.displayX500Attributes(principal));
	}

	@Test
	void commonNameElseOrganizationalUnit() {
		assertEquals("www.example.com", Utility.getCommonOrOrganizationName(new X500Principal("CN=www.example.com, OU=Web, O=Example Org")));
		assertEquals("Web", Utility.getCommonOrOrganizationName(new X500Principal("OU=Web, O=Example Org")));
		// Without CN or OU the result is null, and O is not used as a fallback.
		assertNull(Utility.getCommonOrOrganizationName(new X500Principal("O=Example Org")));
	}

	@Test
	void ipAddressesShowAsAddressesAndWithTheirMaskInNameConstraints() {
		String label = CertViewerMessages.bundle.getString("certviewer.extension.ip.address") + "=";
		assertEquals(label + "192.168.1.10", Utility.formatGeneralName(new GeneralName(GeneralName.iPAddress, "192.168.1.10")));
		// IPv6 is written as eight groups, with "::" expanded to zeros and leading zeros dropped.
		assertEquals(label + "2001:db8:0:0:0:0:0:1", Utility.formatGeneralName(new GeneralName(GeneralName.iPAddress, "2001:db8::1")));
		// Eight bytes hold a 4-byte address followed by a 4-byte mask, as in name constraints, and
		// are shown as "address/mask" in dotted form.
		assertEquals(label + "10.0.0.0/255.0.0.0", Utility.formatGeneralName(new GeneralName(GeneralName.iPAddress,
				new DEROctetString(new byte[] {10, 0, 0, 0, (byte) 255, 0, 0, 0}))));
	}
}
