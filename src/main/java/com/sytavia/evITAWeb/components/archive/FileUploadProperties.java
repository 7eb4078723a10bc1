/*
 * Builds the upload restrictions for an archive class. A static table maps each known mime type to
 * its file extensions. createFileUploadProperties inverts the class's allowed mime types through
 * that table into an extension-to-mime-type map, and it can attach a descriptor mapping table
 * fetched through the session. mapData then copies the extension keys and the maximum size onto a
 * file-drop target. The static table is filled once when the class loads and is shared by every
 * instance, while each instance owns its own map, size and mapping.
 */
package com.sytavia.evITAWeb.components.archive;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.metaDataComponents.DescriptorMappingTrigger;
import com.sytavia.blueline.metaDataComponents.DescriptorMappingUsage;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.filedrop.IFileDropPossibility;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class holds all information of the fileupload properties<br/>
 * 
 */
public class FileUploadProperties implements IFileUploadProperties {
	
	/**
	 * Allowed mime types for that class
	 */
	private Map<String, String> mimeTypes = new HashMap<String, String>();
	
	/**
	 * Maximum file size in bytes. The factory never sets it, so it stays 0 unless setMaximumSize
	 * is called before mapData copies it.
	 */
	private long size;
	
	/**
	 * Stays null unless the archive class passes all three descriptor-mapping checks in
	 * createFileUploadProperties.
	 */
	private IDescriptorMappingTable descriptorMapping;
	
	/**
	 * Keyed by the exact mime type string, so lookups are case-sensitive; the QuarkXPress entry,
	 * for example, must be asked for with its capitals. Values are the extension lists built by
	 * addType.
	 */
	private static Map<String, List<String>> mappingMap = new HashMap<String, List<String>>();
	
