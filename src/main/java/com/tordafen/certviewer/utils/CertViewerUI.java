package com.tordafen.certviewer.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Shared fonts and window positioning helpers; no instances.
 */
public final class CertViewerUI {

    public static final Font BOLD_FONT = new Font("Tahoma", Font.BOLD, 11);
    public static final Font PLAIN_FONT = new Font("Tahoma", Font.PLAIN, 11);

    private CertViewerUI() {
    }

    /**
     * Center a given component (the centree) inside another component (the centrer). If
     * the centree is null, nothing happens. If the centrer is null or not showing, the centree
     * will be centered on screen.
     */
    public static void center(Component centerMe, Component positioner) {

        if (centerMe == null) {
            return;
        }

        if (positioner == null || (!positioner.isShowing())) {
            centerOnScreen(centerMe);
            return;
        }

        Rectangle pos = positioner.getBounds();

        // this is in screen coordinates
        Point absPos = positioner.getLocationOnScreen();

        // Center of the positioner in screen coordinates, e.g. at (100, 50) with size 400 by 300
        // gives (300, 200).
        int centerX = absPos.x + (pos.width / 2);
        int centerY = absPos.y + (pos.height / 2);

        // now the actual position of the centree
        pos = centerMe.getBounds();

        int x = 0, y = 0;

        // the centree may not be showing yet
        if (centerMe.isShowing()) {

            // Shift by the offset between the two centers so the move works in the centree's own
            // parent coordinates.
            absPos = centerMe.getLocationOnScreen();

            int currentX = absPos.x + (pos.width / 2);
            int currentY = absPos.y + (pos.height / 2);

            int deltaX = centerX - currentX;
            int deltaY = centerY - currentY;

            // now compute the new position
            x = pos.x + deltaX;
            y = pos.y + deltaY;

        } else {

            // Not showing, so its bounds are taken as screen coordinates: a 200 by 100 centree
            // centered at (300, 200) goes to (200, 150).
            x = centerX - (pos.width / 2);
            y = centerY - (pos.height / 2);
        }

        // check that we are not off screen and if so reset to the screen center
        Toolkit toolKit = Toolkit.getDefaultToolkit();

        // make sure that we are visible
        if ((x - 100) >= 0 && (x + 100) <= toolKit.getScreenSize().width &&
                ((y - 100) >= 0 && (y + 100) <= toolKit.getScreenSize().height)) {

            centerMe.setLocation(x, y);

        } else {
            centerOnScreen(centerMe);
        }
    }

    private static void centerOnScreen(Component centerMe) {
        // get the screen size
        Dimension screen = centerMe.getToolkit().getScreenSize();
        Dimension object = centerMe.getSize();
        // The difference is halved after the int cast, so odd gaps round toward zero.
        centerMe.setLocation((int) (screen.getWidth() - object.getWidth()) / 2,
                (int) (screen.getHeight() - object.getHeight()) / 2);
    }

}
