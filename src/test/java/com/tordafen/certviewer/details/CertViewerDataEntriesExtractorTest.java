package com.tordafen.certviewer.details;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.certviewer.TestCertificates;

import java.util.List;

import org.junit.jupiter.api.Test;

class CertViewerDataEntriesExtractorTest {

	@Test
	void certificateWithoutExtensionsListsItsFieldsAndThumbprint() throws Exception {
		List<CertificateDataEntry> entries = new CertViewerDataEntriesExtractor().extract(TestCertificates.chain()[0]);
		assertEquals(11, entries.size());
		assertEquals(CertificateDataEntryType.PROPERTY, entries.get(10).getType());
	}
}
