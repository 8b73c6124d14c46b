/*
 * Builds the Certification Path tab. It walks the certificate array from its last element (the
 * root of the tree) down to element 0, checking each certificate's signature against the one
 * before it and, if that passes, its validity. Each certificate gets one tree node, added as the
 * only child of the previous node. The tree is fully expanded and then locked against expand and
 * collapse, and the status text follows the selected node's message. The icon and error message
 * left after the walk, which belong to element 0, are exposed to the caller. Selecting an upper
 * node lets the user open a nested viewer on the sub-path from that certificate upward.
 */
package com.tordafen.certviewer;

import com.tordafen.certviewer.path.CertPathFragmentValidator;
import com.tordafen.certviewer.path.CertPathSignatureValidator;
import com.tordafen.certviewer.path.CertificateValidationResult;
import com.tordafen.certviewer.path.CertificateValidityChecker;
import com.tordafen.certviewer.resources.CertViewImages;
import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.CertViewerUI;
import com.tordafen.certviewer.utils.Utility;
import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.utils.LPLogger;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

class CertPathViewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final LPLogger logger = LPLogger.getLogger(CertPathViewPanel.class);
	
	/**
	 * Parent passed to any nested viewer opened from this tab.
	 */
	private LPCertViewer owner;
	/**
	 * Element 0 is the deepest tree node and the last element is the root;
	 * viewCertButtonActionPerformed relies on this order to map tree rows back to indexes.
	 */
	private Certificate[] certificatePath;
	private JPanel certPathPanel;
	private JTree certPathTree;
	private JButton btnViewCert;
	private JLabel certStatusLabel;
	private JTextArea certStatusText;
	/**
	 * largeIcon and errorMessage are overwritten for every certificate in the loop, so after
	 * construction they describe certificatePath[0].
	 */
	private transient Icon largeIcon;
	private String errorMessage;
	
	public CertPathViewPanel(LPCertViewer owner, Certificate[] certificatePath) {
		this.owner = owner;
		this.certificatePath = certificatePath;
		
        certPathTree = new JTree();
        certPathTree.setFont(CertViewerUI.PLAIN_FONT);
        certPathTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The cast requires a BasicTreeUI-based look and feel. Clearing both icons hides the
        // expand and collapse handles, which would do nothing anyway once TreeBlockingListener is
        // installed.
        BasicTreeUI ui = (BasicTreeUI) certPathTree.getUI();
		ui.setExpandedIcon(null);
        ui.setCollapsedIcon(null);
        
        Border etchedBorder = BorderFactory.createEtchedBorder();
        Border certPathBorder = BorderFactory.createTitledBorder(etchedBorder, CertViewerMessages.bundle.getString("certviewer.certpath.certification.path"),
				TitledBorder.LEADING, TitledBorder.TOP, CertViewerUI.PLAIN_FONT);
        certPathPanel = new JPanel();
        certPathPanel.setBorder(certPathBorder);
        
 		btnViewCert = new JButton (CertViewerMessages.bundle.getString("certviewer.certpath.view.certificate"));
        btnViewCert.setFont(CertViewerUI.PLAIN_FONT);
        btnViewCert.setSize(110, 23);
        
        // Default large icon, kept only if the loop below processes no certificate.
        largeIcon = CertViewImages.certLargeIcon;
        errorMessage = null;
        DefaultMutableTreeNode node = null;
        String message = null;
        X509Certificate parentCertificate = null;
        CertificateValidationResult certificateSignatureValidationResult;
        CertificateValidationResult certificateValidityResult;
        // The walk starts at the last element so that each later iteration finds its issuer in
        // parentCertificate; the first iteration has a null parent.
        int index = certificatePath.length -1;
        CertPathFragmentValidator certificateSignatureValidator = new CertPathSignatureValidator(SecurityUtils.getProviderName());
        CertificateValidityChecker certificateValidityChecker = new CertificateValidityChecker();
   
        while (index >= 0) {
        	
        	X509Certificate currentCert = (X509Certificate) certificatePath[index];
        	
        	certificateSignatureValidationResult = certificateSignatureValidator.validate(currentCert, parentCertificate);
        	Icon imageIcon = certificateSignatureValidationResult.getImageIcon();
			largeIcon = certificateSignatureValidationResult.getLargeIcon();
			errorMessage = certificateSignatureValidationResult.getErrorMessage();
			message = certificateSignatureValidationResult.getMessage();
			
			// A signature failure takes precedence and its icon and messages stay. Otherwise the
			// validity check's result replaces all four values. The index passed tells the checker
			// the certificate's position, where 0 is the end of the path.
			if (! certificateSignatureValidationResult.isVerifyError()) {
				certificateValidityResult = certificateValidityChecker.check(currentCert, index);
	        	imageIcon = certificateValidityResult.getImageIcon();
				largeIcon = certificateValidityResult.getLargeIcon();
				message = certificateValidityResult.getMessage();
				errorMessage = certificateValidityResult.getErrorMessage();
			}
			
			String subject = Utility.getCommonOrOrganizationName(currentCert.getSubjectX500Principal());
    		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode( new CertPathTreeNode(imageIcon, subject, message));
    		// The first certificate processed becomes the tree's root, and each later one is the
    		// only child of the previous node. The tree is therefore a single chain whose row r
    		// holds certificatePath[length - 1 - r].
    		if (node == null) {
    			certPathTree.setModel(new DefaultTreeModel(newNode));
			} else {
				node.add(newNode);
			}
			--index;
			node = newNode;
        	parentCertificate = currentCert;
        }
        
        certPathTree.setCellRenderer(new CertPathRenderer());
        // Expansion happens here, before TreeBlockingListener is added at the end of the
        // constructor, because that listener vetoes every later expand or collapse and so keeps
        // this fully expanded chain fixed.
        changeExpansionState(certPathTree,true);
               
        certStatusLabel = new JLabel(CertViewerMessages.bundle.getString("certviewer.certpath.certificate.status"));
        certStatusLabel.setFont(CertViewerUI.PLAIN_FONT);
        certStatusText = new JTextArea();
        certStatusText.setEditable(false);
        certStatusText.setFont(CertViewerUI.PLAIN_FONT);
        certStatusText.setLineWrap(true);
        certStatusText.setMargin(new Insets(1, 1, 0, 1));
        
        // The last row is the deepest node, certificatePath[0], and message still holds its value
        // from the final loop pass. The selection listener is not registered yet, so the status
        // text and the button state are set by hand; the node is a leaf, so View Certificate
        // starts disabled.
        certPathTree.setSelectionRow(certPathTree.getRowCount()-1);
      	certStatusText.setText(message);
     	btnViewCert.setEnabled(false);
      
        
        certPathPanel.setOpaque(false);        
        certPathPanel.setLayout(new GridBagLayout());
        
        certPathPanel.add(new JScrollPane(certPathTree), new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 6, 6, 6), 0, 0));
        certPathPanel.add(btnViewCert, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(2, 6, 7, 6), 0, 0));
       
        
        setLayout(new GridBagLayout());
        setOpaque(false);
        add(certPathPanel, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        add(certStatusLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 13, 2, 11), 0, 0));
        add(new JScrollPane(certStatusText), new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, new Insets(0, 12, 10, 11), 0, 0));
                
        btnViewCert.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				viewCertButtonActionPerformed();
			}
        });
        certPathTree.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent event) {
				treeSelectionChanged(event);
			}
        });
        // Double clicks are recognised on the press event through its click count.
        certPathTree.addMouseListener(new MouseAdapter() {
        	@Override
			public void mousePressed(MouseEvent event) {
				treeElementDoubleClicked(event);
		
			}
        });
        
        certPathTree.addTreeWillExpandListener(new TreeBlockingListener());
	} 

	/**
	 * Error message from the checks of certificatePath[0]; LPCertViewer passes it, with
	 * getLargeIcon, to the General tab.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public Icon getLargeIcon() {
		return largeIcon;
	}
	
	private void viewCertButtonActionPerformed() {
		
		// Needs exactly one selected node; single-selection mode keeps the count at 0 or 1.
		if(certPathTree.getSelectionCount() != 1) return ;
		int indexSelectedNode = certPathTree.getMinSelectionRow();
	
		// Row r holds certificatePath[length - 1 - r], so the sub-path runs from that element to
		// the end and has r + 1 entries. Example: with a path of 3 and row 1 selected,
		// indexStartNode is 1, and elements 1 and 2 are copied, the intermediate followed by the
		// root.
		Certificate[] viewCertificatePath = new Certificate[indexSelectedNode + 1];
		int indexStartNode = certificatePath.length - indexSelectedNode - 1;
		for(int index= 0; index < indexSelectedNode + 1; ++index) {
			viewCertificatePath[index] = certificatePath[indexStartNode + index];
		}
		
		// The nested viewer is modal and shows itself in its constructor, so this call returns
		// only after it is closed. A null trust array means the sub-path is used as given.
		LPCertViewer certViewer = new LPCertViewer(owner, viewCertificatePath, null);
		logger.debug(certViewer.getTitle());
	} 
	
	private void treeSelectionChanged(TreeSelectionEvent event) {
		TreePath[] paths = event.getPaths();
		for(int index=0; index < paths.length; ++index) {
			// Only newly added paths update the status; removed paths in the same event are
			// ignored. The button is disabled on leaves because the leaf is certificatePath[0],
			// the certificate this viewer already shows.
			if(event.isAddedPath(index)) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)paths[index].getLastPathComponent();
				CertPathTreeNode certPathTreeNode = (CertPathTreeNode) node.getUserObject();
				certStatusText.setText(certPathTreeNode.getMessage());
				btnViewCert.setEnabled(! node.isLeaf());
				}
		}
		
	}
	private void treeElementDoubleClicked(MouseEvent event) {
		
		// selRow is -1 when the press missed every node, and selPath is used only when it is not.
		int selRow = certPathTree.getRowForLocation(event.getX(), event.getY());
		TreePath selPath = certPathTree.getPathForLocation(event.getX(), event.getY());
		
        if(selRow != -1 && event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1 ) {
        	DefaultMutableTreeNode node = (DefaultMutableTreeNode)selPath.getLastPathComponent();
        	CertPathTreeNode certPathTreeNode = (CertPathTreeNode) node.getUserObject();
			certStatusText.setText(certPathTreeNode.getMessage());
			// Opening goes through viewCertButtonActionPerformed, which works from the tree's
			// selection rather than from the clicked path.
			if(! node.isLeaf()) {
				viewCertButtonActionPerformed();
			}
        }
	}
	
	private void changeExpansionState(JTree tree, boolean expand) {
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		changeExpansionState(tree, new TreePath(root), expand);
		}
	
	/**
	 * Recurses into every child before expanding or collapsing the parent, so deeper nodes are
	 * handled before their ancestors.
	 */
	private void changeExpansionState(JTree tree, TreePath parent, boolean expand) {
		TreeNode node = (TreeNode) parent.getLastPathComponent();
		if (node.getChildCount() >= 0) {
			for (Enumeration<?> e = node.children(); e.hasMoreElements();) {
				TreeNode n = (TreeNode) e.nextElement();
				TreePath path = parent.pathByAddingChild(n);
				changeExpansionState(tree, path, expand);	
			}
		}
		if (expand) {
			tree.expandPath(parent);
		} else {
			tree.collapsePath(parent);
		}
	}
	
	/**
	 * User object of each tree node: the icon and label drawn in the tree, and the message shown
	 * in the status area.
	 */
	class CertPathTreeNode {
		
		private Icon icon;
		private String label;
		private String message;
		
		public CertPathTreeNode(Icon icon, String label, String message) {
			this.icon = icon;
			this.label = label;
			this.message = message;
		}

		public Icon getIcon() {
			return icon;
		}

		public String getLabel() {
			return label;
		}

		public String getMessage() {
			return message;
		}
		
		/**
		 * DefaultTreeCellRenderer takes a node's text from toString, so the label is what appears
		 * in the tree.
		 */
		@Override
		public String toString() {
			return label;
		}
	}
	
	class CertPathRenderer extends DefaultTreeCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
			// The superclass sets the text, colours and a default icon; the icon is then replaced
			// by the certificate's own icon when the user object is a CertPathTreeNode.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if(node.getUserObject() instanceof CertPathTreeNode) {
				CertPathTreeNode certPathTreeNode = (CertPathTreeNode) node.getUserObject();
				setIcon(certPathTreeNode.getIcon());
			}
			return this;
		}
	}
	
	/**
	 * Vetoes every expand and collapse, whether from the user or from expandPath calls made after
	 * it is installed, so the chain stays as first expanded.
	 */
	class TreeBlockingListener implements TreeWillExpandListener {
		@Override
		public void treeWillExpand(TreeExpansionEvent evt) throws ExpandVetoException {
			throw new ExpandVetoException(evt);
		}

		@Override
		public void treeWillCollapse(TreeExpansionEvent evt) throws ExpandVetoException {
			throw new ExpandVetoException(evt);
		}

	}
}
