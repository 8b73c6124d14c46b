/*
 * Each constant decides, through accept, which entry types the details table shows, from every
 * type down to a single one.
 */
package com.tordafen.certviewer.details;

/**
 * View mode of the Certificate details.
 *
 */
public enum DetailsDisplayMode {

    ALL {
        public boolean accept(CertificateDataEntryType type) {
            return true;
        }
    },

    FIELDS_ONLY {
        public boolean accept(CertificateDataEntryType type) {
            return type == CertificateDataEntryType.FIELD;
        }
    },

    EXTENSIONS_ONLY {
        public boolean accept(CertificateDataEntryType type) {
            return (type == CertificateDataEntryType.CRITICAL_EXTENSION) 
                   || (type == CertificateDataEntryType.NON_CRITICAL_EXTENSION);
        }
    },

    /**
     * Non-critical extensions are hidden here, unlike EXTENSIONS_ONLY, which accepts both kinds.
     */
    CRITICAL_EXTENSIONS_ONLY {
        public boolean accept(CertificateDataEntryType type) {
            return (type == CertificateDataEntryType.CRITICAL_EXTENSION);
        }
    },

    PROPERTIES_ONLY {
        public boolean accept(CertificateDataEntryType type) {
            return type == CertificateDataEntryType.PROPERTY;
        }
    };

    /**
     * Called once per entry by the filter; every constant overrides it.
     */
    public abstract boolean accept(CertificateDataEntryType type);
}
