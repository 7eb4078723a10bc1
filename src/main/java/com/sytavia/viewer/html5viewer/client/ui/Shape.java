/*
 * Base class for annotation shapes on the viewer canvases, holding each shape's bounding box, the
 * overlay record it draws and the viewer, plus shared drawing, hit-testing, tooltip and scrolling
 * code. paintImpl fixes the paint order: the subclass's own paint, then the memo icon at a
 * rotation-dependent corner, then the selection border when the viewer allows it. Selection
 * painting maps the bounding box into unscaled, page-rotated coordinates relative to the action
 * canvas, and may start one class-wide timer that flashes a white border before settling on a
 * dashed one. Static helpers turn rotation angles into radians and rotate points about the origin.
 */
package com.sytavia.viewer.html5viewer.client.ui;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.canvas.dom.client.CssColor;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cubeHelper.client.CanvasBorderPainter;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.ViewerImages;
import com.sytavia.viewer.html5viewer.client.services.transfer.CommentOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Point;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IOverlay;

import java.util.ArrayList;
import java.util.List;

public abstract class Shape<E extends IOverlay> {
	/**
	 * One memo icon image is loaded once and shared by every shape; paintMemo draws it through the
	 * element below.
	 */
	private static final Image memoImage = ViewerImages.getImages().memoAttachment().createGWTImage();
	protected static final ImageElement memoImageElement = ImageElement.as(memoImage.getElement());
	/**
	 * Bounding box of the shape; the -1 values mark it as not yet set, so isPointInPath on a fresh
	 * shape only matches the point (-1, -1). The box is passed through getUnScaledPoint before
	 * selection drawing and scrolling.
	 */
	protected double minX = -1;
	protected double minY = -1;
	protected double maxX = -1;
	protected double maxY = -1;
	protected ViewerEntryPoint viewer;
	protected boolean toBeSaved = false;
	/**
	 * Shared by all shapes, so starting a selection animation on one shape cancels any animation
	 * still running for another.
	 */
	private static Timer animationTimer = null;
	/**
	 * Edge length in pixels of the square and circular handles drawn by paintRect and paintCircle.
	 */
	protected int moveOperationPointSize = 8;	
	protected E overlay;
	double imageSize = 32;
	
	public Shape(E overlay, ViewerEntryPoint viewer) {
		this.viewer = viewer;
		this.overlay = overlay;
	}

	/**
	 * The base version moves nothing; it only marks the shape for saving when at least one delta
	 * is non-zero. A zero move leaves the flag as it was, and nothing here clears it.
	 */
	public void move(double deltaX, double deltaY, Style.Cursor cursor) {
		if(Double.compare(deltaX,0) != 0) {
			toBeSaved = true;
		}
		if(Double.compare(deltaY,0) != 0) {
			toBeSaved = true;
		}
	}

	/**
	 * Shape-dependant draw functionality
	 * 
	 * @param ctx2d
	 */
	public abstract void paint(Context2d ctx2d);
	
	/**
	 * Picks the bounding-box corner that ends up top-left after page rotation: 0 uses (minX,
	 * minY), 90 uses (minX, maxY), 180 uses (maxX, maxY), 270 uses (maxX, minY). Any other value
	 * falls back to the 0 case. paintMemo converts the result back with create1200DpiPoint.
	 */
	public Point getMemoPosition() {
		switch(viewer.getRotation()) {
		case 90:
			return new Point(viewer.create1200DpiXRevert(minX), viewer.create1200DpiYRevert(maxY));
		case 180:
			return new Point(viewer.create1200DpiXRevert(maxX), viewer.create1200DpiYRevert(maxY));
		case 270:
			return new Point(viewer.create1200DpiXRevert(maxX), viewer.create1200DpiYRevert(minY));
		case 0:
		default:
			return new Point(viewer.create1200DpiXRevert(minX), viewer.create1200DpiYRevert(minY));
		}
	}

	/**
	 * General shape draw functionality holding the correct order of sub-objects.
	 * 
	 * @param ctx2d
	 */
	public void paintImpl(Context2d ctx2d) {
		// The subclass body is painted first so the memo icon and the selection border are drawn
		// on top of it.
		paint(ctx2d);

		if (overlay.getMemo() != null) {
			paintMemo(ctx2d, getMemoPosition());			
		}

		if(viewer.paintSelectionEnabled(this)) {
			paintSelection(false);
		}
	}

