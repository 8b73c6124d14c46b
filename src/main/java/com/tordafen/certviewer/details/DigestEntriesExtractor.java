/*
 * Adds two PROPERTY entries: one names the digest algorithm by its display name, and one holds the
 * thumbprint, the digest of the certificate's full DER encoding. Only a SHA-1 instance is created
 * here. The display name and the name passed to MessageDigest are kept separate.
 */
package com.tordafen.certviewer.details;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Extracts the digest of a certificate.
 *
 */
class DigestEntriesExtractor implements CertificateDataEntriesExtractor {

    /**
     * The second argument must be an algorithm name that an installed JCA provider knows, or
     * createValueEntry fails.
     */
    static final CertificateDataEntriesExtractor SHA1_INSTANCE = new DigestEntriesExtractor("sha1", "SHA1");

    private String algorithmDisplayName;
    private String algorithmJCAName;

    public DigestEntriesExtractor(String algorithmDisplayName, String algorithmJCAName) {
        this.algorithmDisplayName = algorithmDisplayName;
        this.algorithmJCAName = algorithmJCAName;
    }

    public List<CertificateDataEntry> extract(X509Certificate certificate) throws IOException {

        List<CertificateDataEntry> entries = new ArrayList<CertificateDataEntry>();

        entries.add(CertificateDataEntry.ofProperty(CertViewerMessages.bundle.getString("certviewer.details.field.thumbprint.algorithm"), algorithmDisplayName));
        entries.add(createValueEntry(certificate));

        return entries;
    }

    private CertificateDataEntry createValueEntry(X509Certificate certificate) throws IOException {

        try {
            String name = CertViewerMessages.bundle.getString("certviewer.details.field.thumbprint");
            MessageDigest messageDigest = MessageDigest.getInstance(algorithmJCAName);
            // A SHA-1 digest is always 20 bytes, whatever the certificate's size.
            byte[] hash  = messageDigest.digest(certificate.getEncoded());

            String value = Utility.bytes2HexSplit(hash, 2);
             
            return CertificateDataEntry.ofProperty(name, value);

        } catch (Exception e) {
            // Any failure, such as an unknown algorithm or a CertificateEncodingException, is
            // rethrown as IOException to fit the extractor contract.
            throw new IOException(e.getMessage(), e);
        }
    }
}