	// known mime types and their file extensions; a later entry for the same mime type replaces the earlier one
	static {
		addType("application/x-bcpio", "bcpio");
		// Extensions are not unique across entries: bcpio here, and also sh, rtf, rtx, mar and ps,
		// appear under more than one mime type. This matters when the table is inverted in
		// createFileUploadProperties.
		addType("video/x-sgi-movie", "bcpio", "mv");
		addType("image/x-portable-bitmap", "pbm");
		addType("application/vnd.ms-powerpoint.presentation.macroEnabled.12", "pptm");
		addType("application/vnd.ms-outlook", "msg");
		addType("application/x-shar", "shar", "sh");
		addType("application/x-sh", "sh");
		addType("application/x-wais-source", "src", "wsrc");
		addType("application/vnd.ms-excel.addin.macroEnabled.12", "xlam");
		addType("application/vnd.openxmlformats-officedocument.presentationml.template", "potx");
		addType("image/x-portable-graymap", "pgm");
		addType("image/vnd.wap.wbmp", "wbmp");
		addType("message/rfc822", "mht", "mhtml", "eml", "mime");
		addType("application/vnd.ms-fontobject", "eot");
		addType("application/zip", "zip");
		addType("application/oda", "oda");
		addType("image/x-xbitmap", "xbm", "xpm", "pm");
		addType("application/x-hdf", "hdf");
		addType("application/msword", "doc", "dot", "w6w", "wiz", "word");
		addType("application/vnd.visio", "vsd", "vst", "vss", "vsw");
		addType("application/vnd.ms-powerpoint.slideshow.macroEnabled.12", "ppsm");
		addType("image/gif", "gif");
		addType("application/vnd.openofficeorg.extension", "oxt");
		addType("image/x-portable-pixmap", "ppm");
		addType("application/x-troff-man", "man");
		addType("application/vnd.ms-cab-compressed", "cab");
		addType("application/x-dvi", "dvi");
		addType("application/vnd.palm", "pdb", "pqa", "oprc");
		addType("text/html", "acgi", "htm", "html", "htmls", "htx", "shtml");
		addType("application/x-x509-ca-cert", "cer", "der", "crt");
		addType("application/vnd.ms-powerpoint.addin.macroEnabled.12", "ppam");
		addType("application/vnd.ms-excel.sheet.macroEnabled.12", "xlsm");
		addType("text/vnd.wap.wmlscript", "wmls");
		addType("video/x-msvideo", "avi");
		addType("text/vnd.wap.wml", "wml");
		addType("application/x-mswrite", "wri");
		addType("image/x-rgb", "rgb");
		addType("text/richtext", "rt", "rtf", "rtx");
		addType("application/x-troff", "t");
		addType("image/x-xwindowdump", "xwd");
		addType("application/x-gtar", "gtar");
		addType("application/x-texinfo", "texinfo", "texi");
		addType("application/vnd.wap.wmlscriptc", "wmlsc");
		addType("text/tab-separated-values", "tsv");
		addType("application/vnd.openxmlformats-officedocument.wordprocessingml.template", "dotx");
		addType("application/vnd.ms-works", "wps", "wks", "wcm", "wdb");
		addType("application/x-sv4crc", "sv4crc");
		addType("application/pdf", "pdf");
		addType("x-world/x-vrml", "wrl", "wrz", "vrml");
		addType("application/vnd.Quark.QuarkXPress", "qxd", "qxt", "qwd", "qwt", "qxl", "qxb");
		addType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
		addType("image/x-portable-anymap", "pnm");
		addType("application/x-tcl", "tcl");
		addType("application/vnd.ms-project", "mpp", "mpt");
		addType("application/x-msmetafile", "wmf", "wmz", "emf", "emz");
		addType("application/x-tex", "tex");
		addType("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
		addType("application/vnd.openxmlformats-officedocument.spreadsheetml.template", "xltx");
		addType("audio/x-wav", "wav");
		addType("application/x-netcdf", "nc", "cdf");
		addType("video/quicktime", "qt", "mov", "moov");
		addType("image/x-cmu-raster", "ras");
		addType("application/rtf", "rtf");
		// Replaces the list from the line above, so application/rtf ends up with both rtf and rtx.
		addType("application/rtf", "rtf", "rtx");
		addType("application/vnd.ms-excel.sheet.binary.macroEnabled.12", "xlsb");
		addType("text/xml", "xml");
		addType("application/vnd.ms-word.document.macroEnabled.12", "docm");
		addType("application/x-cpio", "cpio");
		addType("video/x-rad-screenplay", "vx");
		addType("application/vnd.ms-artgalry", "cil");
		addType("application/postscript", "ai", "eps", "ps");
		addType("application/x-mif", "mif");
		addType("application/vnd.ms-ims", "ims");
		addType("image/tiff", "tiff", "tif");
		addType("image/ief", "ief", "iefs");
		addType("text/plain", "c", "c++", "cc", "cxx", "com", "f", "g", "hh", "idc", "for", "f90", "java", "jav", "txt",
				"text", "conf", "def", "list", "log", "lst", "m", "mar", "in", "pl", "sdml");
		addType("application/vnd.ms-excel.template.macroEnabled.12", "xltm");
		addType("application/vnd.openxmlformats-officedocument.presentationml.slideshow", "ppsx");
		addType("application/vnd.ms-powerpoint", "ppt", "pps", "pot");
		addType("application/x-troff-me", "me");
		addType("audio/basic", "au");
		addType("audio/basic", "au", "snd");
		addType("application/x-ustar", "ustar");
		addType("image/jpeg", "jpeg", "jpg", "jpe");
		addType("application/vnd.ms-lrm", "lrm");
		addType("image/png", "png");
		addType("application/vnd.wap.wmlc", "wmlc");
		addType("application/vnd.ms-excel", "xls", "xlm", "xla", "xlc", "xlt", "xlw");
		addType("application/x-sv4cpio", "sv4cpio");
		addType("video/mpeg2", "mpg", "mpeg", "m2v", "m2a", "m2s", "ts", "ps", "vob", "vro", "mod", "m2t");
		addType("application/vnd.ms-access", "mdb");
		addType("application/x-csh", "csh");
		addType("application/x-gzip", "gz", "gzip");
		addType("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
		addType("application/x-latex", "latex");
		addType("application/x-compress", "z");
		addType("image/svg+xml", "svg", "svgz");
		addType("text/x-setext", "etx");
		addType("audio/x-aiff", "aif", "aiff", "aifc");
		addType("application/java", "class");
		addType("application/octet-stream", "bin", "dms", "lrf", "mar", "so", "dist", "distz", "pkg", "bpk", "dump",
				"elc", "deploy");
		addType("application/mac-binhex40", "hqx");
		addType("application/vnd.ms-word.template.macroEnabled.12", "dotm");
		addType("application/x-tar", "tar");
	}
	
	public static void addType(String mimeType, String ... extensions) {
		
		// Copies the varargs into a fresh ArrayList, so the stored list is resizable and
		// independent of the array passed in. A call with no extensions stores an empty list, not
		// null.
		List<String> eL = new ArrayList<String>(Arrays.asList(extensions));
		mappingMap.put(mimeType, eL);
	}
	
	public static List<String> getType(String mimeType) {
		
		// Returns null for a mime type with no entry. Otherwise it returns the stored list itself,
		// so a caller that changes it changes the shared table for every later lookup.
		return mappingMap.get(mimeType);
	}
	
	/**
	 * Private, so instances are only built through createFileUploadProperties.
	 */
	private FileUploadProperties() {
		
	}
	
	/**
	 * Returns the allowed mime types
	 * 
	 * @return the mimeTypes
	 */
	public Map<String, String> getMimeTypes() {
		
		// Returns the live map, which the factory fills through this getter. Its keys are
		// extensions and its values are mime types.
		return mimeTypes;
	}
	
	/**
	 * Returns the maximum filesize in bytes
	 * 
	 * @return the size
	 */
	public long getMaximumSize() {
		
		return size;
	}
	
	/**
	 * @param size the size to set
	 */
	public void setMaximumSize(long size) {
		
		this.size = size;
	}
	
	public static IFileUploadProperties createFileUploadProperties(IDocument document, WebSession session, boolean excludeDocumentCreation) {
		
		// A null document is passed on as a null archive class. That yields properties with no
		// extensions, size 0 and no descriptor mapping.
		return createFileUploadProperties(document == null ? null : document.getArchiveClass(), session, excludeDocumentCreation);
	}
	
	public static IFileUploadProperties createFileUploadProperties(IArchiveClass ac, WebSession session, boolean excludeDocumentCreation) {
		
		FileUploadProperties returner = new FileUploadProperties();
		if (ac != null) {
			// When every mime type is allowed, the extension map is left empty. This is the same
			// result as for a class whose allowed types have no table entries.
			if (!ac.areAllMimeTypesAllowed()) {
				for (String mm : ac.getAllowedMimeTypes()) {
					// Allowed mime types without a table entry return null and add no extensions.
					List<String> exts = FileUploadProperties.getType(mm);
					if (exts != null) {
						for (String ext : exts) {
							// Inverts the table: allowing image/jpeg puts jpeg, jpg and jpe each
							// mapped to image/jpeg. Because the map is keyed by extension, an
							// extension shared by two allowed types keeps the type met last in
							// getAllowedMimeTypes. For example, application/x-shar followed by
							// application/x-sh leaves sh mapped to application/x-sh.
							returner.getMimeTypes().put(ext, mm);
						}
					}
				}
			}
			// The mapping table is fetched only if the class names a non-blank mapping ID and its
			// usage includes ANY.
			if (!StringHelper.isBlank(ac.getDescriptorMappingID())) {
				if (ac.getDescriptorMappingUsage().contains(DescriptorMappingUsage.ANY)) {
					// Skips the fetch only when excludeDocumentCreation is true and the trigger is
					// DOCUMENT_CREATION; with excludeDocumentCreation false, any trigger passes.
					// The session is dereferenced only past this point.
					if (!excludeDocumentCreation || !DescriptorMappingTrigger.DOCUMENT_CREATION.equals(ac.getDescriptorMappingTrigger())) {
						IDescriptorMappingTable descriptorMappingTable = session.getDMSSession().getDocumentServer().getDescriptorMappingTable(session.getDMSSession().getSession(), ac.getDescriptorMappingID());
						returner.setDescriptorMapping(descriptorMappingTable);
					}
				}
			}
		}
		return returner;
	}
	
	public static void mapData(IFileUploadProperties fUP, IFileDropPossibility fDP) {
		
		// The key set holds the extensions built by the factory, so the drop target receives
		// extensions, not mime types.
		Set<String> map = fUP.getMimeTypes().keySet();
		// Clearing first makes the drop target's list match exactly this object's extensions
		// instead of adding to earlier ones. An empty map leaves the list empty.
		fDP.getAllowedFileExtensions().clear();
		fDP.getAllowedFileExtensions().addAll(map);
		fDP.setMaximumFileSize(fUP.getMaximumSize());
	}

	@Override
	public IDescriptorMappingTable getDescriptorMapping() {
		return descriptorMapping;
	}

	/**
	 * sets the fileupload descriptor mapping
	 * 
	 * @param descriptorMapping the descriptorMapping
	 * 
	 */
	public void setDescriptorMapping(IDescriptorMappingTable descriptorMapping) {
		this.descriptorMapping = descriptorMapping;
	}
	
}
