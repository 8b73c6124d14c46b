package com.tordafen.certviewer.path;

import javax.swing.Icon;

/**
 * Outcome of one check on a certificate of the path: the icons and texts the path tab and the
 * General tab show, and whether the signature check failed.
 */
public class CertificateValidationResult {

    /**
     * A new result carries no icons or texts until set.
     */
    private Icon imageIcon;
    private Icon largeIcon;
    private String message;
    private String errorMessage;
    /**
     * Set when the signature check failed; false by default.
     */
    private boolean verifyError;

    public Icon getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(Icon imageIcon) {
        this.imageIcon = imageIcon;
    }

    public Icon getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(Icon largeIcon) {
        this.largeIcon = largeIcon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isVerifyError() {
        return verifyError;
    }

    public void setVerifyError(boolean verifyError) {
        this.verifyError = verifyError;
    }
}
