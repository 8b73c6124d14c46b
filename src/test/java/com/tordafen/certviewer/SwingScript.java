package com.tordafen.certviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tordafen.certviewer.resources.i18n.CertViewerMessages;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Timer;

/**
 * Drives modal windows in a test: while the opener blocks on a modal window, a Swing timer
 * handles each new window in turn with its step, then disposes it. A step may itself open the
 * next window. Windows still open after 20 seconds are disposed, so no run hangs.
 */
final class SwingScript {

	interface Step<T> {
		void run(T component) throws Exception;
	}

	private final List<Class<? extends Component>> types = new ArrayList<>();
	private final List<Step<Component>> steps = new ArrayList<>();

	@SuppressWarnings("unchecked")
	<T extends Component> SwingScript on(Class<T> type, Step<? super T> step) {
		types.add(type);
		steps.add((Step<Component>) step);
		return this;
	}

	void run(Runnable opener) throws Exception {
		// Windows open before the run are never handled or disposed by the timer.
		Set<Window> handled = new HashSet<>(Arrays.asList(Window.getWindows()));
		// One-element arrays let the listener lambda change state that run reads once the opener
		// returns.
		Exception[] failure = new Exception[1];
		int[] next = {0};
		long deadline = System.currentTimeMillis() + 20000;
		Timer timer = new Timer(100, null);
		// A step that opens a modal window runs on while the next ticks handle that window.
		timer.setCoalesce(false);
		timer.addActionListener(event -> {
			// Past the deadline every window opened during the run is disposed, so the opener
			// returns and the final count reports any step left.
			if (System.currentTimeMillis() > deadline) {
				for (Window window : Window.getWindows()) {
					if (!handled.contains(window)) {
						window.dispose();
					}
				}
				return;
			}
			for (Window window : Window.getWindows()) {
				// Steps are used strictly in order; a window without the next step's type is
				// skipped and tried again on later ticks.
				if (next[0] == steps.size() || !window.isShowing() || handled.contains(window)) {
					continue;
				}
				Component component = find(window, types.get(next[0]));
				if (component != null) {
					// Marked before the step runs, so ticks during a modal window the step opens
					// do not hand this window to the next step.
					handled.add(window);
					Step<Component> step = steps.get(next[0]++);
					try {
						step.run(component);
					} catch (Exception | AssertionError e) {
						if (failure[0] == null) {
							// Only the first failure is kept; an AssertionError is wrapped so run
							// can throw it as an Exception.
							failure[0] = new Exception(e);
						}
					} finally {
						// Disposing ends this window's modal loop, so whatever opened it
						// continues.
						window.dispose();
					}
				}
			}
		});
		timer.start();
		try {
			opener.run();
		} finally {
			timer.stop();
		}
		if (failure[0] != null) {
			throw failure[0];
		}
		// Every step must have found its window; one that never appeared leaves next short.
		assertEquals(steps.size(), next[0], "windows handled");
	}

	static <T extends Component> T find(Component root, Class<T> type) {
		List<T> found = findAll(root, type);
		// Depth-first, the root before its children; null when nothing matches.
		return found.isEmpty() ? null : found.get(0);
	}

	static <T extends Component> List<T> findAll(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(findAll(child, type));
			}
		}
		return found;
	}

	/**
	 * The button whose text is the bundle's text for the key.
	 */
	static AbstractButton button(Component root, String key) {
		for (AbstractButton button : findAll(root, AbstractButton.class)) {
			if (CertViewerMessages.bundle.getString(key).equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + key);
	}
}
