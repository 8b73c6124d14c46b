/*
 * Lets the file chooser show directories, so the user can navigate, and files whose name ends in
 * ".cer". String.endsWith is case-sensitive, so a name ending in ".CER" is not listed.
 */
package com.tordafen.certviewer.filefilters;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and .cer certificate files.
 */
public class CertificateFileFilter extends FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().endsWith(".cer");
    }

    @Override
    public String getDescription() {
        return CertViewerMessages.bundle.getString("certviewer.certificate.file.filter");
    }
}
