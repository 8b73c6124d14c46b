package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.certviewer.utils.Utility;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.MonetaryValue;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.bouncycastle.asn1.x509.qualified.RFC3739QCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.SemanticsInformation;

/** 
 * Class <code>QCStatementsPrinter</code> is responsible for printing 
 * formatted extension data of qualified certificate statements.
 * Extension data is represented in the following form: <br/>
 * id-etsi-qcs-QcCompliance      OBJECT IDENTIFIER ::=  { id-etsi-qcs-QcTypes 1 } <br/>
 * id-qcs-pkixQCSyntax-v1        OBJECT IDENTIFIER ::=  { id-qcs 1 } <br/>
 * SemanticsInformation          ::=  SEQUENCE {  <br/>
 * 		semanticsIdentifier        OBJECT IDENTIFIER   OPTIONAL, <br/>
 * 		nameRegistrationAuthorities NameRegistrationAuthorities  OPTIONAL } ( WITH COMPONENTS <br/>
 * 		{..., semanticsIdentifier PRESENT} <br/>
 * 		|WITH COMPONENTS <br/>
 * 		{..., nameRegistrationAuthorities PRESENT} ) <br/>
 * QCSyntax  :: = SEQUENCE <br/>
 * 		statementIds SEQUENCE OF <br/>
 * 			QCStatementId <br/>
 * QCStatementId  :: = OBJECT IDENTIFIER <br/>
 * NameRegistrationAuthorities  ::=  <br/>
 * 		SEQUENCE SIZE (1..MAX) OF GeneralName <br/>
 * id-etsi-qcs-QcLimitValue	OBJECT IDENTIFIER ::=  { etsi-qcs 2 } <br/>
 * QcEuRetentionPeriod       ::= INTEGER <br/>
 */
class QCStatementsPrinter implements ExtensionPrinter {

	/**
	 * Prints one line per statement, in input order. Known statement ids get a localized label,
	 * and anything else falls back to its dotted OID.
	 */
	public String print(ASN1Primitive input) throws IOException {
		ASN1Sequence qcStatement = (ASN1Sequence)input;
		String nl = CertViewerMessages.NEW_LINE;
		StringBuilder extension = new StringBuilder();

		for (int i = 0; i < qcStatement.size(); i++)
		{
			QCStatement statement = QCStatement.getInstance(qcStatement.getObjectAt(i));
			// Marks where this statement's text starts, so the fallback below can tell whether a
			// branch produced anything.
			int startLength = extension.length();

			if (ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance.equals(statement.getStatementId()))
			{
				extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.qc.etsi.compliance") +
						" (" + ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance.getId() + ")");
			}
			else if (ETSIQCObjectIdentifiers.id_etsi_qcs_LimiteValue.equals(statement.getStatementId()))
			{
				extension.append(printLimiteValue(statement));
			}
			else if (ETSIQCObjectIdentifiers.id_etsi_qcs_RetentionPeriod.equals(statement.getStatementId()))
			{
				// The label and the number are appended with no separator between them.
				String retentionPeriod = ASN1Integer.getInstance(statement.getStatementInfo()).toString();

				extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.qc.etsi.retention.period") +
						retentionPeriod);
			}
			else if (ETSIQCObjectIdentifiers.id_etsi_qcs_QcSSCD.equals(statement.getStatementId()))
			{
				extension.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.qc.etsi.sscd") +
						" (" + ETSIQCObjectIdentifiers.id_etsi_qcs_QcSSCD.getId() + ")");
			}
			else if (RFC3739QCObjectIdentifiers.id_qcs_pkixQCSyntax_v1.equals(statement.getStatementId()) ||
					RFC3739QCObjectIdentifiers.id_qcs_pkixQCSyntax_v2.equals(statement.getStatementId()))
			{
				extension.append(printPKIXSyntax(statement));
			}
			
			// Fall back to the statement identifier when nothing was printed for this statement
			if (extension.length() == startLength)
			{
				extension.append(statement.getStatementId());
			}
			
			extension.append(nl);
		}
		
		return extension.toString();
	}
	
	// --------- Private methods --------
	
	private String printLimiteValue(QCStatement statement)
	{
		StringBuilder limiteValue = new StringBuilder();
		
		MonetaryValue monetaryValue = MonetaryValue.getInstance(statement.getStatementInfo());
		if (monetaryValue != null)
		{
			BigInteger amount = monetaryValue.getAmount();
			BigInteger exp = monetaryValue.getExponent();
			// The amount times ten to the exponent, which may be negative, so the value can have decimals.
			BigDecimal value = new BigDecimal(amount).scaleByPowerOfTen(exp.intValue());
			String currency = monetaryValue.getCurrency().getAlphabetic();
			// An empty string is returned unless the value is non-negative and the currency has an
			// alphabetic code.
			if ((value.signum() >= 0) && (currency != null))
			{
				limiteValue.append(CertViewerMessages.bundle.getString("certviewer.extension.extended.qc.etsi.limit.value") +
						value.toPlainString() + " " + currency);
				limiteValue.append(" [" +
						CertViewerMessages.bundle.getString("certviewer.extension.extended.qc.etsi.limit.value.amount") +
						amount);
				limiteValue.append(", " +
						CertViewerMessages.bundle.getString("certviewer.extension.extended.qc.etsi.limit.value.exponent") +
						exp);
				limiteValue.append(", " +
						CertViewerMessages.bundle.getString("certviewer.extension.extended.qc.etsi.limit.value.currency") +
						currency + "]");
			}
		}
		return limiteValue.toString();
	}

	/**
	 * Prints only the name registration authorities of the semantics information. The semantics
	 * identifier is not printed.
	 */
	private String printPKIXSyntax(QCStatement statement)
	{
		StringBuilder pkixSyntax = new StringBuilder();

		ASN1Encodable statementInfo = statement.getStatementInfo();
		if (statementInfo != null)
		{
			SemanticsInformation semanticsInformation = SemanticsInformation.getInstance(statementInfo);
			if (semanticsInformation != null)
			{
				GeneralName []generalNames = semanticsInformation.getNameRegistrationAuthorities();
				if (generalNames != null)
				{
					pkixSyntax.append(printGeneralNames(generalNames));
				}
			}
		}

		return pkixSyntax.toString();
	}
	

	/**
	 * Joins the names with ", ". A separator is added before each name after the first output, and
	 * a null formatted name adds nothing itself.
	 */
	private String printGeneralNames(GeneralName []generalNames)
	{
		StringBuilder generalNameBuilder = new StringBuilder();
		

		for (int i = 0; i < generalNames.length; i++)
		{
			GeneralName generalName = generalNames[i];
			
			if (generalNameBuilder.length() != 0)
			{
				generalNameBuilder.append(", ");
			}

			String printedGeneralName = Utility.formatGeneralName(generalName);
			
			if (printedGeneralName != null)
			{
				generalNameBuilder.append(printedGeneralName);
			}
		}
		
		return generalNameBuilder.toString();
	}

}
