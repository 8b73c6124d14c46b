/*
 * Renders a name constraints extension as a permitted block followed by an excluded block. Each
 * block prints a localized heading. Then, for every subtree, it prints the base name indented four
 * spaces and the minimum and optional maximum indented six. Name formatting is delegated to
 * Utility.formatGeneralName.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralSubtree;
import org.bouncycastle.asn1.x509.NameConstraints;

class NameConstraintsPrinter implements ExtensionPrinter {

    @Override
    public String print(final ASN1Primitive input) throws IOException {
        final NameConstraints nameConstraints = NameConstraints.getInstance(input);
        final String nl = CertViewerMessages.NEW_LINE;
        final StringBuilder extension = new StringBuilder();

        final GeneralSubtree[] permittedSequence = nameConstraints.getPermittedSubtrees();
        // A null array means the extension has no permitted part, and the heading is skipped
        // entirely. If both parts are absent, the result is an empty string.
        if (permittedSequence != null) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.permitted") + nl);
            for (int index = 0; index < permittedSequence.length; index++) {
                final GeneralSubtree permittedSubtreeSequence = permittedSequence[index];
                final GeneralName base = permittedSubtreeSequence.getBase();
                extension.append("    " + Utility.formatGeneralName(base) + nl);
                // The minimum line is written for every subtree, for example "      min=0". The
                // maximum line appears only when getMaximum is non-null, and intValue truncates
                // values wider than 32 bits.
                extension.append("      min=" + permittedSubtreeSequence.getMinimum().intValue() + nl);
                if (permittedSubtreeSequence.getMaximum() != null) {
                    extension.append("      max=" + permittedSubtreeSequence.getMaximum().intValue() + nl);
                }
            }
        }

        // Uses the same layout and null handling as the permitted block, and the excluded block
        // always comes after it in the output.
        final GeneralSubtree[] excludedSequence = nameConstraints.getExcludedSubtrees();
        if (excludedSequence != null) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.excluded") + nl);
            for (int index = 0; index < excludedSequence.length; index++) {
                final GeneralSubtree excludedSubtreeSequence = excludedSequence[index];
                final GeneralName base = excludedSubtreeSequence.getBase();
                extension.append("    " + Utility.formatGeneralName(base) + nl);
                extension.append("      min=" + excludedSubtreeSequence.getMinimum().intValue() + nl);
                if (excludedSubtreeSequence.getMaximum() != null) {
                    extension.append("      max=" + excludedSubtreeSequence.getMaximum().intValue() + nl);
                }
            }
        }

        return extension.toString();
    }
}
