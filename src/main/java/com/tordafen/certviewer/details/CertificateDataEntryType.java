package com.tordafen.certviewer.details;

/**
 * Type of certificate data entries extracted during certificate parsing.
 *
 */
public enum CertificateDataEntryType {

    /**
     * FIELD and PROPERTY are built by factory methods; the two extension types come from the
     * critical flag.
     */
    FIELD, NON_CRITICAL_EXTENSION, CRITICAL_EXTENSION, PROPERTY
}
