/*
 * Contract that returns the printer for an extension, looked up by its dotted OID string.
 */
package com.tordafen.certviewer.extensions;

interface ExtensionPrinterFactory {

	ExtensionPrinter create(final String oid);

}
