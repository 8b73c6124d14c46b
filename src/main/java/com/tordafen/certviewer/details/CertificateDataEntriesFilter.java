/*
 * Keeps the entries whose type the given mode accepts, preserving their order in a new list and
 * leaving the input unchanged.
 */
package com.tordafen.certviewer.details;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Filters certificate data entries extracted from a certificate.
 *
 */
public class CertificateDataEntriesFilter {

    public CertificateDataEntriesFilter() {
    }

    public List<CertificateDataEntry> filter(Collection<CertificateDataEntry> entries, DetailsDisplayMode mode) {

        List<CertificateDataEntry> filtered = new ArrayList<CertificateDataEntry>();

        for (CertificateDataEntry entry : entries) {

            // An empty input gives an empty list; mode must be non-null.
            if (mode.accept(entry.getType())) {
                filtered.add(entry);
            }
        }

        return filtered;
    }
}
