/*
 * One row of certificate data: a type, a label, a short value and longer details. Instances come
 * only from the static factories, which fix the type, and no setter changes the fields afterwards.
 * The two-argument forms reuse the value as details.
 */
package com.tordafen.certviewer.details;

/**
 * Data extracted from a certificate during certificate parsing.
 *
 */
public class CertificateDataEntry {

    /**
     * Chooses the row's icon and which display modes show it.
     */
    private CertificateDataEntryType type;
    private String name;
    private String value;
    /**
     * Fuller text for the entry; equals value unless a factory was given separate details.
     */
    private String details;

    public static CertificateDataEntry ofField(String name, String value) {
        return ofField(name, value, value);
    }

    public static CertificateDataEntry ofField(String name, String value, String details) {
        return new CertificateDataEntry(CertificateDataEntryType.FIELD, name, value, details);
    }

    public static CertificateDataEntry ofExtension(String name, String value, String details, boolean critical) {
        // The flag picks between the two extension types: true gives CRITICAL_EXTENSION, false
        // NON_CRITICAL_EXTENSION.
        return new CertificateDataEntry(critical ? CertificateDataEntryType.CRITICAL_EXTENSION : CertificateDataEntryType.NON_CRITICAL_EXTENSION, name, value, details);
    }

    public static CertificateDataEntry ofProperty(String name, String value) {
        return ofProperty(name, value, value);
    }

    public static CertificateDataEntry ofProperty(String name, String value,String details) {
        return new CertificateDataEntry(CertificateDataEntryType.PROPERTY, name, value, details);
    }

    private CertificateDataEntry(CertificateDataEntryType type, String name, String value, String details) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.details = details;
    }

    public CertificateDataEntryType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDetails() {
        return details;
    }
}
