/*
 * Renders an alternative-name extension as one formatted general name per line, in sequence order.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.GeneralName;

/*
Parses the Alternative Name Extension. (Subject or Issuer Alt Name)
*/
class AlternativeNamePrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        // The input must already be an ASN1Sequence, or this cast throws ClassCastException.
        ASN1Sequence s = (ASN1Sequence) input;
        StringBuilder extension = new StringBuilder();
        for (int i = 0; i < s.size(); i++) {
            GeneralName name = GeneralName.getInstance(s.getObjectAt(i));
            // The separator goes before every name except the first, so there is no trailing
            // newline, and an empty sequence gives an empty string.
            if (extension.length() > 0) {
                extension.append(CertViewerMessages.NEW_LINE);
            }
            extension.append(Utility.formatGeneralName(name));
        }
        return extension.toString();
    }


}
