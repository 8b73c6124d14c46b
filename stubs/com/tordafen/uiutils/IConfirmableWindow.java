/*
 * Stand-in for the maker's uiutils library, which no registry serves.
 */
package com.tordafen.uiutils;

/**
 * A window that the user can confirm, e.g. with its OK or Close button.
 */
public interface IConfirmableWindow {

	void okPressed();
}
