/*
 * Stand-in for the maker's uiutils library, which no registry serves.
 */
package com.tordafen.uiutils;

/**
 * A window that the user can cancel, e.g. with the Escape key.
 */
public interface ICancellableWindow {

	void cancelPressed();
}
