/*
 * Formats a decoded certificatePolicies extension as indented, numbered text. print walks each
 * policy and its qualifiers and writes a shared qualifier label for each one. printCPSQualifier or
 * printUserNoticeQualifier then finishes that label line with the qualifier type and adds the
 * value lines beneath it. Nesting shows as indents of five, ten and fifteen spaces.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.DisplayText;
import org.bouncycastle.asn1.x509.NoticeReference;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierId;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.bouncycastle.asn1.x509.UserNotice;

class CertificatePoliciesPrinter implements ExtensionPrinter{

	private static final String FIFTEEN_SPACES = "               ";
	private static final String TEN_SPACES = "          ";

	@Override
	public String print(ASN1Primitive input) throws IOException {

		// getInstance expects the policies SEQUENCE and throws when the input has another shape.
		// Nothing here catches that, so it reaches the caller.
		final CertificatePolicies certificatePolicies = CertificatePolicies.getInstance(input);  
		final PolicyInformation[] policyInformations = certificatePolicies.getPolicyInformation();
		final String nl = CertViewerMessages.NEW_LINE;
		final StringBuilder extension=new StringBuilder();
		for(int index = 0; index < policyInformations.length; index++){
			// Numbering starts at 1. The second policy's header reads "[2]" followed by the label,
			// and its third qualifier's header reads "[2,3]".
			extension.append("[" + (index + 1) + "]" + CertViewerMessages.bundle.getString("certviewer.extension.certificate.policy") + nl);
			final PolicyInformation policyInfo = policyInformations[index];
			extension.append("     " + CertViewerMessages.bundle.getString("certviewer.extension.certificate.policy.identifier") + "=" + policyInfo.getPolicyIdentifier().getId() + nl);
			final ASN1Sequence qualifiers = policyInfo.getPolicyQualifiers();
			if(qualifiers != null){
				for(int j = 0; j < qualifiers.size(); j++){
					extension.append("     [" + (index + 1) + "," + (j + 1) + "]" + CertViewerMessages.bundle.getString("certviewer.extension.certificate.policy.qualifier.info") + nl);
					// The label is written before the qualifier type is known. The CPS and Notice
					// branches append the type name that completes this line; another qualifier
					// completes it with its OID.
					extension.append(TEN_SPACES + CertViewerMessages.bundle.getString("certviewer.extension.certificate.policy.qualifier.info.id") + " = ");
					final PolicyQualifierInfo qualifierInfo = PolicyQualifierInfo.getInstance(qualifiers.getObjectAt(j));					
					if (qualifierInfo.getPolicyQualifierId().equals(PolicyQualifierId.id_qt_cps)) {
						extension.append(printCPSQualifier(qualifierInfo, nl));
					} else if (qualifierInfo.getPolicyQualifierId().equals(PolicyQualifierId.id_qt_unotice)){
						extension.append(printUserNoticeQualifier(qualifierInfo, index, nl));
					} else {
						// A qualifier of any other type is shown only by its OID, and its value is
						// not printed.
						extension.append(qualifierInfo.getPolicyQualifierId().getId() + nl);
					}
				}
			}
		}
		return extension.toString();
	}

	/**
	 * Writes "CPS" to finish the label line, then the indented qualifier label, then the CPS URI
	 * on its own line indented fifteen spaces. A qualifier value that is not an IA5String makes
	 * getInstance throw.
	 */
	private String printCPSQualifier(PolicyQualifierInfo qualifierInfo, String nl) {
		StringBuilder qualifier=new StringBuilder();
		qualifier.append("CPS" + nl);
		final ASN1IA5String qualifierValue = ASN1IA5String.getInstance(qualifierInfo.getQualifier());
		qualifier.append(TEN_SPACES + CertViewerMessages.bundle.getString("certviewer.extension.certificate.policy.qualifier.info.qualifier") + nl + FIFTEEN_SPACES +
				qualifierValue.getString() + nl);
		return qualifier.toString();
	}

	/**
	 * Writes "Notice" and the label, then two optional parts. If a notice reference is present,
	 * its organisation goes on one line and its notice numbers on the next. If explicit text is
	 * present, it follows on its own line. When both parts are absent, only the type and label
	 * lines remain.
	 */
	private String printUserNoticeQualifier(PolicyQualifierInfo qualifierInfo, int index, String nl) {
		StringBuilder qualifier=new StringBuilder();
		qualifier.append("Notice" + nl + TEN_SPACES + CertViewerMessages.bundle.getString("certviewer.extension.certificate.policy.qualifier.info.qualifier") + nl);
		final UserNotice userNotice = UserNotice.getInstance(ASN1Sequence.getInstance(qualifierInfo.getQualifier()));
		final NoticeReference noticeReference = userNotice.getNoticeRef();
		if(noticeReference != null){
			qualifier.append(FIFTEEN_SPACES + noticeReference.getOrganization().getString() + nl);
			qualifier.append(FIFTEEN_SPACES);
			final ASN1Integer[] noticeNumbers = noticeReference.getNoticeNumbers();
			// Numbers are joined with ", " and no trailing separator, so {1, 4, 7} prints as "1,
			// 4, 7". intValue keeps only the low 32 bits of a larger number.
			for(int k = 0; k < noticeNumbers.length; k++){
				qualifier.append(noticeNumbers[k].getValue().intValue());
				if(k + 1 < noticeNumbers.length){
					qualifier.append(", ");
				}
			}
			qualifier.append(nl);
		}
		final DisplayText explicitText = userNotice.getExplicitText();
		if(explicitText != null){
			qualifier.append(FIFTEEN_SPACES + explicitText.getString() + nl);
		}
		return qualifier.toString();
	}
}
