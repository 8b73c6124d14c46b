/*
 * Checks one link of a certificate path. The parent's subject must name the current certificate's
 * issuer, and the parent's public key must verify the current certificate's signature. With no
 * parent, the certificate is checked against itself, as for a root. The outcome is returned as a
 * CertificateValidationResult carrying small and large icons, messages and a verify-error flag;
 * exceptions from verify are caught rather than passed on.
 */
package com.tordafen.certviewer.path;

import com.tordafen.certviewer.resources.CertViewImages;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.security.cert.X509Certificate;

public class CertPathSignatureValidator implements CertPathFragmentValidator {

    /**
     * Name of the JCA provider used for signature verification; null selects the provider-less
     * verify call.
     */
    private String provider;

    public CertPathSignatureValidator(String provider) {
        this.provider = provider;
    }

    @Override
    public CertificateValidationResult validate(X509Certificate current, X509Certificate parent) {

        //get the parent if there is one
        X509Certificate realParent = ((null == parent) ? current : parent);

        CertificateValidationResult result = new CertificateValidationResult();

        // set the icons first
        result.setLargeIcon(CertViewImages.certLargeIcon);
        result.setImageIcon(CertViewImages.certPathIcon);
        // Stays false only when both the issuer match and the signature check pass; each failure
        // branch sets it to true.
        result.setVerifyError(false);

        /*
         * First make sure we got everything we need
         */
        if (!realParent.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
            // means that we don't have all the certs we need
            result.setImageIcon(CertViewImages.certPathWarningIcon);
            // A name mismatch means the issuing certificate is not among those supplied, so the
            // signature is not checked at all in this case.
            result.setLargeIcon(CertViewImages.certWarningLargeIcon);
            result.setErrorMessage(CertViewerMessages.bundle.getString("certviewer.certpath.incomplete"));
            result.setMessage(CertViewerMessages.bundle.getString("certviewer.certpath.parent.cert.not.found"));
            result.setVerifyError(true);

        } else {

			/*
             * Check the signature
			 */
            try {

                if (null == provider) {
                    // Any exception from verify, whether a bad signature, an unsupported
                    // algorithm, a wrong key or an unknown provider name, lands in the catch below
                    // and marks the link invalid.
                    current.verify(realParent.getPublicKey());
                } else {
                    current.verify(realParent.getPublicKey(), provider);
                }

            } catch (Exception e) {
                result.setImageIcon(CertViewImages.certPathErrorIcon);
                result.setLargeIcon(CertViewImages.certErrorLargeIcon);
                result.setErrorMessage(CertViewerMessages.bundle.getString("certviewer.certpath.certificate.invalid"));

                // A distinct parent points the message at an ordinary certificate; with no parent,
                // or a parent equal to the current one, the failure is reported as an invalid
                // root.
                String messageKey = ((parent != null && (!current.equals(parent))) ? "certviewer.certpath.invalid.certificate" :
                        "certviewer.certpath.invalid.root.certificate");

                result.setMessage(CertViewerMessages.bundle.getString(messageKey));
                result.setVerifyError(true);
            }
        }

        return result;
    }

}
