/*
 * Holds the icons and one image used across the viewer as shared constants. Each is created once,
 * when the class is first used, from a fresh Icons or Images instance. The private constructor
 * keeps the class from being instantiated.
 */
package com.tordafen.certviewer.resources;

import com.tordafen.icons.Icons;
import com.tordafen.icons.Images;

import java.awt.Image;

import javax.swing.Icon;

/**
 * Loads the images for use in the viewer.
 *
 */
public final class CertViewImages {

    private CertViewImages() {
    }

    /**
     * The large certificate icon.
     */
    public static final Icon certLargeIcon = new Icons().getCertificate3232();

    /**
     * The large certificate warning icon.
     */
    public static final Icon certWarningLargeIcon = new Icons().getCertificateWarning4848();

    /**
     * The large certificate error icon.
     */
    public static final Icon certErrorLargeIcon = new Icons().getCertificateError4848();

    /**
     * Small icons for certificate path entries; the validators swap in the warning or error
     * variant when a check fails. The Image field supplies the same picture where an AWT Image is
     * required.
     */
    public static final Icon certPathIcon = new Icons().getCertificate1616();
    public static final Image certPathImage = new Images().getCertificate1616();
    public static final Icon certPathWarningIcon = new Icons().getCertificateWarning1616();
    public static final Icon certPathErrorIcon = new Icons().getCertificateError1616();

    /**
     * Icons that mark attributes, non-critical extensions, critical extensions and thumbprints.
     */
    public static final Icon attributeIcon = new Icons().getProperties1616();
    public static final Icon extensionIcon = new Icons().getAttributeNonCriticalExt1616();
    public static final Icon criticalExtensionIcon = new Icons().getAttributeCriticalExt1616();
    public static final Icon thumbprintIcon = new Icons().getAttributeProperties1616();


    /**
     * Generic status icons for success, warning and error.
     */
    public static final Icon okIcon = new Icons().getSuccess1616();
    public static final Icon warningIcon = new Icons().getWarning1616();
    public static final Icon errorIcon = new Icons().getError1616();

}
