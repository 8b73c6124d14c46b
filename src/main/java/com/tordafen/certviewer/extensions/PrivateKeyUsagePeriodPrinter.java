/*
 * Turns a private key usage period extension into text, one line per bound that is present, each a
 * localized label and the date in the bundle's general date pattern. print walks the sequence's
 * tagged elements and calls extractDate, which wraps any failure to read the time in an
 * IOException, so callers only deal with the exception type print declares.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

/** 
 * Class <code>PrivateKeyUsagePeriodPrinter</code> is responsible for printing 
 * formatted extension data for private key usage period. 
 * Extension data is represented in the following form: <br/> 
 * PrivateKeyUsagePeriod ::= SEQUENCE { <br/>
 *		notBefore       [0]     GeneralizedTime OPTIONAL, <br/>
 *		notAfter        [1]     GeneralizedTime OPTIONAL } <br/>
 */ 
class PrivateKeyUsagePeriodPrinter implements ExtensionPrinter {
	
	public String print(ASN1Primitive input) throws IOException {
		ASN1Sequence asn1Sequence = (ASN1Sequence)input;
		Enumeration<?> enumeration = asn1Sequence.getObjects();
		String nl = CertViewerMessages.NEW_LINE;
		StringBuilder extension = new StringBuilder();
		SimpleDateFormat dateFormat = 
			new SimpleDateFormat(CertViewerMessages.bundle.getString("certviewer.general.date.format"));
		
		while (enumeration.hasMoreElements())
		{
			// Every element is cast to a tagged object, so an element that is not tagged fails
			// here with a ClassCastException.
			ASN1TaggedObject taggedObject = (ASN1TaggedObject)enumeration.nextElement();
			// Tag 0 is notBefore and tag 1 is notAfter; any other tag matches no case and adds
			// nothing.
			switch (taggedObject.getTagNo())
			{
				case 0:
					// Passing false reads the value as implicitly tagged, where the context tag
					// replaces the GeneralizedTime tag.
					ASN1GeneralizedTime notBefore = ASN1GeneralizedTime.getInstance(taggedObject, false);
					extension.append(CertViewerMessages.bundle.getString("certviewer.extension.not.before") +
							" " + dateFormat.format(extractDate(notBefore)) + nl);
					break;
				case 1:
					ASN1GeneralizedTime notAfter = ASN1GeneralizedTime.getInstance(taggedObject, false);
					extension.append(CertViewerMessages.bundle.getString("certviewer.extension.not.after") +
							" " + dateFormat.format(extractDate(notAfter)) + nl);
					break;
			}
		}
		
		return extension.toString();
	}

	// --------- Private methods --------
	
	private Date extractDate(ASN1GeneralizedTime time) throws IOException
	{
		try {
			return time.getDate();
		} catch (Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}
}
