/*
 * Prepares one document part for download over HTTP. Static helpers derive a file name from the
 * part and its FDE type, strip directories from it and sanitize it for headers. An instance opens
 * a content stream chosen by FDE type and caches the name and size on first use. serveResource
 * sizes the response through getFileSize and lets fillRanges turn the Range header into Range
 * objects. It then streams a single range directly or has handleMultiRanges write several ranges
 * as a multipart/byteranges body.
 */
package com.sytavia.cube.server.dms.export;

import com.sytavia.blueline.IDocumentFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IFDE;
import com.sytavia.blueline.IFileFDE;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.dms.document.PDFHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class PartDocumentTransferHelper
{
	private static final String FILENAME_GENERATED_IN_WEB_CUBE = "->Filename generated in webCube:[";
	private static Logger log = Logger.getLogger(PartDocumentTransferHelper.class);

	private IDocumentPart documentPart = null;
	
	/**
	 * -1 means "not loaded yet" for getFileSize; once the size is fetched, any other value,
	 * including 0, is cached.
	 */
	private long fileLength = -1;
	private String fileName = null;

	
	public PartDocumentTransferHelper(IDocumentPart documentPart)
	{
		this.documentPart = documentPart;	
	}

	public static String getEncodedFileName(String filename)
	{

		// Sanitizing runs before encoding, so reserved path characters are already underscores; a
		// null name passes through sanitizing unchanged.
		String str =  EvitaWebHelper.encode(sanitizeFileName(filename));
		
		
		// Encode '+' as a percent-encoded space
		if (str!=null && !"".equals(str))
		{
			str=str.replaceAll("\\+","%20");
		}
		return str;
	}

	public static String getEncodedFileNameOldStyle(String filename)
	{
		// The old-style rule runs first, and its result then passes through sanitizeFileName,
		// which finds nothing left to replace because only letters, digits, dot and hyphen
		// survive.
		return getEncodedFileName(sanitizeFileNameOldStyle(filename));
	}

	/**
	 * Sanitize file name.
	 *
	 * @param filename
	 *            non sanitized filename
	 * @return sanitized filename
	 */
	public static String sanitizeFileName(String filename)
	{
		log.debug("sanitizeFileName used filename: " + filename);

		if (filename != null)
		{
			// Each of \ / : * ? " < > | becomes an underscore, so "a/b:c.txt" becomes "a_b_c.txt".
			String sanitizedFilename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");

			File file = new File(sanitizedFilename);

			try
			{
				// The canonical path only checks that the platform accepts the name and is then
				// discarded; an IOException switches to the stricter old-style rule.
				file.getCanonicalPath();
			}
			catch (IOException e)
			{
				log.debug("Error", e);
				return sanitizeFileNameOldStyle(filename);
			}
			return sanitizedFilename;
		}
		return filename;
	}

	private static String sanitizeFileNameOldStyle(String filename)
	{
		// Only ASCII letters, digits, dot and hyphen are kept; spaces and non-ASCII letters also
		// become underscores, so "Akte 1.pdf" becomes "Akte_1.pdf".
		return filename.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
	}

	/**
	 * Gets the filename for the provided part document.
	 */
	public static String getFileName(IDocumentPart iDocumentPart)
	{
		String filename = null;
		StringBuilder logBuffer = new StringBuilder();
		try
		{
			if (iDocumentPart instanceof IInternalDocumentPart)
			{
				filename = ((IInternalDocumentPart)iDocumentPart).getFilenameFromContentObjectAndFDE();
				logBuffer.append("\nFilename->IInternalDocumentPart.getFilenameFromContentObjectAndFDE():[" + filename + "]");
				
			}
			// This block runs when the part is not an IInternalDocumentPart or when that lookup
			// gave null; each branch supplies a fixed default only when the long file name is null
			// or empty, so filename is non-null after the switch.
			if (filename == null)
			{

				IFDE fde = iDocumentPart.getFDE();
				int fdeType = fde.getFDEType();
				filename = iDocumentPart.getLongFilename(); //Originaldateiname auf Festplatte
				logBuffer.append("\nFDE class:[" + fde.getClass().getName() + "] \nFDE.toString:[" + fde + "]");
				logBuffer.append("\nFilename->IInternalDocumentPart.getLongFilename():[" + filename + "]");
				switch (fdeType) {
				case 1: // FDE.Type.FAKSIM:
					logBuffer.append("\nFDE: FAKSIM");
					if (filename == null || "".equals(filename))
					{
						filename = "faksim.tif"; 
						logBuffer.append(FILENAME_GENERATED_IN_WEB_CUBE+filename+"]");
					}
					break;

				case 2: // FDE.Type.TXT
				case 6: // FDE.Type.ASCII
					logBuffer.append("\nFDE: TXT or ASCII");

					if (filename == null || "".equals(filename))
					{
						filename = "CI.pdf";
						logBuffer.append(FILENAME_GENERATED_IN_WEB_CUBE+filename+"]");
					}
					break;
				default:
					logBuffer.append("\nFDE: UNKNOWN");
					if (filename == null || "".equals(filename))
					{
						filename = "unknown";
						logBuffer.append(FILENAME_GENERATED_IN_WEB_CUBE+filename+"]");
					}
					break;
				}
			}
			
			// Only the text after the last backslash is kept, and then only the text after the
			// last slash, so "C:\docs/scan.tif" becomes "scan.tif".
			int slashPos = filename.lastIndexOf('\\');
			if (slashPos > -1)
			{
				filename = filename.substring(slashPos + 1);
			}

			slashPos = filename.lastIndexOf('/');
			if (slashPos > -1)
			{
				filename = filename.substring(slashPos + 1);
			}
		}
		finally
		{
			// This runs even when a lookup throws, so the collected trace is logged before the
			// exception propagates.
			log.debug(logBuffer.toString());
		}
		return filename;
	}
	
	
	public InputStream createInputStream(WebSession session, boolean span)
	{
		InputStream fis = null;

		// A part with a long file name is streamed raw whatever its FDE type; only parts without
		// one go through the session's document filters.
		if (documentPart.getLongFilename() != null)
		{
			fis = documentPart.getRawDataAsStream();
		}
		else
		{
    		IDocumentServer ds = session.getDMSSession().getDocumentServer();
    		ISession s = session.getDMSSession().getSession();

    		IDocumentFilter f;
    		
			int fdeType = documentPart.getFDE().getFDEType();
			
			log.debug("PartDocumentTransferHelper get InputStream by fdeType");
			switch (fdeType) {
				case 1://FDE.Type.FAKSIM:
					log.debug("fde:faksim");
					f = ds.getDocumentFilter(1);
					f.appendDocPart(documentPart, s, true);
					fis = f.getDocumentInputStream();
					break;
				
				case 2://FDE.Type.TXT:
				case 6://FDE.Type.ASCII:
					log.debug("fde:TXT or ASCII");
					f = ds.getDocumentFilter(0);
					// Only this branch passes the span flag on to the filter.
					f.appendDocPart(documentPart, s, true, null, span);
					fis = f.getDocumentInputStream();
					break;
				case 3://FDE.Type.FILE:
					log.debug("fde:file");
					fis = documentPart.getRawDataAsStream();
					break;
				// Any other type leaves fis null, so the caller gets null back.
				default:
					log.debug("fde: unknown["+fdeType+"]");
			
			}
		}
		return fis;
	}
	
	public String getFileName()
	{
		if (fileName == null)
		{
			fileName = getFileName(documentPart);
		}

		return fileName;
	}

	/**
	 * Gets the filesize of the part document. The filesize is lazy loaded the first time the value is fetched.
	 */
	public long getFileSize()
	{
		if (fileLength == -1)
		{
			fileLength = documentPart.getLength();
			log.debug("Part document size[" + fileLength + "]");
			// A length of zero falls back to the FDE file size when the FDE is an IFileFDE;
			// otherwise 0 stays cached.
			if (fileLength == 0)
			{
				// getLength returned 0, fall back to the file size of the FDE
				IFDE fde = documentPart.getFDE();
				if (fde instanceof IFileFDE)
				{
					fileLength = ((IFileFDE)fde).getFileSize();
					log.debug("Part document size(fetched from FDE)[" + fileLength + "]");
				}
			}
		}

		return fileLength;
	}

	public void serveResource(HttpServletRequest request, HttpServletResponse response, PartDocumentTransferHelper helper, WebSession session,
			String contentType, String filename) throws IOException
	{
		Long partDocumentLength = helper.getFileSize();
		List<Range> ranges = new ArrayList<Range>();

		if (!fillRanges(request, response, partDocumentLength, ranges))
		{
			response.setHeader("Content-Range", "bytes */" + partDocumentLength);
			response.sendError(HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE);
			return;
		}

		response.setHeader("Content-Type", contentType);
		response.setHeader("Content-Disposition", PDFHelper.createHeaderContentDisposition(false, filename));
		response.setHeader("Accept-Ranges", "bytes");
		response.setDateHeader("Expires", 0);

		ServletOutputStream out = response.getOutputStream();
		if (ranges.size() > 1)
		{
			response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
			handleMultiRanges(response, contentType, ranges, out);
		}
		else
		{
			// Without a Range header the whole part is sent as the range 0 to size-1, so length
			// equals total and the status is left unchanged.
			Range range = ranges.isEmpty() ? new Range(0, partDocumentLength - 1, partDocumentLength) : ranges.get(0);

			if (range.length != range.total)
			{
				response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
			}

			response.setContentType(contentType);
			String contentRangeContent = "bytes " + range.start + "-" + range.end + "/" + range.total;
			response.setHeader("Content-Range", contentRangeContent);
			log.debug("Content-Range: " + contentRangeContent);
			response.setHeader("Content-Length", String.valueOf(range.length));

			try (InputStream in = documentPart.getRawDataAsStream(range.start, range.end))
			{
				IOUtils.copy(in, response.getOutputStream());
			}
		}
	}

	private boolean fillRanges(HttpServletRequest request, HttpServletResponse response, Long length, List<Range> ranges) throws IOException
	{
		String range = request.getHeader("Range");
		if (range != null)
		{
			// Only "bytes=" followed by comma-separated start-end pairs of digits is accepted; any
			// other unit or syntax is rejected.
			if (!range.matches("^bytes=\\d*-\\d*(,\\d*-\\d*)*$"))
			{
				return false;
			}

			long requestedBytes = 0;
			for (String part : range.substring(6).split(","))
			{
				// An empty side of the dash makes sublong return -1, which marks a suffix range or
				// an open end below.
				long start = Range.sublong(part, 0, part.indexOf('-'));
				long end = Range.sublong(part, part.indexOf('-') + 1, part.length());

				// Suffix form: for size 1000, "-300" gives start 700 and end 999, and "-2000" is
				// clamped to start 0.
				if (start == -1)
				{
					start = Math.max(0, length - end);
					end = length - 1;
				}
				else if (end == -1 || end > length - 1)
				{
					// An open or too-large end is clamped to the last byte: for size 1000, both
					// "200-" and "200-5000" become 200-999.
					end = length - 1;
				}

				// "500-100" is rejected here, and so is "-", which after the suffix rule gives
				// start 1000 and end 999 for size 1000.
				if (start > end)
				{
					return false;
				}

				requestedBytes += end - start + 1;
				// The bytes requested across all ranges may not exceed the size, so for size 1000
				// the pair "0-599,400-999" totals 1200 and is rejected.
				if (requestedBytes > length)
				{
					return false;
				}

				ranges.add(new Range(start, end, length));
			}
		}

		return true;
	}

	private void handleMultiRanges(HttpServletResponse response, String contentType, List<Range> ranges, OutputStream out) throws IOException
	{
		// The same fixed boundary string is used in the content type header and in every delimiter
		// line written below.
		String boundary = "MULTIPART_BYTERANGES";
		response.setContentType("multipart/byteranges; boundary=" + boundary);
		ServletOutputStream out2 = (ServletOutputStream)out;

		for (Range r : ranges)
		{
			// Add multipart boundary and header fields for every range.
			out2.println();
			out2.println("--" + boundary);
			out2.println("Content-Type: " + contentType);
			out2.println("Content-Range: bytes " + r.start + "-" + r.end + "/" + r.total);
			out2.println();

			// Each part's bytes are copied right after its header block, and the stream is closed
			// before the next part begins.
			try (InputStream in = documentPart.getRawDataAsStream(r.start, r.end))
			{
				IOUtils.copy(in, response.getOutputStream());
			}
		}

		// End with multipart boundary.
		out2.println();
		out2.println("--" + boundary + "--");
	}


	private static class Range
	{
		long start;
		long end;
		long length;
		long total;

		/**
		 * Construct a byte range.
		 * 
		 * @param start
		 *            Start of the byte range.
		 * @param end
		 *            End of the byte range.
		 * @param total
		 *            Total length of the byte source.
		 */
		public Range(long start, long end, long total)
		{
			this.start = start;
			this.end = end;
			// Both bounds are inclusive, so start 700 and end 999 give a length of 300.
			this.length = end - start + 1;
			this.total = total;
		}

		public static long sublong(String value, int beginIndex, int endIndex)
		{
			String substring = value.substring(beginIndex, endIndex);
			// An empty substring returns -1 as the "absent" marker; the header pattern allows only
			// digits here, so parseLong fails only for numbers too large for a long.
			return (substring.length() > 0) ? Long.parseLong(substring) : -1;
		}

	}
}