	/**
	 * draws selection borders 
	 */
	public void paintSelection(boolean animate) {
		// The box is widened by half the line width on every side, so the border encloses the
		// stroke and not only its centre line.
		double halfLineWidth = getHalfLineWidth();
		Point minPoint = getUnScaledPointMin(halfLineWidth);
		Point maxPoint = getUnScaledPointMax(halfLineWidth);

		// Comment boxes can be turned by their alignment, so both corners are rotated by the
		// negated alignment angle and re-sorted with min and max. This keeps minPoint top-left and
		// maxPoint bottom-right after the turn.
		if (overlay instanceof CommentOverlay){
			Point transformPointMin = transformStartPoint(minPoint, getAngle(((CommentOverlay) overlay).getAlignment()) * (-1));
			Point transformPointMax = transformStartPoint(maxPoint, getAngle(((CommentOverlay) overlay).getAlignment()) * (-1));
			minPoint.setX(Math.min(transformPointMin.getX(), transformPointMax.getX()));
			maxPoint.setX(Math.max(transformPointMin.getX(), transformPointMax.getX()));
			minPoint.setY(Math.min(transformPointMin.getY(), transformPointMax.getY()));
			maxPoint.setY(Math.max(transformPointMin.getY(), transformPointMax.getY()));

		}
		
		double minX = minPoint.getX();
        double maxX = maxPoint.getX();				
        double minY = minPoint.getY();
        double maxY = maxPoint.getY();      
        double w = maxX - minX;
        double h = maxY - minY;  
        
        double offScreenRectW = w;
        double offScreenRectH = h;

        // Moves the top-left corner into the rotated page. For 90 degrees x = zoomed page height -
        // maxY and y = minX, with width and height swapped; for example height 1000 at zoom 50
        // gives 500, so maxY 120 puts x at 380.
        if(viewer.getRotation()==90){    
        	minPoint.setX(Math.round((viewer.getSelectedDocument().getPage().getOriginalHeight()*viewer.getZoomSize())/100.0)-maxY);
            minPoint.setY(minX);
            
            offScreenRectW = h;
            offScreenRectH = w;
        } else if(viewer.getRotation()==180){
        	minPoint.setX(Math.round((viewer.getSelectedDocument().getPage().getOriginalWidth()*viewer.getZoomSize())/100.0)-maxX);
        	minPoint.setY(Math.round((viewer.getSelectedDocument().getPage().getOriginalHeight()*viewer.getZoomSize())/100.0)-maxY);
        } else if(viewer.getRotation()==270){                
        	minPoint.setX(minY);
        	minPoint.setY(Math.round((viewer.getSelectedDocument().getPage().getOriginalWidth()*viewer.getZoomSize())/100.0)-maxX);
        	
        	offScreenRectW = h;
            offScreenRectH = w;
        }
        
		  // Shifts the points so they are relative to the action canvas origin and not the page.
		  if(viewer.getActionCanvasStartPosition()!=null){
		        	minPoint.setX(minPoint.getX() - viewer.getActionCanvasStartPosition().getX());
		        	minPoint.setY(minPoint.getY() - viewer.getActionCanvasStartPosition().getY());
		        	
		        	maxPoint.setX(maxPoint.getX() - viewer.getActionCanvasStartPosition().getX());
		        	maxPoint.setY(maxPoint.getY() - viewer.getActionCanvasStartPosition().getY());
		        }
			  
		// Stops the previous flashing first, so no earlier timer repaints another border over this
		// one.
		if(animationTimer!=null) {
			animationTimer.cancel();
		}
		
		// With animate, counting 1 draws a white border and returns true, which starts the timer.
		// Without it, -1 draws the dashed border at once and returns false, so no timer is
		// scheduled.
		if(paintSelectionImpl(minPoint.getX(), minPoint.getY(), offScreenRectW, offScreenRectH, animate ? 1 : -1)) {
			 if(animate) {
				initTimer(minPoint, offScreenRectW, offScreenRectH, viewer, this);
				animationTimer.scheduleRepeating(50);
			}			
		}

		paintPointModificators(minPoint.getX(), minPoint.getY(), offScreenRectW, offScreenRectH);	
	}
	
