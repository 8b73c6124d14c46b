/*
 * Formats certificate data for display. It renders raw bytes as lowercase hex, optionally grouped
 * into words and lines. It also renders X.500 names as attribute lists, GeneralName entries of
 * each kind with localized labels, and the name to show for a certificate. Hex grouping builds on
 * bytes2Hex, which builds on byte2Hex. X.500 names are re-parsed from their DER encoding into
 * Bouncy Castle X500Name before their RDNs are walked. All methods are static and keep no state.
 */
package com.tordafen.certviewer.utils;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.cert.DNTools;
import com.tordafen.commons.cert.util.X509NameUtils;
import com.tordafen.commons.utils.LPStyle;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.GeneralName;

public final class Utility {

    private Utility() {
    }

    /**
     * Two hex digits per byte in input order: {0x0A, 0xFF} gives "0aff", and an empty array gives
     * an empty string.
     */
    public static String bytes2Hex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            ret.append(byte2Hex(bytes[i]));
        }
        return ret.toString();
    }

    /**
     * Inserts a space after every wordlength hex digits, counted over the whole string. So {0x0A,
     * 0xFF, 0x01} with wordlength 2 gives "0a ff 01 ", trailing space included. For non-empty
     * input, a wordlength of 0 makes the modulo throw ArithmeticException.
     */
    public static String bytes2HexSplit(byte[] in, int wordlength) {
        String hex = bytes2Hex(in);
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            buff.append(hex.charAt(i));
            if (((i + 1) % wordlength) == 0) {
                buff.append(" ");
            }
        }
        return buff.toString();
    }

    /**
     * Same grouping, plus a newline after every linelength digits; when both boundaries fall on
     * the same digit, the space comes before the newline. With wordlength 2 and linelength 4,
     * "0aff01" gives "0a ff \n01 ".
     */
    public static String bytes2HexSplit(byte[] in, int wordlength, int linelength) {
        String hex = bytes2Hex(in);
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            buff.append(hex.charAt(i));
            if (((i + 1) % wordlength) == 0) {
                buff.append(" ");
            }
            if ((i + 1) % linelength == 0) {
                buff.append("\n");
            }
        }
        return buff.toString();
    }

    public static String byte2Hex(byte b) {
        char[] hexDigit = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        // The arithmetic shift keeps the sign of negative bytes, so the mask is needed: -1 (0xFF)
        // shifted right by 4 is still -1, and & 0x0f yields 15, which gives 'f'.
        char[] array = {hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f]};
        return new String(array);
    }

    /**
     * Lists each attribute of every RDN on its own line as "name = value", in encoded order.
     * Multi-valued RDNs contribute one line per attribute, and a line separator follows the last
     * line too.
     */
    public static String formatX500Details(X500Principal distinguishName) {

        // convert to convenient X500Name
        X500Name x500Name = X500Name.getInstance(distinguishName.getEncoded());

        RDN[] rdns = x500Name.getRDNs();

        // style used to map OIDs to display names
        LPStyle style = new LPStyle();

        StringBuilder subject = new StringBuilder();

        for (int i = 0; i < rdns.length; i++) {
            for (int j = 0; j < rdns[i].getTypesAndValues().length; j++) {
                ASN1ObjectIdentifier oid = rdns[i].getTypesAndValues()[j].getType();

                String displayName = style.oidToDisplayName(oid);

                // Types that LPStyle has no display name for fall back to their dotted OID string.
                if (displayName == null) {
                    displayName = oid.getId();
                }

                subject.append(displayName);
                subject.append(" = ");

                String value = rdns[i].getTypesAndValues()[j].getValue().toString();

                subject.append(value);
                subject.append(CertViewerMessages.NEW_LINE);
            }
        }

        return subject.toString();
    }

    /**
     * Joins only the attribute values, without their types, in encoded order, separated by ", ".
     * The check skips the separator after the last value of the last RDN, so CN=a,O=b gives "a,
     * b".
     */
    public static String displayX500Attributes(X500Principal distinguishName) {
        //convert to convenient X500Name
        X500Name x500Name = X500Name.getInstance(distinguishName.getEncoded());

        RDN[] values = x500Name.getRDNs();
        StringBuilder subject = new StringBuilder();

        for (int i = 0; i < values.length; i++) {
            AttributeTypeAndValue[] value = values[i].getTypesAndValues();

            for (int j = 0; j < value.length; j++) {
                subject.append(value[j].getValue());
                if (i != values.length - 1 || j != value.length - 1) {
                    subject.append(", ");
                }
            }
        }

        return subject.toString();
    }

    /**
     * Returns "label=value" for the tag of the given name, with the label taken from the bundle.
     * An otherName shows only its type OID, and an x400Address or ediPartyName shows only its
     * label and "=". An unknown tag gives an empty string.
     */
    public static String formatGeneralName(GeneralName generalName) {

        StringBuilder value = new StringBuilder();

        switch (generalName.getTagNo()) {

            case GeneralName.otherName:
                ASN1Sequence otherName = ASN1Sequence.getInstance(generalName.getName());
                // The first element of an otherName sequence is its type identifier; the value
                // after it is not read.
                ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(otherName.getObjectAt(0));
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.other.name") + "=" + oid);
                break;

            case GeneralName.rfc822Name:
                ASN1IA5String rfc822Name = ASN1IA5String.getInstance(generalName.getName());
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.rfc822.name") + "=" + rfc822Name.getString());
                break;

            case GeneralName.dNSName:
                ASN1IA5String dnsName = ASN1IA5String.getInstance(generalName.getName());
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.dns.name") + "=" + dnsName.getString());
                break;

            case GeneralName.x400Address:
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.x400.address") + "=");
                break;

            case GeneralName.directoryName:
                X500Name directoryName = X500Name.getInstance(generalName.getName());
                // Directory names span lines: the label, a line separator, then each attribute as
                // indented type=value. The type prints as its dotted OID rather than a display
                // name.
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.directory.name") + CertViewerMessages.NEW_LINE);

                RDN[] rdns = directoryName.getRDNs();
                for (int i = 0; i < rdns.length; i++) {
                    for (int j = 0; j < rdns[i].getTypesAndValues().length; j++) {
                        value.append("              " + String.valueOf(rdns[i].getTypesAndValues()[j].getType()) + "=" +
                                String.valueOf(rdns[i].getTypesAndValues()[j].getValue()));
                    }
                }
                break;

            case GeneralName.ediPartyName:
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.edi.party.name") + "=");
                break;

            case GeneralName.uniformResourceIdentifier:
                ASN1IA5String uniformResourceIdentifier = ASN1IA5String.getInstance(generalName.getName());
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.url") + "=" + uniformResourceIdentifier.getString());
                break;

            case GeneralName.iPAddress:
                ASN1OctetString ipAddress = ASN1OctetString.getInstance(generalName.getName());
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.ip.address") + "=" + formatIPAddress(ipAddress.getOctets()));
                break;

            case GeneralName.registeredID:
                ASN1ObjectIdentifier registeredID = ASN1ObjectIdentifier.getInstance(generalName.getName());
                value.append(CertViewerMessages.bundle.getString("certviewer.extension.registered.id") + "=" + registeredID.getId());
                break;

            default:
                break;
        }

        return value.toString();
    }

    /**
     * An IPv4 or IPv6 address (4 or 16 octets), or in name constraints an address and its mask
     * (8 or 32 octets), shown as "10.0.0.0/255.0.0.0".
     */
    private static String formatIPAddress(byte[] octets) {
        try {
            // Only the length tells a bare address from an address-and-mask pair. Each half is
            // formatted on its own, so a 32-octet value yields two IPv6 texts joined by "/".
            if (octets.length == 8 || octets.length == 32) {
                int half = octets.length / 2;
                return InetAddress.getByAddress(Arrays.copyOf(octets, half)).getHostAddress() + "/"
                        + InetAddress.getByAddress(Arrays.copyOfRange(octets, half, octets.length)).getHostAddress();
            }
            return InetAddress.getByAddress(octets).getHostAddress();
        } catch (UnknownHostException e) {
            // Any length other than 4, 8, 16 or 32 makes getByAddress throw. That exception is
            // rethrown unchecked, so it propagates out of formatGeneralName to its caller.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * @param distinguishName The DN of the certificate.
     * @return cn or ou value as a String.
     */
    public static String getCommonOrOrganizationName(X500Principal distinguishName) {

        // CN is looked up in the DN string that X509NameUtils formats. When that yields null, the
        // OU lookup on the same string is tried, and its result is returned as is, null included.
        String result = DNTools.getPartFromDN(X509NameUtils.formatDN(distinguishName), "CN");

        if (result == null) {
            result = DNTools.getPartFromDN(X509NameUtils.formatDN(distinguishName), "OU");
        }

        return result;
    }

}
