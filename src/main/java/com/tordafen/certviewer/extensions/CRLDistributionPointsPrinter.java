/*
 * Renders the CRL distribution points extension as a numbered list. print walks the distribution
 * points and, for each one, appends a numbered heading followed by the output of up to three
 * helpers, one for each optional part that is present: the point name, the revocation reasons and
 * the CRL issuer. Indents of four, eight and twelve spaces mark the nesting levels. The helpers
 * only return text and share no state, so the order of calls here fixes the order of the printed
 * sections.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;
import com.tordafen.commons.utils.ArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.ReasonFlags;

/*
Parses the CRL Distribution Points Extension
*/
class CRLDistributionPointsPrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        String nl = CertViewerMessages.NEW_LINE;
        StringBuilder extension = new StringBuilder();

        CRLDistPoint p = CRLDistPoint.getInstance(input);
        DistributionPoint[] distPoints = p.getDistributionPoints();
        for (int i = 0; i < distPoints.length; i++) {
            // Numbering starts at 1, so the first point is headed "[1] " followed by the localized
            // label.
            extension.append("[" + (i + 1) + "] " + CertViewerMessages.bundle.getString("certviewer.extension.distribution.point") + nl);
            DistributionPoint distPoint = distPoints[i];
            DistributionPointName distPointName = distPoint.getDistributionPoint();
            if (distPointName != null) {
                extension.append(printDistributionPointName(distPointName, nl));
            }
            ReasonFlags reasons = distPoint.getReasons();
            if (reasons != null) {
                extension.append(printReasonFlags(reasons, nl));
            }
            GeneralNames crlIssuer = distPoint.getCRLIssuer();
            if (crlIssuer != null) {
                extension.append(printCRLIssuer(crlIssuer, nl));
            }
        }

        return extension.toString();
    }

    /**
     * Indentation for the second and third nesting levels, used by the name and issuer helpers.
     */
    private static final String EIGHT_SPACES = "        ";
    private static final String TWELVE_SPACES = "            ";

    /**
     * Prints the point-name heading at four spaces, a sub-heading at eight and the entries at
     * twelve. A full name lists each general name, while a name relative to the CRL issuer lists
     * only the attribute type OID of each attribute, not its value.
     */
    private String printDistributionPointName(DistributionPointName distPointName, String nl) {
        StringBuilder printedName = new StringBuilder();
        printedName.append("    " + CertViewerMessages.bundle.getString("certviewer.extension.distribution.point.name") + nl);
        // There is no default case, so a name of any other type produces only the heading line.
        switch (distPointName.getType()) {
            case DistributionPointName.FULL_NAME:
                printedName.append(EIGHT_SPACES + CertViewerMessages.bundle.getString("certviewer.extension.full.name") + nl);
                GeneralNames names = GeneralNames.getInstance(distPointName.getName());
                GeneralName[] name = names.getNames();
                for (int j = 0; j < name.length; j++) {
                    GeneralName n = name[j];
                    printedName.append(TWELVE_SPACES + Utility.formatGeneralName(n) + nl);
                }
                break;
            case DistributionPointName.NAME_RELATIVE_TO_CRL_ISSUER:
                printedName.append(EIGHT_SPACES + CertViewerMessages.bundle.getString("certviewer.extension.relative.name.crl") + nl);
                ASN1Set relativeName = ASN1Set.getInstance(distPointName.getName());
                for (int j = 0; j < relativeName.size(); j++) {
                    ASN1Sequence typeAndValue = ASN1Sequence.getInstance(relativeName.getObjectAt(j));
                    // Element 0 of each attribute type-and-value sequence is its type OID, and
                    // only that OID is printed.
                    ASN1ObjectIdentifier type = ASN1ObjectIdentifier.getInstance(typeAndValue.getObjectAt(0));
                    printedName.append(TWELVE_SPACES + type.getId() + nl);
                }
                break;
        }
        return printedName.toString();
    }

    /**
     * Tests each reason flag in turn and joins the messages for the set flags with ", " on a
     * single "label=" line; if no flag is set, the value is empty. Eight flags are tested against
     * the first byte of the bit string and aACompromise against the second.
     */
    private String printReasonFlags(ReasonFlags reasons, String nl) {
        StringBuilder reason = new StringBuilder();
        reason.append("    " + CertViewerMessages.bundle.getString("certviewer.extension.crl.reasons") + "=");
        List<String> reasonMessages = new ArrayList<>();

        if (hasFirstByte(reasons, ReasonFlags.unused)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.unused"));
        }

        if (hasFirstByte(reasons, ReasonFlags.keyCompromise)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.key.compromise"));
        }

        if (hasFirstByte(reasons, ReasonFlags.cACompromise)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.ca.compromise"));
        }

        if (hasFirstByte(reasons, ReasonFlags.affiliationChanged)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.affiliation.changed"));
        }

        if (hasFirstByte(reasons, ReasonFlags.superseded)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.superseded"));
        }

        if (hasFirstByte(reasons, ReasonFlags.cessationOfOperation)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.cessation.operation"));
        }

        if (hasFirstByte(reasons, ReasonFlags.certificateHold)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.certificate.hold"));
        }

        if (hasFirstByte(reasons, ReasonFlags.privilegeWithdrawn)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.privilege.drawn"));
        }

        if (hasSecondByte(reasons, ReasonFlags.aACompromise)) {
            reasonMessages.add(CertViewerMessages.bundle.getString("certviewer.extension.crl.aa.compromise"));
        }

        // Messages keep the order of the tests above. For example, a first byte of 0x60 has the
        // keyCompromise (0x40) and cACompromise (0x20) bits set, giving two messages joined by a
        // comma.
        reason.append(ArrayUtils.implode(reasonMessages, ", "));
        reason.append(nl);
        return reason.toString();
    }

    private boolean hasSecondByte(ReasonFlags reasons, int flag) {
        // The mask is shifted right by 8 so it can be compared with the second byte. A one-byte
        // bit string cannot hold this flag, and the length check yields false before index 1 is
        // read.
        return reasons.getBytes().length > 1 && (reasons.getBytes()[1] & (flag >> 8)) == flag >> 8;
    }

    private boolean hasFirstByte(ReasonFlags reasons, int flag) {
        // True only when every bit of the mask is set in the first byte of the reason bit string.
        return (reasons.getBytes()[0] & flag) == flag;
    }

    /**
     * Lists the CRL issuer names under a heading indented eight spaces, one name per line at
     * twelve spaces.
     */
    private String printCRLIssuer(GeneralNames crlIssuer, String nl) {
        StringBuilder name = new StringBuilder();
        name.append(EIGHT_SPACES + CertViewerMessages.bundle.getString("certviewer.extension.crl.issuer") + nl);
        GeneralName[] issuerNames = crlIssuer.getNames();
        for (int j = 0; j < issuerNames.length; j++) {
            GeneralName n = issuerNames[j];
            name.append(TWELVE_SPACES + Utility.formatGeneralName(n) + nl);
        }
        return name.toString();
    }

}
