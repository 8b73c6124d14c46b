/*
 * Stand-in for the maker's icons library, which no registry serves: a blank, transparent 16x16
 * placeholder image.
 */
package com.tordafen.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class Images {

	public Image getCertificate1616() {
		return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
	}
}
