/*
 * Renders a certificate extension value as readable text. It unwraps the outer DER OCTET STRING,
 * decodes the first ASN.1 object inside, and has the printer that the factory picks for the OID
 * format that object.
 */
package com.tordafen.certviewer.extensions;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;
import com.tordafen.commons.utils.LPLogger;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;

public final class CertExtensions {
	
	private CertExtensions(){
	}
	
	private static final LPLogger logger = LPLogger.getLogger(CertExtensions.class);
	private static final ExtensionPrinterFactory EXTENSION_PRINTER_FACTORY = new DefaultExtensionPrinterFactory();

	public static String printExtensionValue(final String extensionOID, final byte[] extensionValue) {
		
		try (ASN1InputStream asn1InputStream = new ASN1InputStream(ASN1OctetString.getInstance(extensionValue).getOctets())){
			return EXTENSION_PRINTER_FACTORY.create(extensionOID).print(asn1InputStream.readObject());
		}catch(Exception e){
			logger.warn(e.getMessage(),e);
			return CertViewerMessages.bundle.getString("certviewer.extension.error");
		}

	}

}
