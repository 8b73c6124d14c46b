/*
 * Saves one X.509 certificate to disk when an action fires. The constructor fixes the dialog
 * parent and the certificate. Each event then runs the same steps: show a save dialog filtered by
 * CertificateFileFilter, force a .cer name, ask before replacing an existing file, and write the
 * certificate's DER encoding through FileUtilities. All dialog texts come from the
 * CertViewerMessages bundle.
 */
package com.tordafen.certviewer.listeners;

import com.tordafen.certviewer.filefilters.CertificateFileFilter;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.fileutils.FileUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DownloadCertificateListener implements ActionListener {

    private static final LPLogger logger = LPLogger.getLogger(DownloadCertificateListener.class);

    /**
     * Parent for the file chooser and for every option pane this listener opens.
     */
    private Component parent;
    private X509Certificate certificate;

    public DownloadCertificateListener(Component parent, X509Certificate certificate) {
        this.parent = parent;
        this.certificate = certificate;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        try {

            final JFileChooser chooser = new JFileChooser();
            chooser.setFileFilter(new CertificateFileFilter());
            // Blocks until the user closes the dialog; only CANCEL_OPTION returns early, and any
            // other result goes on to read the selected file.
            int result = chooser.showSaveDialog(parent);

            //cancelled
            if (JFileChooser.CANCEL_OPTION == result) {
                return;
            }

            //Get the file and append '.cer' if necessary
            File selectedFile = chooser.getSelectedFile();
            // The test is case-sensitive: "ca" becomes "ca.cer", and "ca.CER" becomes
            // "ca.CER.cer".
            if (!selectedFile.getName().endsWith(".cer")) {
                selectedFile = new File(selectedFile.getPath() + ".cer");
            }

            //dest file with extension, in the directory of the selected file
            File destFile = selectedFile.getAbsoluteFile();

            //check if it exists
            if (destFile.exists()) {

                // The placeholder in the localized text receives the absolute path of the file
                // that would be replaced.
                String message = MessageFormat.format(
                        CertViewerMessages.bundle.getString("certviewer.certificate.file.already.exists"),
                        destFile.getAbsolutePath());

                int response = JOptionPane.showConfirmDialog(parent, message,
                        CertViewerMessages.bundle.getString("certviewer.title"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);

                // Anything but an explicit Yes, including closing the dialog, leaves the existing
                // file untouched and writes nothing.
                if (JOptionPane.YES_OPTION != response) {
                    return;
                }

            }

            //create the file
            FileUtilities.writeCompleteFile(destFile, certificate.getEncoded());

        } catch (Exception exception) {
            // Any failure, including encoding or write errors, is logged and shown to the user.
            logger.warn(exception.getMessage(), exception);
            JOptionPane.showMessageDialog(parent,
                    MessageFormat.format(CertViewerMessages.bundle.getString("certviewer.certificate.file.not.saved"), exception.getMessage()),
                    CertViewerMessages.bundle.getString("certviewer.title"), JOptionPane.ERROR_MESSAGE);
        }
    }

}