	/**
	 * The timer counts from 2 upward every 50 ms, refreshing the action canvas first on each tick.
	 * Counts 2 to 9 draw white borders; count 10 draws the dashed border, paintSelectionImpl
	 * returns false and the timer cancels itself. The corner point is captured as an object, not
	 * copied into local values.
	 */
	private static void initTimer(final Point min, final double w, final double h, final ViewerEntryPoint v, final Shape<?> s) {
		animationTimer = new Timer() {
			int counting = 2;
			@Override
			public void run() {
				v.updateActionCanvasPositionAndSize(v.getSelectedDocument());
				
				if(!s.paintSelectionImpl(min.getX(), min.getY(), w, h, counting)) {
					this.cancel();
					return;
				}
				counting++;
			}
		};
	}

	/**
	 * Hook for subclasses to draw their resize or move handles inside the selection box; the base
	 * draws none.
	 */
	protected void paintPointModificators(double minX, double minY, double w, double h) { }

	protected void paintCircle(Point position) {
		// draw an outline & fill
		viewer.getActionContext().beginPath();		
		// Circle centred on the position with diameter moveOperationPointSize, so 8 gives radius
		// 4. It uses whatever fill and stroke styles are set on the action context.
		viewer.getActionContext().arc(position.getX(), position.getY(), moveOperationPointSize/2.0, 0, (2*Math.PI), true);
		viewer.getActionContext().fill();
		viewer.getActionContext().stroke();
	}
	
	protected void paintRect(Point position) {
		 viewer.getActionContext().beginPath();
		 // Unlike paintCircle, the square is anchored at its top-left corner, not centred on the
		 // position.
		 viewer.getActionContext().rect(position.getX(), position.getY(), moveOperationPointSize, moveOperationPointSize);
		 viewer.getActionContext().fill();
		 viewer.getActionContext().stroke();
	}

	/**
	 * Only FreehandLine, Rectangle and Stamp get a margin; every other shape returns 0. The margin
	 * is half of calcLineWidth rounded up, so 6.3 becomes ceil(3.15) = 4.
	 */
	protected double getHalfLineWidth() {
		int halfButWeedOutErrors = (	this instanceof FreehandLine ||
										this instanceof Rectangle ||
										this instanceof Stamp) ? 1 : 0;
		
		return (halfButWeedOutErrors != 0) ? Math.ceil(calcLineWidth() / 2) : 0;
	}

	private Point getUnScaledPointMax(double halfLineWidth) {
		return viewer.getUnScaledPoint(maxX + halfLineWidth, maxY + halfLineWidth);
	}

	private Point getUnScaledPointMin(double halfLineWidth) {
		return viewer.getUnScaledPoint(minX - halfLineWidth, minY - halfLineWidth);
	}
	
	/**
	 * Draws one border frame and reports whether the animation should go on. Counting in 1..9
	 * gives a white border and true; any other value, such as -1 or 10, gives the dashed border
	 * and false.
	 */
	protected boolean paintSelectionImpl(double minX, double minY, double w, double h, final int counting) {
		final int maxCount = 10;
		
		CanvasBorderPainter c = new CanvasBorderPainter(minX, minY, w, h);
		c.setOutSideSize(-2);
		
		if(counting >= 1 && counting < maxCount) {
			c.setBorderStyle(CanvasBorderPainter.BorderStyles.WHITE);
		} else {
			c.setBorderStyle(CanvasBorderPainter.BorderStyles.DASHED);
		}

		 c.paint(viewer.getActionContext());
		 
		 return (counting >= 1 && counting < maxCount);
	}
	
