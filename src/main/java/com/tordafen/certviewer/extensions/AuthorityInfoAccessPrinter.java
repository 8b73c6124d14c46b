/*
 * Renders the authority information access extension as one block per access description: a
 * localized access-method line, then the access location formatted as a general name, then a blank
 * line.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;

/*
Parses the Authority Information Access Extension
*/
class AuthorityInfoAccessPrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        AuthorityInformationAccess aia = AuthorityInformationAccess.getInstance(input);
        String nl = CertViewerMessages.NEW_LINE;
        StringBuilder extension = new StringBuilder();

        AccessDescription[] accessDescriptions = aia.getAccessDescriptions();
        for (int i = 0; i < accessDescriptions.length; i++) {
            AccessDescription description = accessDescriptions[i];
            ASN1ObjectIdentifier oid = description.getAccessMethod();

            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.access.method") + "=");
            // OCSP and CA-issuers methods get a localized name followed by the OID in parentheses,
            // for example "(1.3.6.1.5.5.7.48.1)" for OCSP; any other method is printed as its bare
            // OID.
            if (AccessDescription.id_ad_ocsp.equals(oid)) {
                extension.append(CertViewerMessages.bundle.getString("certviewer.extension.access.description.ocsp.value") +
                        " (" + oid + ")" + nl);
            } else if (AccessDescription.id_ad_caIssuers.equals(oid)) {
                extension.append(CertViewerMessages.bundle.getString("certviewer.extension.access.description.ca.issuers.value") +
                        " (" + oid + ")" + nl);
            } else {
                extension.append(oid + nl);
            }
            // Two newlines end every block, so blocks are separated by a blank line and the result
            // also ends with one; with no descriptions the result is an empty string.
            extension.append(Utility.formatGeneralName(description.getAccessLocation()) + nl + nl);
        }
        return extension.toString();
    }


}
