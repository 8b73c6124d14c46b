/*
 * Checks whether a certificate is within its validity period at the current time. The outcome
 * becomes a CertificateValidationResult with icons from CertViewImages and texts from
 * CertViewerMessages. An expired or not yet valid certificate gets warning icons rather than error
 * icons.
 */
package com.tordafen.certviewer.path;

import com.tordafen.certviewer.resources.CertViewImages;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

public class CertificateValidityChecker {

    /**
     * The index only selects the error text: 0 uses the "final certificate" keys, and any other
     * index uses the generic ones. On success, only the message and icons are set.
     */
    public CertificateValidationResult check(X509Certificate certificate, int index) {

        CertificateValidationResult result = new CertificateValidationResult();

        try {
            // Compares notBefore and notAfter with the system clock and throws one of the two
            // exceptions caught below when the time falls outside that range.
            certificate.checkValidity();

            result.setMessage(CertViewerMessages.bundle.getString("certviewer.certpath.certificate.ok"));

            result.setLargeIcon(CertViewImages.certLargeIcon);
            result.setImageIcon(CertViewImages.certPathIcon);

        } catch (CertificateExpiredException e) {
            result.setImageIcon(CertViewImages.certPathWarningIcon);
            result.setLargeIcon(CertViewImages.certWarningLargeIcon);
            result.setMessage(CertViewerMessages.bundle.getString("certviewer.certpath.certificate.expired"));
            result.setErrorMessage(CertViewerMessages.bundle.getString((index == 0) ?
                    "certviewer.certpath.final.certificate.expired" :
                    "certviewer.certpath.certificate.expired"));

        } catch (CertificateNotYetValidException e) {
            result.setImageIcon(CertViewImages.certPathWarningIcon);
            result.setLargeIcon(CertViewImages.certWarningLargeIcon);
            result.setMessage(CertViewerMessages.bundle.getString("certviewer.certpath.certificate.not.yet.valid"));
            result.setErrorMessage(CertViewerMessages.bundle.getString((index == 0) ?
                    "certviewer.certpath.final.certificate.not.yet.valid" :
                    "certviewer.certpath.certificate.not.yet.valid"));
        }

        return result;
    }

}
