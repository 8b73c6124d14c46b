/*
 * Maps extension OID strings to the printer that renders that extension's value, with a fallback
 * printer for any OID that is not registered. The table is filled once in the static initializer
 * when the class loads and is only read afterwards, so every factory instance shares the same
 * printer objects. Three printers each serve two OIDs: alternative names (subject and issuer), CRL
 * distribution points and freshest CRL, and the two Netscape revocation URL kinds. Callers pass
 * the dotted OID text and call print on what they get back.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.commons.cert.util.AdobeTimeStampInfo;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.misc.MiscObjectIdentifiers;
import org.bouncycastle.asn1.x509.Extension;

class DefaultExtensionPrinterFactory implements ExtensionPrinterFactory{
	
	/**
	 * Keyed by dotted OID text as returned by getId. A later put with the same key replaces the
	 * earlier printer, and the stored printers are reused for every lookup.
	 */
	private static final Map<String, ExtensionPrinter> PRINTERS = new HashMap<>();
	/**
	 * Returned for any OID absent from PRINTERS. Every stored value is non-null, so create never
	 * returns null.
	 */
	private static final ExtensionPrinter DEFAULT = new UnknownExtensionPrinter();
	
	static {
		PRINTERS.put(Extension.authorityKeyIdentifier.getId(), new AuthorityKeyIdentifierPrinter());
        PRINTERS.put(Extension.subjectKeyIdentifier.getId(), new SubjectKeyIdentifierPrinter());
        PRINTERS.put(Extension.keyUsage.getId(), new KeyUsagePrinter());
        PRINTERS.put(Extension.privateKeyUsagePeriod.getId(), new PrivateKeyUsagePeriodPrinter());
        PRINTERS.put(Extension.certificatePolicies.getId(), new CertificatePoliciesPrinter());
        PRINTERS.put(Extension.policyMappings.getId(), new PolicyMappingsPrinter());

        // One instance is registered under both alternative-name OIDs, so its print receives
        // either extension's value and cannot tell which one it came from.
        final AlternativeNamePrinter alternativeNamePrinter = new AlternativeNamePrinter();
        PRINTERS.put(Extension.subjectAlternativeName.getId(), alternativeNamePrinter);
        PRINTERS.put(Extension.issuerAlternativeName.getId(), alternativeNamePrinter);

        PRINTERS.put(Extension.subjectDirectoryAttributes.getId(), new SubjectDirectoryAttributesPrinter());
        PRINTERS.put(Extension.basicConstraints.getId(), new BasicConstraintsPrinter());
        PRINTERS.put(Extension.nameConstraints.getId(), new NameConstraintsPrinter());
        PRINTERS.put(Extension.policyConstraints.getId(), new PolicyConstraintsPrinter());
        PRINTERS.put(Extension.extendedKeyUsage.getId(), new ExtendedKeyUsagePrinter());
        
        final CRLDistributionPointsPrinter crlDistributionPointsPrinter = new CRLDistributionPointsPrinter();
        PRINTERS.put(Extension.cRLDistributionPoints.getId(), crlDistributionPointsPrinter);
        PRINTERS.put(Extension.freshestCRL.getId(), crlDistributionPointsPrinter);

        PRINTERS.put(Extension.inhibitAnyPolicy.getId(), new InhibitAnyPolicyPrinter());
        PRINTERS.put(Extension.authorityInfoAccess.getId(), new AuthorityInfoAccessPrinter());
        PRINTERS.put(Extension.subjectInfoAccess.getId(), new SubjectInfoAccessPrinter());
        PRINTERS.put(Extension.qCStatements.getId(), new QCStatementsPrinter());
        PRINTERS.put(Extension.biometricInfo.getId(), new BiometricInfoPrinter());

        PRINTERS.put(MiscObjectIdentifiers.netscapeCertType.getId(), new NetscapeCertTypePrinter());

        final NetscapeRevocationURLPrinter netscapeRevocationURLPrinter = new NetscapeRevocationURLPrinter();
        PRINTERS.put(MiscObjectIdentifiers.netscapeRevocationURL.getId(), netscapeRevocationURLPrinter);
        PRINTERS.put(MiscObjectIdentifiers.netscapeCARevocationURL.getId(), netscapeRevocationURLPrinter);

        PRINTERS.put(AdobeTimeStampInfo.AdobeArchivalRevInfo.getId(), new AdobeArchivalRevInfoPrinter());
        PRINTERS.put(AdobeTimeStampInfo.AdobeTimeStamp.getId(), new AdobeTimeStampPrinter());
        
        //GIP CPS
		//Carte/certificat
		PRINTERS.put("1.2.250.1.71.1.2.2", new GIPCPSTREG02Printer()); 
		//N° carte
		PRINTERS.put("1.2.250.1.71.1.2.3", new GIPCPSCardIDPrinter());
		//Code catégorie
		PRINTERS.put("1.2.250.1.71.1.2.5", new GIPCPSTREG01Printer()); 
		//Code profession
		PRINTERS.put("1.2.250.1.71.1.2.7", new GIPCPSProfessionCodePrinter()); 
		//Code structure spécialisation
		PRINTERS.put("1.2.250.1.71.4.2.5", new GIPCPSStructureSpecializationPrinter()); 

	}

	@Override
	public ExtensionPrinter create(final String oid) {
		// Lookup is by exact string, so the OID must be in the dotted form getId produces. For
		// example, an unregistered "1.2.3" yields the shared unknown-extension printer.
		return PRINTERS.getOrDefault(oid, DEFAULT);
	}

}
