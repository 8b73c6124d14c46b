/*
 * Builds the General tab as one GridBagLayout of nine rows over four columns. It holds a bold
 * title carrying the given status icon, the optional error text, the purposes list, the subject
 * and issuer names and the two validity dates. The constructor does all the work once, and the
 * panel keeps no state of its own. Label texts come from the message bundle by key in the bold
 * font, values use the plain font, and multi-line texts go in read-only wrapping text areas.
 */
package com.tordafen.certviewer;

import com.tordafen.certviewer.extensions.CertificateExtensionExtractor;
import com.tordafen.certviewer.extensions.CertificateKeyUsageUtils;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.CertViewerUI;
import com.tordafen.certviewer.utils.Utility;
import com.tordafen.commons.utils.LPLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

/**
 * General tab of the viewer: the status icon and error of the path, the purposes of the
 * certificate, its subject and issuer names and its validity period.
 */
class CertGeneralViewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final LPLogger logger = LPLogger.getLogger(CertGeneralViewPanel.class);

	/**
	 * errorMessage is left out when null.
	 */
	public CertGeneralViewPanel(X509Certificate certificate, Icon largeIcon, String errorMessage) {
		// The pattern comes from the bundle, so the date layout follows the active messages rather
		// than a fixed format.
		SimpleDateFormat dateFormat = new SimpleDateFormat(CertViewerMessages.bundle.getString("certviewer.general.date.format"));

		JLabel titleLabel = createLabel("certviewer.general.certificate.information");
		titleLabel.setIcon(largeIcon);

		// Stays null when the certificate has no extended key usage (the JDK returns null then) or
		// when parsing fails; a failure is only logged, so the tab still opens.
		List<String> extendedKeyUsages = null;
		try {
			extendedKeyUsages = certificate.getExtendedKeyUsage();
		} catch (CertificateParsingException e) {
			logger.warn(e.getMessage(), e);
		}
		// Merges the policy OID, the key usage bits and the extended key usages into one text with
		// one line per purpose.
		String purposes = CertificateKeyUsageUtils.formatCompleteKeyUsagesIntoStarPrefixedLines(
				CertificateExtensionExtractor.tryToExtractCertificatePolicy(certificate).getCertPolicyOID(),
				certificate.getKeyUsage(), extendedKeyUsages);

		setLayout(new GridBagLayout());
		setOpaque(false);
		add(titleLabel, new GridBagConstraints(0, 0, 4, 1, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 6, 10), 0, 0));
		// With no error, row 1 is left empty; GridBagLayout gives an empty row no height, so the
		// separator moves up without renumbering the later rows.
		if (errorMessage != null) {
			add(createTextArea(errorMessage), new GridBagConstraints(0, 1, 4, 1, 1, 0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 6, 10), 0, 0));
		}
		add(new JSeparator(), new GridBagConstraints(0, 2, 4, 1, 1, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 6, 10), 0, 0));
		add(createLabel("certviewer.general.intended.purposes"), new GridBagConstraints(0, 3, 4, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 4, 10), 0, 0));
		// Only this area has a vertical weight, so any extra height goes to the purposes list
		// while the other rows keep their preferred heights.
		add(createTextArea(purposes), new GridBagConstraints(0, 4, 4, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 6, 10), 0, 0));
		add(new JSeparator(), new GridBagConstraints(0, 5, 4, 1, 1, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 6, 10), 0, 0));

		// The subject goes on row 6 and the issuer on row 7, each shown by its common or
		// organization name.
		addNameRow(6, "certviewer.general.issued.to", Utility.getCommonOrOrganizationName(certificate.getSubjectX500Principal()));
		addNameRow(7, "certviewer.general.issued.by", Utility.getCommonOrOrganizationName(certificate.getIssuerX500Principal()));

		// Row 8 puts four cells side by side, and only the last has a horizontal weight, so spare
		// width falls after the end date and the two label/value pairs stay together.
		add(createLabel("certviewer.general.valid.from"), new GridBagConstraints(0, 8, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 6), 0, 0));
		add(createValueLabel(dateFormat.format(certificate.getNotBefore())), new GridBagConstraints(1, 8, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 6), 0, 0));
		add(createLabel("certviewer.general.valid.to"), new GridBagConstraints(2, 8, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 6), 0, 0));
		add(createValueLabel(dateFormat.format(certificate.getNotAfter())), new GridBagConstraints(3, 8, 1, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
	}

	/**
	 * The label takes column 0; the value spans columns 1 to 3 and fills horizontally, so a long
	 * name gets the remaining width.
	 */
	private void addNameRow(int row, String labelKey, String name) {
		add(createLabel(labelKey), new GridBagConstraints(0, row, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 6, 6), 0, 0));
		add(createValueLabel(name), new GridBagConstraints(1, row, 3, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 10), 0, 0));
	}

	private static JLabel createLabel(String key) {
		JLabel label = new JLabel(CertViewerMessages.bundle.getString(key));
		label.setFont(CertViewerUI.BOLD_FONT);
		return label;
	}

	private static JLabel createValueLabel(String text) {
		JLabel label = new JLabel(text);
		label.setFont(CertViewerUI.PLAIN_FONT);
		return label;
	}

	/**
	 * Read-only, transparent and word-wrapped, so it reads like a multi-line label on the panel's
	 * background.
	 */
	private static JTextArea createTextArea(String text) {
		JTextArea textArea = new JTextArea(text);
		textArea.setFont(CertViewerUI.PLAIN_FONT);
		textArea.setEditable(false);
		textArea.setOpaque(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		return textArea;
	}
}
