/*
 * Renders an extended key usage extension as one line per key purpose, each with a localized label
 * and the purpose OID in parentheses. A static table maps known purpose OIDs to message keys. The
 * print method decodes the value, walks its purposes in encoded order and looks each one up,
 * falling back to a generic unknown key. Labels come from the shared message bundle at print time,
 * so the table holds keys, not text.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;

class ExtendedKeyUsagePrinter implements ExtensionPrinter {

    /**
     * Maps a purpose OID in dotted form to a message-bundle key. It is filled once in the static
     * block and only read by print.
     */
    private static final Map<String, String> EXTENDED_KEY_USAGE_KEYS;
    /**
     * Bundle key used for any purpose OID missing from EXTENDED_KEY_USAGE_KEYS, so unlisted
     * purposes still print together with their OID.
     */
    private static final String UNKNOWN_KEY_USAGE_KEY;

    static {
        EXTENDED_KEY_USAGE_KEYS = new HashMap<>();
        UNKNOWN_KEY_USAGE_KEY = "certviewer.extension.eku.unknown";

        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.anyExtendedKeyUsage.getId(), "certviewer.extension.eku.any");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_clientAuth.getId(), "certviewer.extension.ssl.client.auth");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_serverAuth.getId(), "certviewer.extension.ssl.server.auth");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_codeSigning.getId(), "certviewer.extension.code.signing");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_emailProtection.getId(), "certviewer.extension.mail.protection");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_ipsecEndSystem.getId(), "certviewer.extension.ip.security.end");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_ipsecTunnel.getId(), "certviewer.extension.ip.security.tunnel");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_ipsecUser.getId(), "certviewer.extension.ip.security.user");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_timeStamping.getId(), "certviewer.extension.timestamping");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_OCSPSigning.getId(), "certviewer.extension.signing.ocsp");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_dvcs.getId(), "certviewer.extension.eku.kp_dvcs");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_sbgpCertAAServerAuth.getId(), "certviewer.extension.eku.kp_sbgpCertAAServerAuth");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_scvp_responder.getId(), "certviewer.extension.eku.kp_scvp_responder");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_eapOverPPP.getId(), "certviewer.extension.eku.kp_eapOverPPP");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_eapOverLAN.getId(), "certviewer.extension.eku.kp_eapOverLAN");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_scvpServer.getId(), "certviewer.extension.eku.kp_scvpServer");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_scvpClient.getId(), "certviewer.extension.eku.kp_scvpClient");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_ipsecIKE.getId(), "certviewer.extension.eku.kp_ipsecIKE");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_capwapAC.getId(), "certviewer.extension.eku.kp_capwapAC");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_capwapWTP.getId(), "certviewer.extension.eku.kp_capwapWTP");
        EXTENDED_KEY_USAGE_KEYS.put(KeyPurposeId.id_kp_smartcardlogon.getId(), "certviewer.extension.smart.card");

        // Purposes without a KeyPurposeId constant are keyed by their literal dotted OID, which
        // must match getId output exactly to be found.
        EXTENDED_KEY_USAGE_KEYS.put("1.3.6.1.4.1.311.10.3.4", "certviewer.extension.efs");

        EXTENDED_KEY_USAGE_KEYS.put("1.2.840.113583.1.1.5", "certviewer.extension.adobe.signature");
    }

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        final ExtendedKeyUsage extendedKeyUsage = ExtendedKeyUsage.getInstance(input);
        final String nl = CertViewerMessages.NEW_LINE;
        final StringBuilder extension = new StringBuilder();

        // Output order follows the encoded sequence, not the table. An empty sequence leaves the
        // builder empty, and print returns an empty string.
        final KeyPurposeId[] usages = extendedKeyUsage.getUsages();
        for(int i = 0; i < usages.length; i++) {
            final ASN1ObjectIdentifier usage = usages[i].toOID();
            // The lookup has two steps: the table maps the OID to a key (the unknown key when
            // absent), then the bundle maps that key to text. Every key placed in the table must
            // therefore exist in the bundle.
            extension.append(CertViewerMessages.bundle.getString(EXTENDED_KEY_USAGE_KEYS.getOrDefault(usage.getId(), UNKNOWN_KEY_USAGE_KEY)));
            extension.append(" (" + usage.getId() + ")" + nl);
        }

        return extension.toString();
    }
}
