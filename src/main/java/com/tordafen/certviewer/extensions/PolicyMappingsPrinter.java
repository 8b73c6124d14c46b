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
	 * Prints each mapping as an issuer/subject pair; either getInstance call throws if its element
	 * is not an object identifier.
	 */
	public String print(ASN1Primitive input) throws IOException {
		ASN1Sequence policyMappings = (ASN1Sequence)input;
		String nl = CertViewerMessages.NEW_LINE;
		StringBuilder extension = new StringBuilder();

		for (int i = 0; i < policyMappings.size(); i++) {
			// Index 0 of a mapping is the issuer domain policy and index 1 the subject domain policy.
			ASN1Sequence policyMapping = ASN1Sequence.getInstance(policyMappings.getObjectAt(i));
			ASN1ObjectIdentifier issuerDomainPolicy = ASN1ObjectIdentifier.getInstance(policyMapping.getObjectAt(0));
			ASN1ObjectIdentifier subjectDomainPolicy = ASN1ObjectIdentifier.getInstance(policyMapping.getObjectAt(1));
		
			extension.append(CertViewerMessages.bundle.getString("certviewer.extension.issuer.domain.policy") + 
					"=" + issuerDomainPolicy + nl);
			extension.append(CertViewerMessages.bundle.getString("certviewer.extension.subject.domain.policy") + 
					"=" + subjectDomainPolicy + nl);
		}
		
		return extension.toString();
	}
}
