/*
 * Opens a real modal LPCertViewer in each test and drives it through SwingScript. The opener
 * blocks in the constructor while each registered step receives the next window holding its
 * component type, in registration order. Certificates come from TestCertificates, so expected
 * names, dates and the thumbprint are computed from the same objects the viewer gets. Texts are
 * compared with bundle entries rather than literals, so the checks hold for whichever messages the
 * bundle loads.
 */
package com.tordafen.certviewer;

import static com.tordafen.certviewer.SwingScript.button;
import static com.tordafen.certviewer.SwingScript.find;
import static com.tordafen.certviewer.SwingScript.findAll;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.certviewer.details.CertDetailsTableModel;
import com.tordafen.certviewer.details.CertificateDataEntry;
import com.tordafen.certviewer.details.CertificateDataEntryType;
import com.tordafen.certviewer.details.DetailsDisplayMode;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The viewer's jobs, each through a dialog opened as a program opens it.
 */
class LPCertViewerTest {

	/**
	 * The expected tree rows, root first, as the path tab lists them from top to bottom.
	 */
	private static final List<String> PATH = Arrays.asList("Example Root CA", "Example Intermediate CA", "www.example.com");

	private static String text(String key) {
		return CertViewerMessages.bundle.getString(key);
	}

	/**
	 * Index 0 is General, 1 Details and 2 the certification path, the order the first test
	 * asserts.
	 */
	private static Component tab(LPCertViewer viewer, int index) {
		return find(viewer, JTabbedPane.class).getComponentAt(index);
	}

	/**
	 * getRowCount counts only visible rows, so the list holds every certificate only while the
	 * tree is fully expanded.
	 */
	private static List<String> rows(JTree tree) {
		List<String> rows = new ArrayList<>();
		for (int row = 0; row < tree.getRowCount(); row++) {
			rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
		}
		return rows;
	}

	/**
	 * Column 0 holds the entry object itself, so its name and type are read from it rather than
	 * from rendered text.
	 */
	private static List<CertificateDataEntry> entries(JTable table) {
		List<CertificateDataEntry> entries = new ArrayList<>();
		for (int row = 0; row < table.getRowCount(); row++) {
			entries.add((CertificateDataEntry) table.getValueAt(row, 0));
		}
		return entries;
	}

