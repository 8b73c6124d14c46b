package com.tordafen.certviewer.extensions;

/**
 * The certification practice statement URL and the policy OID read from a certificatePolicies
 * extension; both are null when the certificate has none.
 */
public class PolicyURLAndOID {

	private final String certPracticeStatementURL;
	private final String certPolicyOID;

	/**
	 * Both values null, as for a certificate with no certificatePolicies extension.
	 */
	public PolicyURLAndOID() {
		this(null, null);
	}

	public PolicyURLAndOID(String certPracticeStatementURL, String certPolicyOID) {
		this.certPracticeStatementURL = certPracticeStatementURL;
		this.certPolicyOID = certPolicyOID;
	}

	public String getCertPolicyOID() {
		return certPolicyOID;
	}
}
