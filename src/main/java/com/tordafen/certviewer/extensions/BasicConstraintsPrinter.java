/*
 * Renders the basic constraints extension as two parts: an object-type line that reads CA or end
 * entity according to the CA flag, then a path-length line.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.BasicConstraints;

/*
Parses the Basic Constraints Extension
*/
class BasicConstraintsPrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        BasicConstraints bc = BasicConstraints.getInstance(input);
        String nl = CertViewerMessages.NEW_LINE;
        StringBuilder extension = new StringBuilder();
        extension.append(CertViewerMessages.bundle.getString("certviewer.extension.object.type") + "=");
        if (bc.isCA()) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.ca") + nl);
        } else {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.end.entity") + nl);
        }
        extension.append(CertViewerMessages.bundle.getString("certviewer.extension.path.len.constraint") + "=");
        // An absent path length constraint means no limit, so the localized "any" text is printed
        // followed by a newline; otherwise the integer itself is appended, so a constraint of 0
        // prints "0".
        if (bc.getPathLenConstraint() == null) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.constraint.any") + nl);
        } else {
            extension.append(bc.getPathLenConstraint().intValue());
        }
        return extension.toString();
    }


}
