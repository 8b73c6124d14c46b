/*
 * Shows one certificate path in a modal dialog with three tabs: General, Details and Certification
 * Path. Every constructor ends in init, which builds the frame with its close button, fills the
 * tabs, sizes and places the dialog, and finally shows it. Because the dialog is modal, a
 * constructor returns only once the dialog is closed. The path panel is built first because the
 * General tab takes its large icon and error message. The OK and cancel callbacks both end in
 * doOK, which hides and disposes the dialog.
 */
package com.tordafen.certviewer;

import com.tordafen.certviewer.resources.CertViewImages;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.CertViewerUI;
import com.tordafen.commons.cert.CertUtil;
import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.uiutils.ICancellableWindow;
import com.tordafen.uiutils.IConfirmableWindow;
import com.tordafen.uiutils.UIUtilities;
import com.tordafen.uiutils.actions.ConfirmWindowAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class LPCertViewer extends JDialog implements IConfirmableWindow, ICancellableWindow {
	
	private static final long serialVersionUID = 1L;
	public static final LPLogger logger = LPLogger.getLogger(LPCertViewer.class);
	
	private JPanel displayPanel;
	
	static {			
		// Runs once when the class loads, so the BC provider is installed, if needed, before any
		// signature check in CertPathViewPanel runs.
		SecurityUtils.installBCProviderIfNeeded();
		}
	
	public LPCertViewer(Component parentComponent, X509Certificate[] certPath) { 
		this(parentComponent, certPath, null);
	}
	
	/**
	 * Construct this Certificate Viewer Dialog Box with a X509 certificate path as a parameter
	 * 
	 * @param dialog	The Parent Application Dialog Box
	 * @param certPath	The Certificate Path
	 */
	public LPCertViewer(Dialog dialog, X509Certificate[] certPath) {
		this(dialog, certPath, null);
	}

	/**
	 * Construct this Certificate Viewer Dialog Box with a certificate path as a parameter
	 * 
	 * @param dialog	The Parent Application Dialog Box
	 * @param certificatePath	The Certificate Path
	 * @param trustCertificates	The trusted certificates used to build the path, or null
	 */
	public LPCertViewer(Dialog dialog, Certificate[] certificatePath, Certificate[] trustCertificates) {
		super(dialog);
		init(dialog, certificatePath, trustCertificates);
	}

	public LPCertViewer(Frame frame, X509Certificate[] certPath) {
		this(frame, certPath, null);
	}

	public LPCertViewer(Frame frame, Certificate[] certificatePath, Certificate[] trustCertificates) {
		super(frame); 
		init(frame, certificatePath, trustCertificates);
	}

	public LPCertViewer(Component parentComponent, Certificate[] certificatePath, Certificate[] trustCertificates) {
		// Any Component may be the parent here, so the dialog is created without an owner; init
		// only positions it relative to that component.
		super((Frame)null);
		init(parentComponent, certificatePath, trustCertificates);
	}
	
	private void init(Component parentComponent, Certificate[] certificatePath, Certificate[] trustCertificates) {
		initComponents();
		initCertView(certificatePath, trustCertificates);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(440, 500);
		setResizable(false);
		// A viewer opened from another viewer's path tab is offset by 30 and 60 pixels from that
		// viewer, so the two dialogs do not cover each other exactly. Any other parent centres the
		// dialog over it, and a null parent centres it on screen.
		if(parentComponent instanceof LPCertViewer) {
			setLocation(parentComponent.getX() + 30 , parentComponent.getY() + 60);
		}
		else{
			setLocationRelativeTo(parentComponent);
		}
		// The dialog is modal, so this call blocks until it is hidden; all setup has to happen
		// before it.
		setVisible(true);	
	}
	
	private void initComponents() {
		setModal(true);
		setTitle(CertViewerMessages.bundle.getString("certviewer.title"));
		setIconImage(CertViewImages.certPathImage);
		UIUtilities.makeCancellableByEscape(this);
		Container pane = getContentPane();
		pane.setLayout(new BorderLayout());
		
		displayPanel = new JPanel();	
		
		 // create bottom panel for the close button
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton btnClose = new JButton(CertViewerMessages.bundle.getString("certviewer.close.button"));
		btnClose.setFont(CertViewerUI.PLAIN_FONT);
		btnClose.addActionListener(new ConfirmWindowAction(this));
		
		getRootPane().setDefaultButton(btnClose);
		buttonPanel.add(btnClose);
		
		pane.add(displayPanel); 
		pane.add(buttonPanel, BorderLayout.SOUTH);
		
	}
	
	private void initCertView(Certificate[] certificatePath, Certificate[] trustCertificates) {
		// construct this view based on a X509 certificate path

		Certificate[] certPath = (trustCertificates == null) ? certificatePath : CertUtil.buildCertificatePath(certificatePath, trustCertificates);
		// The General and Details tabs show element 0 of the path as passed in, not of the built
		// path.
		X509Certificate certificate = (X509Certificate) certificatePath[0];
		// Built before the General tab, which needs the icon and error message this panel computes
		// for certificatePath[0].
		CertPathViewPanel pathView = new CertPathViewPanel(this, certPath);
		CertGeneralViewPanel generalView = new CertGeneralViewPanel(certificate, pathView.getLargeIcon(), pathView.getErrorMessage());		
		CertDetailsViewPanel detailsView = new CertDetailsViewPanel(certificate);
		
		JTabbedPane tabs = new JTabbedPane();
		tabs.setFont(CertViewerUI.PLAIN_FONT);
			
		tabs.add(CertViewerMessages.bundle.getString("certviewer.general"), generalView);
		tabs.add(CertViewerMessages.bundle.getString("certviewer.details"), detailsView);
		tabs.add(CertViewerMessages.bundle.getString("certviewer.certification.path"), pathView);	
		
		displayPanel.removeAll();
		displayPanel.setLayout(new GridBagLayout());
		displayPanel.add(tabs, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
	
	}
	
	/**
	 * Force the Certificate Viewer Dialog Box to cancel
	 */
	@Override
	public void cancelPressed() {
		// Cancelling has nothing to undo, so it closes the dialog exactly as OK does.
		doOK();	
	}
	
	/**
	 * Close this Certificate View Dialog Box
	 */
	@Override
	public void okPressed() {
		doOK();
	}
	
	/**
	 * Hides and then disposes the dialog; closing from the title bar is covered separately by
	 * DISPOSE_ON_CLOSE.
	 */
	private void doOK() {
		setVisible(false);
		dispose();
	}
}
