/*
 * Describes the parameters of the key's algorithm identifier, parsed with Bouncy Castle from the
 * encoded key. An OID parameter is shown as a curve name for EC keys, or as the dotted OID
 * otherwise. Other parameters are shown as their DER encoding, and absent parameters as an empty
 * string. Details repeat the value unless a curve name was found.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * Extracts the public key parameters from a certificate.
 *
 */
class PublicKeyParametersExtractor implements CertificateDataEntryExtractor {

    static final CertificateDataEntryExtractor INSTANCE = new PublicKeyParametersExtractor();

    private PublicKeyParametersExtractor() {
    }

    public CertificateDataEntry extract(X509Certificate certificate) throws IOException {

        PublicKey publicKey = certificate.getPublicKey();
        byte[] encodedPublicKey = publicKey.getEncoded();
        SubjectPublicKeyInfo subjectPublicKeyInfo = SubjectPublicKeyInfo.getInstance(encodedPublicKey);
        AlgorithmIdentifier algorithm = subjectPublicKeyInfo.getAlgorithm();
        ASN1ObjectIdentifier keyAlgorithm = algorithm.getAlgorithm();

        String value = null;
        String details = null;
        
        ASN1Encodable encodable = algorithm.getParameters();

        // Named EC curves carry their curve OID here; explicit parameters or RSA's NULL fall
        // through to the encoding branch below.
        if (encodable instanceof ASN1ObjectIdentifier) {

            ASN1ObjectIdentifier curveOid = (ASN1ObjectIdentifier)encodable;

            // Only id-ecPublicKey keys treat the OID as a curve; other algorithms show the OID
            // unnamed.
            if (X9ObjectIdentifiers.id_ecPublicKey.getId().equals(keyAlgorithm.getId())) {

                // The details join the curve name and its dotted OID; a curve missing from the name
                // table is shown by its OID alone.
                value = ECNamedCurveTable.getName(curveOid);
                if (value != null) {
                    details = value + " (" + curveOid.getId() + ")";
                } else {
                    value = curveOid.getId();
                }

            } else {
                value = curveOid.getId();
            }
        }

        if (value == null) {
            // A NULL parameter encodes to its two DER bytes; encodable is null only when the
            // parameters field is missing.
            value = (encodable == null) ? "" : Utility.bytes2HexSplit(encodable.toASN1Primitive().getEncoded(), 2);
        }

        // Here details take the OID or encoding from value, unless the EC branch set the
        // name-plus-OID form.
        if (details == null) {
            details = value;
        }

        String name = CertViewerMessages.bundle.getString("certviewer.details.field.publickey.parameters");

        return CertificateDataEntry.ofField(name, value, details);
    }
}
