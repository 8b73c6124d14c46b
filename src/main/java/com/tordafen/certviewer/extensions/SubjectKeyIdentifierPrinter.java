package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;

/** 
 * Class <code>SubjectKeyIdentifierPrinter</code> is responsible for 
 * printing formatted extension data for subject key identifier. 
 * Extension is represented in the following form: <br/>
 * SubjectKeyIdentifier ::= KeyIdentifier <br/>
 * KeyIdentifier ::= OCTET STRING <br/>
 */
class SubjectKeyIdentifierPrinter implements ExtensionPrinter {
	
	/**
	 * Prints the key identifier octets as hex through the shared utility, with 2 passed as the
	 * split argument.
	 */
	public String print(ASN1Primitive input) throws IOException {
		SubjectKeyIdentifier extension = SubjectKeyIdentifier.getInstance(input);
		
		return Utility.bytes2HexSplit(extension.getKeyIdentifier(), 2);
	}
}
