/*
 * Builds the public key field. The value joins the key algorithm and a size in bits, and the
 * details hold the encoded key. The size is derived per key type. Keys that match none of the
 * three interfaces fall back to counting the raw key bits of the encoded SubjectPublicKeyInfo.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;
import com.tordafen.commons.utils.LPLogger;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * Extracts the public key and its size from a certificate.
 *
 */
class PublicKeyExtractor implements CertificateDataEntryExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new PublicKeyExtractor();

    private static final LPLogger logger = LPLogger.getLogger(PublicKeyExtractor.class);

    private PublicKeyExtractor() {
    }

    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {

        int size = 0;
        PublicKey publicKey = certificate.getPublicKey();

        if (publicKey instanceof RSAPublicKey) {
            BigInteger modulus = ((RSAPublicKey) publicKey).getModulus();
            // RSA size is the modulus length, e.g. a 2048-bit modulus gives "RSA (2048 Bits)".
            size = modulus.bitLength();
        } else if (publicKey instanceof DSAPublicKey) {
            // For DSA the size is the bit length of the public value y.
            size = ((DSAPublicKey) publicKey).getY().bitLength();
        } else if (publicKey instanceof ECPublicKey){
            // For EC the size is the curve's field size, e.g. 256 for a curve over a 256-bit prime
            // field.
            size = ((ECPublicKey) publicKey).getParams().getCurve().getField().getFieldSize();
        } else {
            try {
                SubjectPublicKeyInfo subjectPublicKeyInfo = SubjectPublicKeyInfo.getInstance(publicKey.getEncoded());
                // Counts every byte of the key's bit string, so a 32-byte key reports 256.
                size = subjectPublicKeyInfo.getPublicKeyData().getBytesLength() * 8;
            } catch (Exception e) {
                // A parse failure is only logged and leaves size at 0, giving a value such as "X
                // (0 Bits)".
                logger.warn(e.getMessage(), e);
            }
        }

        String name = CertViewerMessages.bundle.getString("certviewer.details.field.publickey");
        String value = formatValue(publicKey.getAlgorithm(), size);
        // getEncoded gives the X.509 SubjectPublicKeyInfo encoding of the key, the same bytes
        // parsed in the fallback above.
        String details = Utility.bytes2HexSplit(publicKey.getEncoded(), 2);

        return CertificateDataEntry.ofField(name, value, details);
    }

    private String formatValue(String algorithmName, int size) {
        return algorithmName + " (" + size + " Bits)";
    }
}
