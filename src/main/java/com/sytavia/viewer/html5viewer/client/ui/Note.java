/*
 * Draws a note as an icon whose square side is one third of the page's target DPI, rotated about
 * its own center by the viewer rotation, and records that unrotated square in minX..maxX for later
 * hit tests. The overlay keeps its position in the units that create1200DpiPoint converts from.
 * paint and move convert that position to drawing coordinates, and move and setPosition write it
 * back through the Revert methods. Editing is handed to EditNoteDlg.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Image;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.NoteOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.ui.dialogs.EditNoteDlg;

/**
 * The Note class represents the GUI part for a NoteOverlay.
 */
public class Note extends Shape<NoteOverlay> {

    /**
     * One image is built when the class loads and is shared by every note.
     */
    private static final Image image = ViewerImages.getImages().note().createGWTImage();

    /**
     * This is an element view of the shared image, because Context2d.drawImage takes an
     * ImageElement rather than a widget.
     */
    private static final ImageElement imageElement = ImageElement.as(image.getElement());

    /**
     * The Constructor.
     * @param overlay The NoteOverlay for this Shape.
     * @param viewer The associated viewer.
     */
    public Note(final NoteOverlay overlay, final ViewerEntryPoint viewer) {
        super(overlay, viewer);
    }

    public Note(final ViewerEntryPoint viewer) {
        // A fresh overlay is created from the current user info, so a note made this way has no
        // prior position.
        super(new NoteOverlay(viewer.getUserInfo()), viewer);
    }

    @Override
    public void paint(final Context2d ctx) {

        final Point pos = this.viewer.create1200DpiPoint(this.overlay.getPosition());
        // For example, a target DPI of 96 gives a side of 32 pixels, and the height on the next
        // line uses the same value, so the icon is always square.
        final double width = 0.3333333333333333d * this.viewer.getSelectedDocument().getPage().getTargetDpi();
        final double height = 0.3333333333333333d * this.viewer.getSelectedDocument().getPage().getTargetDpi();
        // Rotating about the icon's center turns it in place instead of swinging it around the
        // page origin.
        final double rotCenterX = pos.getX() + width / 2;
        final double rotCenterY = pos.getY() + height / 2;
        final double rotation = getRadians(this.viewer.getRotation());
        ctx.save();
        ctx.translate(rotCenterX, rotCenterY);
        ctx.rotate(rotation);
        // The image is drawn centered on the translated origin, so with zero rotation its top-left
        // corner lands exactly at pos.
        ctx.drawImage(Note.imageElement, -width / 2d, -height / 2d, width, height);
        ctx.rotate(-rotation);
        ctx.translate(-rotCenterX, -rotCenterY);
        ctx.restore();

        // The bounds ignore rotation and use the same one-third-DPI side as the drawn icon.
        this.minX = pos.getX();
        this.minY = pos.getY();
        this.maxX = pos.getX() + 0.3333333333333333d * this.viewer.getSelectedDocument().getPage().getTargetDpi();
        this.maxY = pos.getY() + 0.3333333333333333d * this.viewer.getSelectedDocument().getPage().getTargetDpi();
    }

    @Override
    public void move(final double xdiff, final double ydiff, final Style.Cursor cursor) {
        super.move(xdiff, ydiff, cursor);
        final Point pos = this.viewer.create1200DpiPoint(this.overlay.getPosition());
        // Positive deltas are subtracted, so a drag of xdiff 10 from drawing x 100 stores the
        // reverted value of 90.
        this.overlay.getPosition().setX(this.viewer.create1200DpiXRevert(pos.getX() - xdiff));
        this.overlay.getPosition().setY(this.viewer.create1200DpiYRevert(pos.getY() - ydiff));
    }

    @Override
    public Point getMemoPosition() { return null; }

    @Override
    public void showSettings(boolean cancelable) {
        EditNoteDlg.show(this, cancelable);
    }

    /**
     * The argument is in drawing coordinates and is reverted before storing, and toBeSaved flags
     * the change for persistence.
     */
    public void setPosition(final Point position) {
        toBeSaved = true;
        overlay.setPosition(viewer.create1200DpiPointRevert(position));
    }
}
