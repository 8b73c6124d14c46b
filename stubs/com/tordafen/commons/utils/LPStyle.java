/*
 * Stand-in for the maker's commons library, which no registry serves: the X.500 name style whose
 * oidToDisplayName names attribute types. Bouncy Castle's BCStyle does that work, and returns
 * null for an unknown type.
 */
package com.tordafen.commons.utils;

import org.bouncycastle.asn1.x500.style.BCStyle;

public class LPStyle extends BCStyle {
}
