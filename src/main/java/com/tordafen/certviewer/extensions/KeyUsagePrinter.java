/*
 * Decodes a key usage bit string into nine flags and hands them to a shared formatter that
 * produces one comma-separated line.
 */
package com.tordafen.certviewer.extensions;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.KeyUsage;

class KeyUsagePrinter implements ExtensionPrinter {

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        final KeyUsage keyUsageExtension = KeyUsage.getInstance(input);

        // Positions are fixed, from 0 for digitalSignature to 8 for decipherOnly. The formatter
        // receives only this boolean array, so it can tell flags apart only by index, and
        // reordering these assignments would attach the wrong meaning to each flag.
        final boolean[] keyUsage = new boolean[9];

        keyUsage[0] = keyUsageExtension.hasUsages(KeyUsage.digitalSignature);
        keyUsage[1] = keyUsageExtension.hasUsages(KeyUsage.nonRepudiation);
        keyUsage[2] = keyUsageExtension.hasUsages(KeyUsage.keyEncipherment);
        keyUsage[3] = keyUsageExtension.hasUsages(KeyUsage.dataEncipherment);
        keyUsage[4] = keyUsageExtension.hasUsages(KeyUsage.keyAgreement);
        keyUsage[5] = keyUsageExtension.hasUsages(KeyUsage.keyCertSign);
        keyUsage[6] = keyUsageExtension.hasUsages(KeyUsage.cRLSign);
        keyUsage[7] = keyUsageExtension.hasUsages(KeyUsage.encipherOnly);
        keyUsage[8] = keyUsageExtension.hasUsages(KeyUsage.decipherOnly);

        return CertificateKeyUsageUtils.formatKeyUsagesIntoCommaSeparatedLine(keyUsage);
    }
}
