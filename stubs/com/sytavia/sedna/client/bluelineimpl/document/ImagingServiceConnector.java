// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.imagingservice.FaultType;
import com.sytavia.blueline.imagingservice.FindDirection;
import com.sytavia.blueline.imagingservice.IFindDescription;
import com.sytavia.blueline.imagingservice.IFindPosition;
import com.sytavia.blueline.imagingservice.IFindResult;
import com.sytavia.blueline.imagingservice.IHighlightNavigator;
import com.sytavia.blueline.imagingservice.IHighlightResult;
import com.sytavia.blueline.imagingservice.IImagingServiceConnector;
import com.sytavia.blueline.imagingservice.IPageInfo;
import com.sytavia.blueline.imagingservice.IRectangle;
import com.sytavia.blueline.imagingservice.IRenderObjectInfo;
import com.sytavia.blueline.imagingservice.ImagingServiceException;
import com.sytavia.blueline.imagingservice.LoadState;
import com.sytavia.blueline.imagingservice.PageCountProgress;
import com.sytavia.blueline.imagingservice.PageRotation;
import com.sytavia.blueline.imagingservice.TargetFormat;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

import de.serac.bluelineimpl.imagingservice.PageInfoObject;
import de.serac.bluelineimpl.imagingservice.RenderObjectInformation;

/**
 * The in-memory imaging service of one content part. An image part (anything javax.imageio reads)
 * has its images as pages; any other part has one page showing its file name and, for text
 * content, its first lines. Pages are rendered as PNG files, which the viewer streams from their
 * file URL. Find searches the text content; hit highlighting is not offered.
 */
