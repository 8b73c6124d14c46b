/*
 * Stand-in for the maker's uiutils library, which no registry serves.
 */
package com.tordafen.uiutils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

public final class UIUtilities {

	private static final String CANCEL_ACTION = "cancelWindow";

	private UIUtilities() {
	}

	/**
	 * The Escape key, pressed anywhere in the window, calls its cancelPressed.
	 */
	public static <W extends RootPaneContainer & ICancellableWindow> void makeCancellableByEscape(final W window) {
		JRootPane rootPane = window.getRootPane();
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CANCEL_ACTION);
		rootPane.getActionMap().put(CANCEL_ACTION, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent event) {
				window.cancelPressed();
			}
		});
	}
}
