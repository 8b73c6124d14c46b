package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.utils.LPStyle;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.Attribute;
import org.bouncycastle.asn1.x509.SubjectDirectoryAttributes;

/** 
 * Class <code>SubjectDirectoryAttributesPrinter</code> is responsible for printing
 * formatted extension data for subject directory attributes. 
 * Extension data is represented by the following ASN.1 data structure: <br/>
 * SubjectDirectoryAttributes ::= SEQUENCE SIZE (1..MAX) OF <br/>
 *		Attribute <br/>
 * Attribute	       ::= SEQUENCE { <br/>
 *		type         AttributeType <br/>
 *		values       SET OF AttributeValue <br/>
 *			-- at least one value must be present -- } <br/>
 * AttributeType ::= OBJECT IDENTIFIER <br/>
 * AttributeValue ::= ANY DEFINED BY AttributeType <br/>
 * For input data DateOfBirth is represented like this: <br/>
 * DateOfBirth ::= GeneralizedTime -- GMT time to the nearest day -- <br/>
 * For input data PlaceOfBirth is represented like this: <br/>
 * PlaceOfBirth ::= DirectoryString { ub-name } <br/>
 * For input data Gender is represented like this: <br/>
 * Gender ::= PrintableString { "M", "F", "m" or "f" } <br/> 
 * For input data CountryOfCitizenship is represented like this: <br/>
 * CountryOfCitizenship ::= PrintableString ( SIZE (2) ) -- ISO 3166 <br/>
 * 		-- codes only -- <br/>
 * For input data CountryOfResidence is represented like this: <br/>
 * CountryOfResidence ::= PrintableString ( SIZE (2) ) -- ISO 3166 <br/>
 * 		-- codes only -- <br/>
 */
class SubjectDirectoryAttributesPrinter implements ExtensionPrinter {
	
	/**
	 * Emits one "name=value" line per attribute value, so a multi-valued attribute repeats its
	 * name on each line.
	 */
	public String print(ASN1Primitive input) throws IOException {
		SubjectDirectoryAttributes subjectDirectoryAttributes = SubjectDirectoryAttributes.getInstance(input);
		String nl = CertViewerMessages.NEW_LINE;
		StringBuilder extension = new StringBuilder();
		
		LPStyle style = new LPStyle();
		List<?> attributes = subjectDirectoryAttributes.getAttributes();
		for (int i = 0; i < attributes.size(); i++)
		{
			Attribute attribute = (Attribute) attributes.get(i);
			ASN1Set attributeValuesSet = attribute.getAttrValues();
			for (int j = 0; j < attributeValuesSet.size(); j++) {
				// When the style has no display name for the attribute type, the dotted OID is
				// used instead.
				String name = style.oidToDisplayName(attribute.getAttrType());
				if (name == null)
				{
					name = attribute.getAttrType().getId();
				}
				extension.append(name + "=");
				// Only the date of birth is decoded and formatted. Every other value is printed
				// through its ASN.1 toString.
				if (attribute.getAttrType().equals(BCStyle.DATE_OF_BIRTH))
				{
					// Uses the "details" date format key, not the "general" one used for the
					// private key usage period.
					SimpleDateFormat dateFormat = 
						new SimpleDateFormat(CertViewerMessages.bundle.getString("certviewer.details.date.format"));
					ASN1GeneralizedTime generalizedTime = ASN1GeneralizedTime.getInstance(attributeValuesSet.getObjectAt(j));
					extension.append(dateFormat.format(extractDate(generalizedTime)));
				}
				else
				{
					extension.append(attributeValuesSet.getObjectAt(j));
				}
				extension.append(nl);
			}
		}
		
		return extension.toString();
	}

	// --------- Private methods --------

	private Date extractDate(ASN1GeneralizedTime time) throws IOException
	{
		// Any parse failure from getDate is rethrown as IOException, matching the print signature.
		try {
			return time.getDate();
		} catch (Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}
}
