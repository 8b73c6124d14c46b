/*
 * Prints a subject info access extension as one block per access description: a localized
 * access-method line, then the formatted access location, then a blank line. The extension has the
 * same sequence-of-AccessDescription layout as authority information access, so that Bouncy Castle
 * parser is reused for it. Two access method identifiers are built from the id-ad arc and compared
 * against each description's method.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;

/** 
 * Class <code>SubjectInfoAccessPrinter</code> is responsible for printing 
 * formatted extension data for subject info access. 
 * Extension data is represented by the following ASN.1 data structure: <br/>
 * SubjectInfoAccessSyntax  ::= <br/>
 * 		SEQUENCE SIZE (1..MAX) OF AccessDescription <br/>
 * AccessDescription  ::=  SEQUENCE { <br/>
 * 		accessMethod          OBJECT IDENTIFIER, <br/>
 *		accessLocation        GeneralName  } <br/>
 */
class SubjectInfoAccessPrinter implements ExtensionPrinter {
	/**
	 * Concatenation uses the dotted string of id_ad, so the result is that identifier with arc 3
	 * appended; the constant below appends arc 5 in the same way.
	 */
	private static final ASN1ObjectIdentifier id_ad_timeStamping = 
		new ASN1ObjectIdentifier(X509ObjectIdentifiers.id_ad + ".3");
	private static final ASN1ObjectIdentifier id_ad_caRepository = 
		new ASN1ObjectIdentifier(X509ObjectIdentifiers.id_ad + ".5");
	
	public String print(ASN1Primitive input) throws IOException {
		AuthorityInformationAccess subjectInfoAccess = AuthorityInformationAccess.getInstance(input);
		String nl = CertViewerMessages.NEW_LINE;
		StringBuilder extension = new StringBuilder();
		
		AccessDescription []accessDescriptions = subjectInfoAccess.getAccessDescriptions();
			
		for (int i = 0; i < accessDescriptions.length; i++) {
			AccessDescription accessDescription = accessDescriptions[i];
			ASN1ObjectIdentifier id = accessDescription.getAccessMethod();
			extension.append(CertViewerMessages.bundle.getString("certviewer.extension.access.method") + "=");
			
			// Known methods print a localized name with the dotted identifier in parentheses,
			// while any other method prints only its dotted identifier.
			if (id_ad_caRepository.equals(id))
			{
				extension.append(CertViewerMessages.bundle.getString("certviewer.extension.access.description.ca.repository.value")
						+ " (" + id + ")" + nl);
			}
			else if (id_ad_timeStamping.equals(id))
			{
				extension.append(CertViewerMessages.bundle.getString("certviewer.extension.access.description.timestamping.value")
						+ " (" + id + ")" + nl);
			}
			else
			{
				extension.append(id + nl);
			}

			// Two newlines close each description, which leaves a blank line between consecutive
			// blocks and after the last one.
			extension.append(Utility.formatGeneralName(accessDescription.getAccessLocation()) + nl + nl);
		}
		return extension.toString();
	}
}