	/**
	 * Three non-critical extensions come before two critical ones; the Details test relies on this
	 * order when it checks the types of rows 9 to 13.
	 */
	private static X509Certificate[] chainWithExtensions() throws Exception {
		return TestCertificates.chain(
				Extension.create(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, "www.example.com"))),
				Extension.create(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth)),
				Extension.create(Extension.certificatePolicies, false, new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier("1.2.3.4")))),
				Extension.create(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment)),
				Extension.create(Extension.basicConstraints, true, new BasicConstraints(false)));
	}

	@Test
	void viewerShowsItsThreeTabsAndClosesWithTheCloseButton() throws Exception {
		X509Certificate[] chain = TestCertificates.chain();
		new SwingScript().on(LPCertViewer.class, viewer -> {
			// Being modal, the constructor returns only after the dialog closes, which is why
			// every check runs inside a step.
			assertTrue(viewer.isModal());
			assertEquals(text("certviewer.title"), viewer.getTitle());
			JTabbedPane tabs = find(viewer, JTabbedPane.class);
			assertEquals(3, tabs.getTabCount());
			assertEquals(Arrays.asList(text("certviewer.general"), text("certviewer.details"), text("certviewer.certification.path")),
					Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2)));
			button(viewer, "certviewer.close.button").doClick();
			assertFalse(viewer.isShowing());
		}).run(() -> new LPCertViewer((Component) null, chain));
	}

	@Test
	void escapeKeyClosesTheViewer() throws Exception {
		X509Certificate[] chain = TestCertificates.chain();
		new SwingScript().on(LPCertViewer.class, viewer -> {
			Component target = find(viewer, JTabbedPane.class);
			// A single KEY_PRESSED event for Escape, with no modifiers and sent to a child
			// component, is enough to close the dialog.
			target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
			assertFalse(viewer.isShowing());
		}).run(() -> new LPCertViewer((Component) null, chain));
	}

	@Test
	void pathIsBuiltFromTheTrustedCertificates() throws Exception {
		X509Certificate[] chain = TestCertificates.chain();
		// The viewer gets the end entity alone, and the two authorities as trusted certificates in
		// reverse order; the path still comes out root first.
		new SwingScript().on(LPCertViewer.class, viewer -> assertEquals(PATH, rows(find(tab(viewer, 2), JTree.class))))
				.run(() -> new LPCertViewer((Component) null, new Certificate[] {chain[0]}, new Certificate[] {chain[2], chain[1]}));
	}

	@Test
	void generalTabShowsNamesPurposesDatesAndThePathError() throws Exception {
		// With no trusted certificates the path stops at the end entity, so the General tab must
		// show the incomplete-path text as its error.
		X509Certificate endEntity = chainWithExtensions()[0];
		SimpleDateFormat dateFormat = new SimpleDateFormat(text("certviewer.general.date.format"));
		new SwingScript().on(LPCertViewer.class, viewer -> {
			List<String> texts = new ArrayList<>();
			findAll(tab(viewer, 0), JLabel.class).forEach(label -> texts.add(label.getText()));
			findAll(tab(viewer, 0), JTextComponent.class).forEach(area -> texts.add(area.getText()));
			// The issuer appears by its common name, and both dates go through the same bundle
			// pattern the panel uses.
			assertTrue(texts.containsAll(Arrays.asList("www.example.com", "Example Intermediate CA",
					dateFormat.format(endEntity.getNotBefore()), dateFormat.format(endEntity.getNotAfter()),
					text("certviewer.certpath.incomplete"))), texts.toString());
			String nl = CertViewerMessages.NEW_LINE;
			// The purposes form one string: the policy OID, then the two key usages, then the
			// server-auth extended key usage. Each line is prefixed with " * " and ended with
			// NEW_LINE.
			assertTrue(texts.contains(" * 1.2.3.4" + nl + " * " + text("certviewer.general.key.usage.digital.signature") + nl
					+ " * " + text("certviewer.general.key.usage.key.encipherment") + nl
					+ " * " + text("certviewer.general.ssl.server.auth") + nl), texts.toString());
		}).run(() -> new LPCertViewer((Component) null, new X509Certificate[] {endEntity}));
	}

	@Test
	void detailsTableListsFieldsExtensionsAndThumbprintAndShowsTheSelectedDetails() throws Exception {
		X509Certificate[] chain = chainWithExtensions();
		new SwingScript().on(LPCertViewer.class, viewer -> {
			JTable table = find(tab(viewer, 1), JTable.class);
			List<CertificateDataEntry> entries = entries(table);
			// 16 rows are the 9 certificate fields, the 5 extensions of chainWithExtensions and 2
			// properties.
			assertEquals(16, entries.size());
			List<String> fields = new ArrayList<>();
			for (String field : new String[] {"version", "serial.number", "signature.algorithm", "issuer", "valid.from",
					"valid.to", "subject", "publickey", "publickey.parameters"}) {
				fields.add(text("certviewer.details.field." + field));
			}
			List<CertificateDataEntryType> types = new ArrayList<>();
			List<String> names = new ArrayList<>();
			entries.forEach(entry -> {
				types.add(entry.getType());
				names.add(entry.getName());
			});
			assertEquals(fields, names.subList(0, 9));
			assertEquals(Arrays.asList(CertificateDataEntryType.NON_CRITICAL_EXTENSION, CertificateDataEntryType.NON_CRITICAL_EXTENSION,
					CertificateDataEntryType.NON_CRITICAL_EXTENSION, CertificateDataEntryType.CRITICAL_EXTENSION,
					CertificateDataEntryType.CRITICAL_EXTENSION, CertificateDataEntryType.PROPERTY, CertificateDataEntryType.PROPERTY),
					types.subList(9, 16));
			// Compared as sets, because the test does not fix the order between the two critical
			// extensions.
			assertEquals(new HashSet<>(Arrays.asList(text("certviewer.extension.key.usage"), text("certviewer.extension.basic.constraints"))),
					new HashSet<>(names.subList(12, 14)));
			// Entry 15, the last property, is the SHA-1 thumbprint of the DER encoding shown as
			// spaced hex. Removing the spaces must give the lowercase hex that Hex.toHexString
			// produces.
			String sha1 = Hex.toHexString(MessageDigest.getInstance("SHA1").digest(chain[0].getEncoded()));
			assertEquals(sha1, entries.get(15).getValue().replace(" ", ""));
			// The model's getValue for a row must return the same text as the entry's own value.
			assertEquals(entries.get(15).getValue(), ((CertDetailsTableModel) table.getModel()).getValue(15));

			// Row 3 is the issuer field. Selecting it fills the details area with one RDN per line
			// in the order of TestCertificates.INTERMEDIATE, each line ended with NEW_LINE.
			table.setRowSelectionInterval(3, 3);
			assertEquals("C = FR" + CertViewerMessages.NEW_LINE + "O = Example Org" + CertViewerMessages.NEW_LINE
					+ "OU = Issuing" + CertViewerMessages.NEW_LINE + "CN = Example Intermediate CA" + CertViewerMessages.NEW_LINE,
					find(tab(viewer, 1), JTextArea.class).getText());
		}).run(() -> new LPCertViewer((Component) null, chain));
	}

	@Test
	void showFilterLeavesOnlyTheRowsOfEachModeAndNamesItFromTheBundle() throws Exception {
		X509Certificate[] chain = chainWithExtensions();
		// Expected rows per mode for chainWithExtensions are 9 fields, 5 extensions of which 2 are
		// critical, 2 properties, and 16 in all. EnumMap walks the modes in declaration order.
		Map<DetailsDisplayMode, Integer> rowCounts = new EnumMap<>(DetailsDisplayMode.class);
		rowCounts.put(DetailsDisplayMode.FIELDS_ONLY, 9);
		rowCounts.put(DetailsDisplayMode.EXTENSIONS_ONLY, 5);
		rowCounts.put(DetailsDisplayMode.CRITICAL_EXTENSIONS_ONLY, 2);
		rowCounts.put(DetailsDisplayMode.PROPERTIES_ONLY, 2);
		rowCounts.put(DetailsDisplayMode.ALL, 16);
		new SwingScript().on(LPCertViewer.class, viewer -> {
			@SuppressWarnings("unchecked")
			JComboBox<DetailsDisplayMode> combo = find(tab(viewer, 1), JComboBox.class);
			JTable table = find(tab(viewer, 1), JTable.class);
			for (Map.Entry<DetailsDisplayMode, Integer> count : rowCounts.entrySet()) {
				DetailsDisplayMode mode = count.getKey();
				combo.setSelectedItem(mode);
				List<CertificateDataEntry> entries = entries(table);
				assertEquals(count.getValue().intValue(), entries.size(), mode.name());
				// Beyond the count, every remaining row must be of a type the selected mode
				// accepts.
				entries.forEach(entry -> assertTrue(mode.accept(entry.getType()), mode.name()));
				// The renderer is called directly with a fresh list, to read the text a combo item
				// would show.
				JLabel shown = (JLabel) combo.getRenderer().getListCellRendererComponent(new JList<>(), mode, 0, false, false);
				assertEquals(text("certviewer.details.show." + mode.name().toLowerCase()), shown.getText());
			}
		}).run(() -> new LPCertViewer((Component) null, chain));
	}

	@Test
	void copyToFileSavesTheDerBytesUnderACerNameAndKeepsAnExistingFileOnNo(@TempDir File directory) throws Exception {
		X509Certificate[] chain = TestCertificates.chain();
		// The file holds three known bytes, so the test can tell whether the second save overwrote
		// it.
		File existing = new File(directory, "existing.cer");
		Files.write(existing.toPath(), new byte[] {1, 2, 3});
		// The viewer step clicks Copy twice. Each click opens a modal chooser that the next
		// chooser step handles while the viewer step waits. The second choice names the existing
		// file, so a confirmation pane appears and is answered No.
		new SwingScript().on(LPCertViewer.class, viewer -> {
			AbstractButton copy = button(viewer, "certviewer.copy.to.file.button");
			copy.doClick();
			// The chooser was given "saved" with no extension, and the viewer writes the end
			// entity's DER bytes to saved.cer.
			assertArrayEquals(chain[0].getEncoded(), Files.readAllBytes(new File(directory, "saved.cer").toPath()));
			copy.doClick();
			// Answering No to the overwrite question leaves the three original bytes in place.
			assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(existing.toPath()));
		}).on(JFileChooser.class, chooser -> {
			chooser.setSelectedFile(new File(directory, "saved"));
			chooser.approveSelection();
		}).on(JFileChooser.class, chooser -> {
			chooser.setSelectedFile(existing);
			chooser.approveSelection();
		}).on(JOptionPane.class, pane -> pane.setValue(JOptionPane.NO_OPTION))
				.run(() -> new LPCertViewer((Component) null, chain));
	}

	@Test
	void pathTabShowsEachStatusAndViewCertificateOpensTheSubPath() throws Exception {
		// chain(-1) makes the intermediate expire one day ago while the root and the end entity
		// stay within their periods.
		X509Certificate[] chain = TestCertificates.chain(-1);
		new SwingScript().on(LPCertViewer.class, viewer -> {
			JTree tree = find(tab(viewer, 2), JTree.class);
			JTextArea status = find(tab(viewer, 2), JTextArea.class);
			AbstractButton view = button(viewer, "certviewer.certpath.view.certificate");
			assertEquals(PATH, rows(tree));
			// The viewer starts with its own certificate, the end entity in row 2, selected. Its
			// status reads OK although the intermediate is expired, and View Certificate is
			// disabled for it.
			assertArrayEquals(new int[] {2}, tree.getSelectionRows());
			assertEquals(text("certviewer.certpath.certificate.ok"), status.getText());
			assertFalse(view.isEnabled());

			// Selecting the intermediate shows its expired status and enables the button, whose
			// click opens a second viewer handled by the next step.
			tree.setSelectionRow(1);
			assertEquals(text("certviewer.certpath.certificate.expired"), status.getText());
			assertTrue(view.isEnabled());
			view.doClick();
		}).on(LPCertViewer.class, nested -> {
			JTree tree = find(tab(nested, 2), JTree.class);
			// The nested viewer's path ends at the intermediate, so it lists just the first two
			// rows and shows the same expired status.
			assertEquals(PATH.subList(0, 2), rows(tree));
			assertEquals(text("certviewer.certpath.certificate.expired"), find(tab(nested, 2), JTextArea.class).getText());
		}).run(() -> new LPCertViewer((Component) null, chain));
	}
}
