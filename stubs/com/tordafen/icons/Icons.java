/*
 * Stand-in for the maker's icons library, which no registry serves: every icon is a blank,
 * transparent placeholder of the size its name gives (1616 is 16x16, 3232 is 32x32, 4848 is
 * 48x48).
 */
package com.tordafen.icons;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class Icons {

	private static ImageIcon blank(int size) {
		return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
	}

	public ImageIcon getCertificate3232() {
		return blank(32);
	}

	public ImageIcon getCertificateWarning4848() {
		return blank(48);
	}

	public ImageIcon getCertificateError4848() {
		return blank(48);
	}

	public ImageIcon getCertificate1616() {
		return blank(16);
	}

	public ImageIcon getCertificateWarning1616() {
		return blank(16);
	}

	public ImageIcon getCertificateError1616() {
		return blank(16);
	}

	public ImageIcon getProperties1616() {
		return blank(16);
	}

	public ImageIcon getAttributeNonCriticalExt1616() {
		return blank(16);
	}

	public ImageIcon getAttributeCriticalExt1616() {
		return blank(16);
	}

	public ImageIcon getAttributeProperties1616() {
		return blank(16);
	}

	public ImageIcon getSuccess1616() {
		return blank(16);
	}

	public ImageIcon getWarning1616() {
		return blank(16);
	}

	public ImageIcon getError1616() {
		return blank(16);
	}
}