	public static CssColor makeCSSColor(Color color, double alpha) {
		return makeCSSColor(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}
	
	public static CssColor makeCSSColor(int red, int green, int blue, double alpha) {
		// Builds the CSS text directly, so (255, 0, 0, 0.5) gives "rgba(255, 0, 0, 0.5)";
		// components are not range-checked.
		return CssColor.make("rgba(" + red + ", " + green + ", " + blue + ", " + alpha + ")");
	}

	public String[] getTooltip() {
		String creationDate = overlay.getCreationDateAsString(); 
		String creationUser = overlay.getCreatingUser();
		String modificationDate = overlay.getModificationDateAsString();
		String modificationUser = overlay.getModifyingUser();
		
		String memo = overlay.getMemo();								
		// Starts with one space and adds a single status line. An active collaborating WebSocket
		// user comes first, then the last modifier, and otherwise the creator, with whatever
		// creation values the overlay holds.
		String tooltip = " ";

		String collaborationUser = overlay.getCollaboratingWebSocketUser();


		if (ViewerEntryPoint.isWebSocketActive() && (collaborationUser!=null && !collaborationUser.isEmpty())){
			tooltip = tooltip + "In Bearbeitung durch "+ collaborationUser;
		} else if ((modificationUser != null) &&  (!modificationUser.isEmpty()) )  {
				tooltip = tooltip + (Intl.getIntl().TXT_VIEWER_CHANGED_FROM() + " " + modificationUser
						+ " " + modificationDate);										 							
		} else {			
			tooltip = tooltip + (Intl.getIntl().TXT_VIEWER_CREATED_FROM() + " " + creationUser
							+ " " + creationDate);						
		}

		if (memo != null) {
			tooltip = tooltip +  "\n\n" + memo;
		}						
															
		// Each line becomes one entry, so the blank separator stays as an empty string: memo
		// "a\nb" gives [status, "", "a", "b"].
		return tooltip.split("\n");
	}
	
	public E getOverlay() {
		return overlay;
	}
	
	// maps an alignment value to a rotation angle in degrees
	protected int getAngle(int alignment) {
		// Alignment 1 gives 270, 2 gives 180 and 4 gives 90; every other value, including 3, gives
		// 0.
		int angle = 0;
		switch (alignment) {		
		case 1:
			angle = 270;
			break;
		case 2:
			angle = 180;
			break;	
		case 4:
			angle = 90;
			break;					
		default:
			break;
		}
		
		return angle;
	}

	public static double getRadians(int angle) {		
		// Converts a clockwise angle into radians measured the other way round: 90 gives 270
		// degrees, about 4.712. Angle 0 gives 2 pi, which is the same as no turn.
		return Math.PI / 180 * (360 - angle);
	}
	
	/**
	 * Despite the parameter name, the value is passed as an angle in degrees. The point is
	 * converted to polar form, its angle is reduced by getRadians(angle), and it is converted back
	 * with both coordinates rounded to whole numbers. Example: (10, 0) with 90 gives alpha 3 pi/2,
	 * so phi becomes -3 pi/2 and the result is (0, 10).
	 */
	public static Point transformStartPoint(Point start, int alignment){

		double alpha = getRadians(alignment);
		
		// The origin has no defined angle, so a fresh (0, 0) is returned instead of going through
		// atan.
		if ((Double.compare(start.getX(), 0)) == 0 && (Double.compare(start.getY(), 0)==0)){
			start = new Point(0, 0);
			return start;
		}
		
		double phi = 0;
		// atan would divide by zero on the y axis, so points there get +pi/2 or -pi/2 directly.
		if ((Double.compare(start.getX(), 0)) == 0){
			  if (start.getY() >= 0){
				  phi = Math.PI/2;
			  }
			  else{
				  phi = -Math.PI/2;
			  }
		}
		else{
			 phi = Math.atan(start.getY()/start.getX());
		}
		
		//wenn in 2. Quadrant
		if(start.getX() < 0 && start.getY()>=0){
			phi = phi + Math.PI;	
		}
		else{
			//wenn in 3. Quadrant
			if (start.getX()<0 && start.getY()<0)
				phi = phi + Math.PI;	
			else {
				//wenn in 4. Quadrant
				if (start.getX()>=0 && start.getY()<0){
					phi = phi + 2*Math.PI;
				}
			}
		}
		
		double h = Math.sqrt(start.getX()*start.getX() + start.getY()*start.getY());
		phi = phi - alpha;
		
		double x = h*Math.cos(phi);
		double y = h*Math.sin(phi);
	
		return new Point ((int)Math.round(x), (int)Math.round(y));
	}
	
	public abstract void showSettings(boolean cancelable);

	/**
	 * checks whether the given point lies within the bounds of the shape
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isPointInPath(double x, double y) {
		// The bounds are inclusive, so points exactly on the box edge count as inside.
		return (x >= minX && x <= maxX) && (y >= minY && y <= maxY);
	}
	
	/**
	 * checks whether the given point lies on the line between p1 and p2, taking the line width into account
	 * 
	 * @param lineWidth
	 * @param p1
	 * @param p2
	 * @param testMe
	 * 
	 * @return
	 */
	protected boolean isPointOnLine(double lineWidth, Point p1, Point p2, Point testMe) {
		// Moves the segment's midpoint to the origin and turns the segment onto the x axis, so a
		// plain box widened by half the line width can test the point. Example: p1 (0, 0), p2 (10,
		// 0), width 4 and test point (5, 1) map to (0, -1) inside x -7..7 and y -2..2, so the
		// result is true.
		Point center = new Point((p2.getX()+p1.getX())/2,(p2.getY()+p1.getY())/2);
		
		// The endpoints are translated in swapped order; the min and max below make the test the
		// same either way.
		final Point translate_p1 = translate(p2, center);
		final Point translate_p2 = translate(p1, center);
		final Point translate_testMe = translate(testMe, center);
		 
		double theta = Math.atan2(
				translate_p2.getY() - translate_p1.getY(),
				translate_p2.getX() - translate_p1.getX());
		 
		final Point rotate_p1 = rotate(translate_p1, theta);
		final Point rotate_p2 = rotate(translate_p2, theta);
		final Point rotate_testMe = rotate(translate_testMe, theta);
		
		double minX = Math.min(rotate_p1.getX(), rotate_p2.getX()) - lineWidth / 2;
		double minY = Math.min(rotate_p1.getY(), rotate_p2.getY()) - lineWidth / 2;
		double maxX = Math.max(rotate_p1.getX(), rotate_p2.getX()) + lineWidth / 2;
		double maxY = Math.max(rotate_p1.getY(), rotate_p2.getY()) + lineWidth / 2;
		
		return (rotate_testMe.getX() >= minX && rotate_testMe.getX() <= maxX &&
                rotate_testMe.getY() >= minY && rotate_testMe.getY() <= maxY);
	}
	
	protected Point translate(Point p, Point origin) {
		return new Point(
				p.getX() - origin.getX(),
				p.getY() - origin.getY());
	}
	
	/**
	 * Rotates by minus theta, so a vector at angle theta lands on the positive x axis.
	 */
	protected Point rotate(Point p, double theta) {
		double cosineTheta = Math.cos(theta);
		double sineTheta = Math.sin(theta);
		double x = p.getX() * cosineTheta + p.getY() * sineTheta;
		double y = p.getY() * cosineTheta - p.getX() * sineTheta;
		return new Point(x, y);
	}
	
	public ViewerEntryPoint getViewer() {
		return viewer;
	}
	public boolean hasToBeSaved() {
		return toBeSaved;
	}
	public void setHasToBeSaved(boolean hasToBeSaved) {
		this.toBeSaved = hasToBeSaved;
	}
	
	/**
	 * Draws the memo image if a memo text is set.
	 * 
	 * @param position The position of the memo image
	 */
	public void paintMemo(Context2d context, Point position) {
		if(position != null) {
			// The corner from getMemoPosition is turned back into drawing coordinates; nothing is
			// drawn for a memo that is null or only whitespace.
			Point pos = viewer.create1200DpiPoint(position);
			if(overlay.getMemo() != null && !overlay.getMemo().trim().isEmpty()) {
				
				double radians = Shape.getRadians(viewer.getRotation());
											
				// The icon is one sixth of an inch on each side at the page's target DPI, so 300
				// dpi gives 50 by 50 pixels.
				double w = 1.0 / 6.0 * viewer.getSelectedDocument().getPage().getTargetDpi();
				double h = 1.0 / 6.0 * viewer.getSelectedDocument().getPage().getTargetDpi();
	
				double tempPosX;
				double tempPosY;
				// Chooses the icon centre next to the corner so the icon sits outside the rotated
				// top-left corner. At rotation 0 the centre is pos + (w/2, -h/2), which puts the
				// icon just above and to the right of the corner.
				switch (viewer.getRotation()) {
				case 90:
					tempPosX = pos.getX() + (w / 2f) - w;
					tempPosY = pos.getY() + (h / 2f) - h;
					break;
				case 180:
					tempPosX = pos.getX() + (w / 2f) - w;					
					tempPosY = pos.getY() + (h / 2f);
					break;
				case 270:					
					tempPosX = pos.getX() + (w / 2f);					
					tempPosY = pos.getY() + (h / 2f);
					break;
				case 0:
				default:					
					tempPosX = pos.getX() + (w / 2f);					
					tempPosY = pos.getY() + (h / 2f) - h;		
					break;
				}
				
				// The image is drawn centred on the translated origin so it turns about its own
				// centre. The manual undo of rotate and translate is followed by restore, which
				// also resets the rest of the context state.
				context.save();
				context.translate(tempPosX, tempPosY);				
				context.rotate(radians);
				context.drawImage (memoImageElement, -w / 2f, -h / 2f, w, h);
				context.rotate(-radians);				
				context.translate(-tempPosX, -tempPosY);				
				context.restore();
			}
		}
	}
	
	protected double calcLineWidth() {
		// Line width is a fixed 50 units converted by the viewer, kept within 1..10 pixels so it
		// stays visible at low zoom and thin at high zoom.
		double realLineWidth = viewer.create1200DpiX(50.0);
		if(realLineWidth < 1)
			realLineWidth = 1;
		else if(realLineWidth > 10)
			realLineWidth = 10;
		return realLineWidth;
	}

	public void scrollToElement(ScrollPanel sp) {
		
		// get UnScaledPoint of left upper border
		double halfLineWidth = getHalfLineWidth();
		// Widens the box by the same line-width margin as paintSelection before converting it to
		// unscaled coordinates.
		Point top = viewer.getUnScaledPoint(minX - halfLineWidth, minY - halfLineWidth);
		Point bottom = viewer.getUnScaledPoint(maxX + halfLineWidth, maxY + halfLineWidth);
		
		double width = bottom.getX() - top.getX();
		double height = bottom.getY() - top.getY();
		
		Double hscrlvl;
		Double vscrlvl;
		
		// Each branch centres the box in the scroll panel: scroll = box start - (viewport size -
		// box size) / 2. For 90 and 270 the box height is set against the viewport width, and for
		// 180 the offsets are taken from the maximum scroll position. Only rotation 0 clamps to
		// the maximum; for example start 800, width 200 and viewport 600 give 600.
		if(viewer.getRotation()==270){
			Double tempTop =  top.getY() - ((sp.getOffsetWidth()-height)/2);
			Double tempLeft =  top.getX() - ((sp.getOffsetHeight()-width)/2);
			
			vscrlvl = sp.getMaximumVerticalScrollPosition() - tempLeft;
			hscrlvl = tempTop;			    	     			     
		 }
		 else if(viewer.getRotation()==180){			
			 Double tempTop =  top.getX() - ((sp.getOffsetWidth()-width)/2);
			 Double tempLeft =  top.getY() - ((sp.getOffsetHeight()-height)/2);
			 hscrlvl = sp.getMaximumHorizontalScrollPosition() - tempTop;
			 vscrlvl = sp.getMaximumVerticalScrollPosition() - tempLeft;				
		 }
		 else if(viewer.getRotation()==90){
			 Double tempTop = top.getY() - ((sp.getOffsetWidth()-height)/2); 
			 Double tempLeft =  top.getX() - ((sp.getOffsetHeight()-width)/2);
			 hscrlvl = sp.getMaximumHorizontalScrollPosition() - tempTop;
			 vscrlvl = tempLeft;		
		 }
		 else{
			Double tempTop = top.getX() - ((sp.getOffsetWidth()-width)/2); 
			Double tempLeft = top.getY() - ((sp.getOffsetHeight()-height)/2); 
			
			hscrlvl = Math.min(tempTop, sp.getMaximumHorizontalScrollPosition());	
			vscrlvl = Math.min(tempLeft, sp.getMaximumVerticalScrollPosition());
		 }
		
		// intValue drops the fraction, so 599.8 scrolls to 599.
		sp.setHorizontalScrollPosition(hscrlvl.intValue());
		sp.setVerticalScrollPosition(vscrlvl.intValue());	
		
	} 
	
	public Style.Cursor getCursor(Point currentPosition) {
		return Style.Cursor.AUTO;
	}

	/*
	 * paints a dashed rectangle
	 */
	protected void paintDashedLine(Context2d context, double startX, double startY, double endX, double endY, int lineSize) {


		context.save();		
		context.beginPath();		

		// Five points give four edges, with the last point closing the loop back at the start.
		List<Point> points = new ArrayList<Point>();		
		points.add(new Point(startX, startY));
		points.add(new Point(endX, startY));
		points.add(new Point(endX, endY));
		points.add(new Point(startX, endY));
		points.add(new Point(startX, startY));


		context.setGlobalAlpha(1);
		context.setShadowColor("black");
		context.setFillStyle("black");
		context.setStrokeStyle("black");
		context.setLineWidth(lineSize);
		context.setLineCap(Context2d.LineCap.ROUND);

		context.moveTo(startX, startY);

		// Pattern entries alternate dash and gap: 10 drawn, 7 skipped, 3 drawn, 7 skipped.
		double[] pattern = new double[] {10, 7, 3, 7};
		int index = 0;
		double drawCount = 0;
		double remaining = 0;

		Point pos = points.get(0);

		for (int i = 1; i < points.size(); i++) {
			Point endOfLine = points.get(i);

			double fromX;				
			double fromY; 
			double toX;
			double toY;

			fromX = pos.getX();
			fromY = pos.getY();

			toX = endOfLine.getX();
			toY = endOfLine.getY();
			
			double distance;
			// Only horizontal and vertical edges occur, so the edge length is the difference along
			// the single axis that changes.
			if(Double.compare(fromX, toX) == 0) {
				distance = Math.abs(toY  - fromY);
			} else {
				distance = Math.abs(toX - fromX);
			}

			for (int j = 0; j < distance; j++) {
				// A new pattern entry is taken only when both counters are used up. Entries of 7
				// feed the gap counter and all others the dash counter, and since the counters and
				// index are never reset per edge, the pattern runs on around the corners.
				if ((drawCount <= 0) && (remaining <= 0)) {
					// gaps of 7 are skipped, all other pattern values are drawn
					double next = pattern[index];
					if (Double.compare(next, 7) == 0) {
						remaining = next;
					} else {
						drawCount = next;
					}
					index++;
					if (index == pattern.length) {
						index = 0;
					}
				}				

				if (Double.compare(fromX,toX) == 0) { // x same, drawing in Y direction vertical line
					// Loop from lower Y to higher Y
					if (fromY < toY) {
						if (remaining > 0) {
							// When the count would run past the edge end, j jumps by the whole
							// count and the counter is cleared, which ends this edge's loop early.
							if (fromY + remaining > toY) {
								j += remaining;
								remaining = 0;
							} else {
								remaining--;
							}
							// During a gap the pen is only moved, so nothing is drawn there;
							// during a dash lineTo adds a segment to the path.
							context.moveTo(fromX, fromY + j);
						} else {
							if (fromY + drawCount > toY) {
								j += drawCount;
								drawCount = 0;
							} else {
								drawCount--;
							}
							context.lineTo(fromX, fromY + j);
						}
					} else {  // Loop from higher Y to lower Y
						if (remaining > 0) {
							if (fromY - remaining < toY) {
								j += remaining;
								remaining = 0;
							} else {
								remaining--;
							}
							context.moveTo(fromX, fromY - j);
						} else {
							if (fromY - remaining < toY) {
								j += drawCount;
								drawCount = 0;
							} else {
								drawCount--;
							}
							context.lineTo(fromX, fromY - j);
						}
					}
				} else { // y same, drawing in X direction horizontal line (only horizontal and vertical lines are drawn)
					// Loop from lower X to higher X
					if (fromX < toX) { 
						if (remaining > 0) {
							if (fromX + remaining > toX) {
								j += remaining;
								remaining = 0;
							} else {
								remaining--;
							}
							context.moveTo(fromX + j, fromY);
						} else {
							if (fromX + remaining > toX) {
								j += drawCount;
								drawCount = 0;
							} else {
								drawCount--;
							}

							context.lineTo(fromX + j, fromY);
						}
					} else {
						if (remaining > 0) {
							if (fromX - remaining < toX) {
								j += remaining;
								remaining = 0;
							} else {
								remaining--;
							}
							context.moveTo(fromX - j, fromY);
						} else {
							if (fromX - remaining < toX) {
								j += drawCount;
								drawCount = 0;
							} else {
								drawCount--;
							}
							context.lineTo(fromX - j, fromY);
						}
					}
				}
			}		
			// The next edge starts where this one ended.
			pos = endOfLine;
		}

		// A single stroke draws every dash added to the path in black at lineSize with round caps.
		context.stroke();
		context.closePath();
	}	
	
}
