/*
 * Renders the biometric info extension by reading its input as a sequence of BiometricData entries
 * and having printBiometricData produce one block for each. The blocks are concatenated in order
 * with nothing between them, and an empty sequence gives an empty string.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.qualified.BiometricData;
import org.bouncycastle.asn1.x509.qualified.TypeOfBiometricData;

/*
Parses the Biometric Info Extension
*/
class BiometricInfoPrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        ASN1Sequence biometricInfo = ASN1Sequence.getInstance(input);
        String nl = CertViewerMessages.NEW_LINE;
        StringBuilder extension = new StringBuilder();

        for (int i = 0; i < biometricInfo.size(); i++) {
            extension.append(printBiometricData(BiometricData.getInstance(biometricInfo.getObjectAt(i)), nl));
        }
        return extension.toString();
    }

    /**
     * Builds one block of three or four lines, each a localized label followed directly by its
     * value with no "=" added here. The lines are the data type, the hash algorithm OID, the hash
     * in hex, and the source data URI when present.
     */
    private String printBiometricData(BiometricData biometricData, String nl) {
        StringBuilder extension = new StringBuilder();

        extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.biometric.info.typeofbiometricdata"));
        // A non-predefined type is mapped to -1, which leads to the last branch and prints the
        // type's OID. The predefined picture and handwritten-signature types get localized names
        // instead.
        int type = biometricData.getTypeOfBiometricData().isPredefined() ? biometricData.getTypeOfBiometricData().getPredefinedBiometricType() : -1;
        if (type == TypeOfBiometricData.PICTURE) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.biometric.info.typeofbiometricdata.picture"));
        } else if (type == TypeOfBiometricData.HANDWRITTEN_SIGNATURE) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.biometric.info.typeofbiometricdata.handwrittensignature"));
        } else {
            extension.append(biometricData.getTypeOfBiometricData().getBiometricDataOid().getId());
        }
        extension.append(nl);

        extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.biometric.info.hashalgorithm"));
        // The hash algorithm is shown by its OID.
        extension.append(biometricData.getHashAlgorithm().getAlgorithm().getId()).append(nl);

        extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.biometric.info.biometricdatahash"));
        // The hash octets are shown in hex through the same split helper used by the other
        // printers.
        extension.append(Utility.bytes2HexSplit(biometricData.getBiometricDataHash().getOctets(), 2)).append(nl);

        // The source data URI is optional; its line is printed only when present.
        if (biometricData.getSourceDataUriIA5() != null) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.biometric.info.sourcedatauri"));
            extension.append(biometricData.getSourceDataUriIA5().getString()).append(nl);
        }
        return extension.toString();
    }

}
