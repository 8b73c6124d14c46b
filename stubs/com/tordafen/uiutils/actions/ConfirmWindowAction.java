/*
 * Stand-in for the maker's uiutils library, which no registry serves.
 */
package com.tordafen.uiutils.actions;

import com.tordafen.uiutils.IConfirmableWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Confirms the window when its button is pressed.
 */
public class ConfirmWindowAction implements ActionListener {

	private final IConfirmableWindow window;

	public ConfirmWindowAction(IConfirmableWindow window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		window.okPressed();
	}
}