final class ImagingServiceConnector implements IImagingServiceConnector {
	/** Resolution of the pages as they are laid out. */
	private static final int DPI = 96;
	/** A4 at 96 DPI, for parts that are not images. */
	private static final int PAGE_WIDTH = 794;
	private static final int PAGE_HEIGHT = 1123;
	private static final int MARGIN = 48;
	private static final Font TITLE_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 16);
	private static final Font TEXT_FONT = new Font(Font.MONOSPACED, Font.PLAIN, 13);

	private final DocumentPart part;
	private boolean loaded;
	private long threshold;
	private final List<File> rendered = new ArrayList<File>();

	ImagingServiceConnector(DocumentPart part) {
		this.part = part;
	}

	@Override
	public LoadState getLoadState() {
		return loaded ? LoadState.LOADED : LoadState.NOT_LOADED;
	}

	@Override
	public IRenderObjectInfo load(long pageCountThreshold) {
		threshold = pageCountThreshold;
		loaded = true;
		return getRenderObjectInfo();
	}

	@Override
	public Object reload(long pageCountThreshold, boolean flag) {
		unload();
		return load(pageCountThreshold);
	}

	@Override
	public Object unload() {
		loaded = false;
		synchronized (rendered) {
			for (File f : rendered) {
				f.delete();
			}
			rendered.clear();
		}
		return null;
	}

	@Override
	public void setPageCountDeterminationThreshold(long pageCountThreshold) {
		threshold = pageCountThreshold;
	}

	@Override
	public IRenderObjectInfo getRenderObjectInfo() {
		int count = pageCount();
		boolean cut = threshold > 0 && count > threshold;
		RenderObjectInformation info = new RenderObjectInformation();
		info.setContentObjectID(part.getID() != null ? part.getID() : part.getTemporaryID());
		info.setPageCount(cut ? (int) threshold : count);
		info.setPageCountProgress(cut ? PageCountProgress.THRESHOLD_REACHED : PageCountProgress.FINISHED);
		// text parts can be searched (find), which the viewer offers for PDF-rendered parts only
		info.setRenderLibrary(text() != null ? "PDF" : "OutsideIn");
		info.setStorageLocatorURL("");
		info.setHandle(part.getTemporaryID());
		info.setRasterImage(isImage());
		return info;
	}

	@Override
	public Object getVersionInfo() {
		return "in-memory imaging service";
	}

	/**
	 * Renders a page: into a box of width and height when both are given, else at the DPI when
	 * given, else at its own size.
	 */
	@Override
	public IPageInfo renderPage(long pageNo, long width, long height, int dpi, TargetFormat[] targetFormats) {
		BufferedImage page = pageImage((int) pageNo);
		double scale = width > 0 && height > 0 ? Math.min((double) width / page.getWidth(), (double) height / page.getHeight())
				: dpi > 0 ? (double) dpi / DPI : 1;
		int w = Math.max(1, (int) Math.round(page.getWidth() * scale));
		int h = Math.max(1, (int) Math.round(page.getHeight() * scale));
		BufferedImage target = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = target.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.drawImage(page, 0, 0, w, h, null);
		g.dispose();
		File file;
		try {
			file = File.createTempFile("page", ".png");
			file.deleteOnExit();
			ImageIO.write(target, "png", file);
		} catch (IOException e) {
			throw new ImagingServiceException("Cannot store the rendered page: " + e.getMessage(), FaultType.INTERNAL_EXCEPTION);
		}
		synchronized (rendered) {
			rendered.add(file);
		}
		PageInfoObject info = new PageInfoObject();
		info.setPageIndex((int) pageNo);
		info.setOriginalDPI(DPI);
		info.setOriginalWidth(page.getWidth());
		info.setOriginalHeight(page.getHeight());
		info.setTargetDPI((int) Math.round(DPI * scale));
		info.setTargetWidth(w);
		info.setTargetHeight(h);
		info.setTargetFormat(TargetFormat.PNG);
		info.setTargetMimeType("image/png");
		info.setPageRotation(PageRotation.ROTATION_0);
		info.setStreamPath(file.getPath());
		info.setStreamSize((int) file.length());
		info.setStreamURL(file.toURI().toString());
		return info;
	}

	@Override
	public String getStreamURL(IPageInfo pageInfo) {
		return pageInfo.getStreamURL();
	}

	/** Finds the search text in the text content, from the given position on or back. */
	@Override
	public IFindResult find(IFindDescription findDescription) {
		Map<String, Object> d = StandInBean.of(findDescription).props;
		IFindPosition from = (IFindPosition) d.get("Position");
		String term = (String) d.get("Text");
		String text = text();
		boolean down = d.get("Direction") != FindDirection.UP;
		if (text == null || term == null || term.isEmpty() || from.getPageIndex() > 0 && down) {
			return null;
		}
		boolean matchCase = Boolean.TRUE.equals(d.get("MatchCase"));
		boolean wholeWord = Boolean.TRUE.equals(d.get("WholeWord"));
		int offset = from.getPageIndex() > 0 ? -1 : from.getOffsetOnPage();
		int i = down ? (offset < 0 ? 0 : offset + 1) : (offset < 0 ? text.length() - term.length() : offset - 1);
		for (; i >= 0 && i <= text.length() - term.length(); i += down ? 1 : -1) {
			if (text.regionMatches(!matchCase, i, term, 0, term.length())
					&& (!wholeWord || isWordBoundary(text, i - 1) && isWordBoundary(text, i + term.length()))) {
				return findResult(text, i, term.length());
			}
		}
		return null;
	}

	private static boolean isWordBoundary(String text, int i) {
		return i < 0 || i >= text.length() || !Character.isLetterOrDigit(text.charAt(i));
	}

	/** The hit as drawn on page 1: its line and column in the text lines below the title. */
	private static IFindResult findResult(String text, int offset, int length) {
		int line = 0;
		int lineStart = 0;
		for (int i = text.indexOf('\n'); i >= 0 && i < offset; i = text.indexOf('\n', i + 1)) {
			line++;
			lineStart = i + 1;
		}
		FontMetrics fm = metrics(TEXT_FONT);
		StandInBean position = new StandInBean() {
		};
		position.props.put("PageIndex", 0);
		position.props.put("OffsetOnPage", offset);
		StandInBean rectangle = new StandInBean() {
		};
		rectangle.props.put("Left", MARGIN + fm.stringWidth(text.substring(lineStart, offset)));
		rectangle.props.put("Top", textTop() + line * fm.getHeight());
		rectangle.props.put("Width", fm.stringWidth(text.substring(offset, offset + length)));
		rectangle.props.put("Height", fm.getHeight());
		rectangle.props.put("DPI", DPI);
		StandInBean result = new StandInBean() {
		};
		result.props.put("Position", position.as(IFindPosition.class));
		result.props.put("Rectangle", rectangle.as(IRectangle.class));
		result.props.put("Text", text.substring(offset, offset + length));
		return result.as(IFindResult.class);
	}

	/** Hit lists are not highlighted by the in-memory service. */
	@Override
	public String registerHighlights(IHitListInfo hitListInfo) {
		throw noHighlights();
	}

	@Override
	public Object unregisterHighlights(String highlightId) {
		// none are registered, see registerHighlights
		return null;
	}

	@Override
	public IHighlightResult getHighlightsForPage(IHighlightNavigator highlightNavigator) {
		throw noHighlights();
	}

	@Override
	public IPageInfo renderPageWithHighlights(IHighlightNavigator highlightNavigator, Object renderProperties, Object highlightRenderProperties) {
		throw noHighlights();
	}

	private static ImagingServiceException noHighlights() {
		return new ImagingServiceException("The in-memory imaging service highlights no hits.", FaultType.NO_HIGHLIGHTS_AVAILABLE);
	}

	private boolean isImage() {
		ImageReader r = reader();
		if (r == null) {
			return false;
		}
		r.dispose();
		return true;
	}

	/** Returns a reader set on the content, or null if javax.imageio reads no image from it. */
	private ImageReader reader() {
		try {
			ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(part.getContent()));
			Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
			if (readers == null || !readers.hasNext()) {
				return null;
			}
			ImageReader r = readers.next();
			r.setInput(in);
			return r;
		} catch (IOException e) {
			return null;
		}
	}

	int pageCount() {
		ImageReader r = reader();
		if (r == null) {
			return 1;
		}
		try {
			return Math.max(1, r.getNumImages(true));
		} catch (IOException e) {
			throw new ImagingServiceException("Cannot read the images of " + part.getFilename() + ": " + e.getMessage(), FaultType.FORMAT_NOT_SUPPORTED);
		} finally {
			r.dispose();
		}
	}

	/** Returns the page at 96 DPI: the image, or a white page with file name and text. */
	BufferedImage pageImage(int pageNo) {
		if (pageNo < 0 || pageNo >= pageCount()) {
			throw new ImagingServiceException("Page " + pageNo + " of " + part.getFilename() + " does not exist", FaultType.PAGE_NOT_EXISTS);
		}
		ImageReader r = reader();
		if (r != null) {
			try {
				return r.read(pageNo);
			} catch (IOException e) {
				throw new ImagingServiceException("Cannot read page " + pageNo + " of " + part.getFilename() + ": " + e.getMessage(), FaultType.FORMAT_NOT_SUPPORTED);
			} finally {
				r.dispose();
			}
		}
		BufferedImage page = new BufferedImage(PAGE_WIDTH, PAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, PAGE_WIDTH, PAGE_HEIGHT);
		g.setColor(Color.BLACK);
		g.setFont(TITLE_FONT);
		g.drawString(String.valueOf(part.getFilename()), MARGIN, MARGIN + g.getFontMetrics().getAscent());
		String text = text();
		if (text != null) {
			g.setFont(TEXT_FONT);
			FontMetrics fm = g.getFontMetrics();
			int y = textTop();
			for (String line : text.split("\n", -1)) {
				if (y + fm.getHeight() > PAGE_HEIGHT - MARGIN) {
					break;
				}
				g.drawString(line, MARGIN, y + fm.getAscent());
				y += fm.getHeight();
			}
		}
		g.dispose();
		return page;
	}

	/** Top of the first text line, below the title. */
	private static int textTop() {
		return MARGIN + 2 * metrics(TITLE_FONT).getHeight();
	}

	private static FontMetrics metrics(Font font) {
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		try {
			return g.getFontMetrics(font);
		} finally {
			g.dispose();
		}
	}

	/** Returns the text of a text part (tabs as spaces, line ends as LF), or null for other parts. */
	private String text() {
		String mime = part.getMimeType();
		if (mime == null || !(mime.startsWith("text/") || mime.endsWith("xml") || mime.endsWith("json"))) {
			return null;
		}
		return new String(part.getContent(), StandardCharsets.UTF_8).replace("\r\n", "\n").replace('\r', '\n').replace('\t', ' ');
	}
}
