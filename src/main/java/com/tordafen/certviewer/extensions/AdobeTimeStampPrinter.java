/*
 * Renders the Adobe time-stamp extension as two lines: the time-stamp server location formatted as
 * a general name, then a localized requires-auth label, "=" and the localized enabled or disabled
 * text.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;
import com.tordafen.commons.cert.util.AdobeTimeStampInfo;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/*
Parses the AdobeTimeStamp extension
*/
class AdobeTimeStampPrinter implements ExtensionPrinter {

    @Override
    public String print(ASN1Primitive input) throws IOException {
        AdobeTimeStampInfo ts = AdobeTimeStampInfo.getInstance(input);
        StringBuilder extension = new StringBuilder();
        extension.append(Utility.formatGeneralName(ts.getLocation()));
        extension.append(CertViewerMessages.NEW_LINE);
        extension.append(CertViewerMessages.bundle.getString("certviewer.extension.adobe.time.stamp.requires.auth")).append("=");
        // The flag is read as an ASN.1 boolean, and any value other than true prints the disabled
        // text.
        if (ts.getRequiresAuth().isTrue()) {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.adobe.time.stamp.requires.auth.enabled"));
        } else {
            extension.append(CertViewerMessages.bundle.getString("certviewer.extension.adobe.time.stamp.requires.auth.disabled"));
        }
        return extension.toString();
    }


}
