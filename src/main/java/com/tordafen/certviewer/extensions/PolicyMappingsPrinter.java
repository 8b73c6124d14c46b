package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/** 
 * Class <code>PolicyMappingsPrinter</code> is responsible for printing 
 * formatted extension data for policy mappings. Extension data is represented by 
 * following ASN.1 data structure: <br/>
 * PolicyMappings	   ::= SEQUENCE SIZE (1..MAX) OF SEQUENCE { <br/>
 *		issuerDomainPolicy	  CertPolicyId, <br/>
 *		subjectDomainPolicy	  CertPolicyId } <br/>
 * Where <code>CertPolicyId</code> has the following ASN.1 representation : <br/>
 * CertPolicyId			   ::= OBJECT IDENTIFIER <br/>
 */
class PolicyMappingsPrinter implements ExtensionPrinter {

	/**
	 * Reads only the first two elements of the sequence and prints them as an issuer/subject pair.
	 * Any further elements are ignored, and either getInstance call throws if its element is not
	 * an object identifier.
	 */
	public String print(ASN1Primitive input) throws IOException {
		ASN1Sequence policyMappings = (ASN1Sequence)input;
		String nl = CertViewerMessages.NEW_LINE;
		StringBuilder extension = new StringBuilder();

		// Index 0 is taken as the issuer domain policy and index 1 as the subject domain policy.
		ASN1ObjectIdentifier issuerDomainPolicy = ASN1ObjectIdentifier.getInstance(policyMappings.getObjectAt(0));
		ASN1ObjectIdentifier subjectDomainPolicy = ASN1ObjectIdentifier.getInstance(policyMappings.getObjectAt(1));
		
		extension.append(CertViewerMessages.bundle.getString("certviewer.extension.issuer.domain.policy") + 
				"=" + issuerDomainPolicy + nl);
		extension.append(CertViewerMessages.bundle.getString("certviewer.extension.subject.domain.policy") + 
				"=" + subjectDomainPolicy + nl);
		
		return extension.toString();
	}
}
