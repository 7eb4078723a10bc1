/*
 * Serves static resources packaged inside registered extensions on GET and accepts new extension
 * JAR uploads from an admin session on POST. A GET path is split into an encoded extension name
 * and a resource name. The resource is resolved through the extension's class loader, taken from
 * the extension manager in ServiceRegistry, and streamed back with a guessed content type. A POST
 * parses a multipart form, validates the name field, stores the uploaded JAR in the manager's
 * extensions folder, applies the configured size limit and then registers the extension with the
 * manager. Once the session check passes, each outcome ends in a redirect to the admin extensions
 * page carrying a status code, which getErrorMessageLocaleKey turns into a message key.
 */
package com.sytavia.doxis4.servlets;

import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.doxis4.ExtensionClassLoader;
import com.sytavia.doxis4.ExtensionProcessingContext;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.toolkit.util.FileHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class ExtensionServlet extends HttpServlet{
	private static Logger log = Logger.getLogger(ExtensionServlet.class);

	private static final long serialVersionUID = 7960495264283590435L;

	/**
	 * Name of the multipart form field that carries the new extension's name, read in doPost.
	 */
	public static final String EXTENSION_NAME = "extensionName";

	public static final String EXTENSION_ID = "extensionId";

	public static final String EXTENSION_JAR_PATH = "extensionJarPath";

	public static final String EXTENSION_ACTIVE = "extensionActive";

	public static final String EXTENSIONS_PATH = "extensionsPath";

	/**
	 * Status codes sent back as the status query parameter by postUpload; getErrorMessageLocaleKey
	 * maps all of them except ok and err1 to a message key.
	 */
	public static final String OK = "ok";
	public static final String ERR_EXTENSION_NO_NAME = "err1";
	public static final String ERR_EXTENSION_NO_JAR = "err2";
	public static final String ERR_EXTENSION_INVALID_JAR = "err3";
	public static final String ERR_EXTENSION_INVALID_NAME = "invalidName";
	public static final String ERR_EXTENSION_SIZE_EXCEEDED = "errsize";

	public static final String ERR_EXTENSION_DUPLICATE_NAME = "errduplicatenamee";

	/**
	 * The whole name must consist of one or more digits, Unicode letters, whitespace characters or
	 * hyphens, so Invoice-Tool 2 passes while a name containing a dot or slash is rejected.
	 */
	private Pattern extensionNameCheck = Pattern.compile("[0-9\\p{L}\\s\\-]+"); // for check of unicode characters

	/**
	 * Upper bound in characters for an uploaded extension name; longer names get the invalidName
	 * status.
	 */
	private static final int MAX_EXTENSION_NAME_LENGTH = 100;

	/**
	 * Deletes an uploaded JAR that failed the size check; a null file is skipped and a delete
	 * failure only produces a debug log, so the caller goes on with its own error redirect.
	 */
	private static void deleteJar(final File file) {
		try {
			if (file != null) {
				Files.delete(file.toPath());
			}
			log.debug("Jarfile ["+file+"] deletion status=[]");
		} catch (IOException e) {
			log.debug("File can't be deleted" , e);
		}
	}

	/**
	 * Translates a status code into a localisation key for the admin page; null, empty, ok, err1
	 * and any unknown code all yield an empty string, and the request argument is not consulted.
	 */
	public static String getErrorMessageLocaleKey(HttpServletRequest request, String errorString) {

		String errorMessageLocaleKey = "";

		if (errorString == null || errorString.isEmpty()) {
			return errorMessageLocaleKey;
		}

		if (ERR_EXTENSION_NO_JAR.equals(errorString)) {
			return "adm_error_extension_nojar";
		} else if (ERR_EXTENSION_INVALID_JAR.equals(errorString)) {
			return "adm_error_extension_invalid";
		} else if (ERR_EXTENSION_SIZE_EXCEEDED.equals(errorString)) {
			return "adm_error_extension_size_exceeded";
		} else if (ERR_EXTENSION_DUPLICATE_NAME.equals(errorString)) {
			return "adm_error_extension_name_already_exists";
		} else if (ERR_EXTENSION_INVALID_NAME.equals(errorString)) {
			return "adm_error_extension_invalidname";
		}

		return errorMessageLocaleKey;
	}

	/**
	 * Makes sure the extensions folder exists and is readable and writable before a JAR is stored
	 * there, while a null path passes without checks. Only the last directory level is created, so
	 * if a parent is missing the folder stays absent and the readability check throws.
	 */
	private void checkPath(String pathname) throws IOException {
		if(pathname==null){
			return;
		}
		File path = new File(pathname);

		if (!path.exists()) {
			path.mkdir();
		}

		if (!path.canRead()) {
			throw new IOException("path <" + pathname + "> is actually not readable in file system.");
		}

		if (!path.canWrite()) {
			throw new IOException("path <" + pathname + "> is actually not writeable in file system.");
		}
	}

	/**
	 * Streams one resource of an extension: for /ext/img/logo.png the extension name is ext and
	 * the resource name is img/logo.png, while for /ext or /ext/ the resource stays / so that an
	 * admin can be sent the extension's admin page. An unknown extension, an unknown resource or a
	 * null stream gives 404, and a folder on disk gives 403. Any exception is only logged, so the
	 * client receives whatever was written up to that point.
	 */
	@Override
	protected void doGet(HttpServletRequest httpReq, HttpServletResponse httpResp) throws ServletException, IOException {
		try
		{
			String path = httpReq.getPathInfo();

			String logCtx = "loading static extension context: ["+path+"]" ;
			log.debug(logCtx+" begins....");
			// A blank path or a bare slash contains no extension name to resolve.
			if (StringUtils.isBlank(path) || path.trim().equals("/")) {
				log.error("request failed with 404, resource '"+path+"' not found");
				httpResp.sendError(HttpServletResponse.SC_NOT_FOUND,"resource '"+path+"' not found");
				return;
			}

			long callDurationStart = System.currentTimeMillis();

			//path always starts with '/'
			String reference = Paths.get(path).getName(0).toString();

			//extensionname is encoded for safety reasons..
			String extensionName  = URLDecoder.decode(reference, StandardCharsets.UTF_8.name());

			String management = "/";
			String mime = null;

			// The resource name is everything after the leading slash, the extension name and the
			// following slash, taken only when at least one character remains; for /ext/ the
			// length 5 is not above 3 + 2, so the resource stays /.
			if(path.length() > reference.length() + 2)
				management = path.substring(reference.length() + 2);

			//mappingpath of webcube base extensions needs to be resolved as well
			WebCubeExtensionDefinition webCubeExtensionDef = (WebCubeExtensionDefinition) httpReq.getAttribute("WebCubeExtensionDefinition");

			// SecurityFilter sets this attribute only for admin sessions, so an admin requesting
			// the extension root gets its admin page, with the MIME type taken from that page name
			// instead of from the request path.
			if(webCubeExtensionDef != null && management.equals("/"))
			{
				management = ServiceRegistry.registry().getExtentionManager().getAdminPage(webCubeExtensionDef);
				mime = httpReq.getServletContext().getMimeType(management);
			}

			// Only extensions known to the extension manager have a class loader; any other name
			// is refused with 404.
			ExtensionClassLoader extensionLoader = ServiceRegistry.registry().getExtentionManager().getExtensionClassLoader(extensionName);
			if (extensionLoader == null) {

				log.error("request failed with 404, resource '"+management+"' not allowed");
				httpResp.sendError(HttpServletResponse.SC_NOT_FOUND,"resource '"+management+"' not allowed");
				return;
			}

			URL url = extensionLoader.getResource(management);
			if (url == null){
				log.error("request failed with 404, resource '"+path+"' not found");
				httpResp.sendError(HttpServletResponse.SC_NOT_FOUND,"resource '"+path+"' not found");
				return;
			}

			// Resources resolved on disk can point to folders, and those are refused with 403
			// instead of being streamed.
			if ( url.getProtocol().equals("file") && new File(url.getPath()).isDirectory() ) {
				log.error("request failed with 403, resource '"+path+"' is directory");
				httpResp.sendError(HttpServletResponse.SC_FORBIDDEN,"resource '"+path+"' not found");
				return;
			}

			try (InputStream inStream = url.openStream();) {
				if(inStream == null){
					log.error("request failed with 404, resource '"+path+"' not found");
					httpResp.sendError(HttpServletResponse.SC_NOT_FOUND,"resource '"+path+"' not found");
					return;
				}
				// The admin page's MIME type is used first; otherwise the type is guessed from the
				// request path, and application/octet-stream is used when the container knows
				// none.
				String extType = mime != null ? mime : getServletContext().getMimeType(path);
				if(extType == null){
					extType = "application/octet-stream";
				}
				httpResp.setContentType(extType);

				IOUtils.copy(inStream,httpResp.getOutputStream());
			}

			long callDuration = System.currentTimeMillis() - callDurationStart;
			log.debug(logCtx+" ends. Duration of call=["+(callDuration)+" ms.]");
		}catch(Exception ex)
		{
			log.error("",ex);
		}
	}

	/**
	 * Registers an uploaded extension for an admin session. The subsession parameter names the
	 * HTTP session attribute that must hold an AdminSession; without one the client is redirected
	 * to the invalid-session page. Form fields are handled in the order they arrive: the name
	 * field is checked for blankness, length, pattern and an existing definition with that name,
	 * and the extensionJar file is stored and size-checked.
	 */
	@Override
	protected void doPost(HttpServletRequest httpReq, HttpServletResponse httpResp) throws IOException
	{
		String extensionName = null;
		String extensionJarPath = null;

		// Stays empty as long as no check has failed; after the loop, an empty status means the
		// extension may be registered.
		String status = "";

		boolean isMultipart = ServletFileUpload.isMultipartContent(new ServletRequestContext(httpReq));

		String subSessionPath = httpReq.getParameter("subsession");

		Object subSession = httpReq.getSession().getAttribute(subSessionPath);

		if(!(subSession instanceof AdminSession))
		{
			log.debug("Addin-Request rejected. No admin session found");
			httpResp.sendRedirect(CubeFeeds.getWebCubeURL(httpReq)+"/admin/InvalidSession.jsp");
			return;
		}

		if (isMultipart) {
			StringBuilder sbInfo = new StringBuilder();

			DiskFileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);

			try
			{
				List<FileItem> items = upload.parseRequest(httpReq);
				Iterator<FileItem> iter = items.iterator();
				while (iter.hasNext()) {
					FileItem fi = iter.next();

					// Each failed name check redirects at once with its own status and ends the
					// request without handling later fields.
					if(fi.isFormField() && EXTENSION_NAME.equals(fi.getFieldName()))
					{
						extensionName = fi.getString("UTF-8");
						if (extensionName == null || "".equals(extensionName.trim())) {
							status = ERR_EXTENSION_NO_NAME;
							postUpload(httpResp, subSessionPath, status);
							return;
						}
						if (extensionName.length() > MAX_EXTENSION_NAME_LENGTH) { // InvalidExtensionName
							status = ERR_EXTENSION_INVALID_NAME;
							postUpload(httpResp, subSessionPath, status);
							return;
						}
						if (!extensionNameCheck.matcher(extensionName).matches()) { // InvalidExtensionName
							status = ERR_EXTENSION_INVALID_NAME;
							postUpload(httpResp, subSessionPath, status);
							return;
						}
						WebCubeExtensionDefinition reg = ServiceRegistry.registry().getExtentionManager().getExtensionDefinition(extensionName);
						if(reg!=null){ // DuplicateExtensionName
							status = ERR_EXTENSION_DUPLICATE_NAME;
							postUpload(httpResp, subSessionPath, status);
							return;
						}
					}
					// Other form fields carry nothing this servlet reads and are skipped.
					if (fi.isFormField()) {
						continue;
					}
					if ("extensionJar".equals(fi.getFieldName())) {

						sbInfo.append("\n").append("JAR UPLOAD begins....");

						String addInPath = ServiceRegistry.registry().getExtentionManager().getExtensionsPath();

						sbInfo.append("\n").append("Output folder=[").append(addInPath).append("]");

						// Creates or verifies the extensions folder; a failure throws into the
						// generic handler, which redirects with the current status.
						checkPath(addInPath);
						String filename = fi.getName();

						sbInfo.append("\n").append("Filename=[").append(filename).append("]");

						// FilenameUtils.getName drops any directory part sent along with the file
						// name, so C:\dir\a.jar becomes a.jar.
						if (filename != null) {
							filename = FilenameUtils.getName(filename);
						}
						// The name must end with jar in any letter case: for Tool.JAR, lastIndexOf
						// finds jar at 5, and the length 8 minus 3 is also 5, so it passes.
						if (filename == null || "".equals(filename.trim()) || filename.toLowerCase().lastIndexOf("jar") != filename.length() -3) {
							sbInfo.append("\n").append("ERROR: Extension not a JAR....");
							status = ERR_EXTENSION_NO_JAR;
							postUpload(httpResp, subSessionPath, status);
							return;
						}
						File storageFile = new File(addInPath + File.separatorChar + filename);
						// An existing JAR with the same name is kept, and the new file gets a base
						// name from FileHandler.generateFileNameWithTimeStamp plus .jar.
						if(storageFile != null && storageFile.exists()){
							sbInfo.append("\n").append("Filename=[").append(filename).append("] already exists....");
							String uniquefilename = FileHandler.generateFileNameWithTimeStamp(FilenameUtils.getBaseName(filename))+".jar";
							sbInfo.append("\n").append("Renaming to new filename=[").append(uniquefilename).append("]");
							storageFile = new File(addInPath + File.separatorChar + uniquefilename);
						}
						// The size limit is checked only after the file is written, so an
						// oversized JAR is deleted again before the error redirect.
						fi.write(storageFile);
						if(storageFile != null && storageFile.exists()){
							extensionJarPath = storageFile.getAbsolutePath();
							File tmpFile = new File(extensionJarPath);
							if(tmpFile != null && tmpFile.exists()){
								EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(this.getServletContext());
								long maxAddInSize = -1; // unlimited by default
								maxAddInSize = this.getMaxAddInSize(evitaWebSession,sbInfo);
								sbInfo.append("\n").append("Max allowed Addin Size=[").append(maxAddInSize).append("] MB");
								long fileSize = tmpFile.length();
								sbInfo.append("\n").append("Actual Addin Size=[").append(fileSize).append("] bytes");
								// The limit is configured in megabytes, and 0 or less means
								// unlimited; with a limit of 5, any file above 5*1024*1024 =
								// 5242880 bytes is rejected.
								if (maxAddInSize > 0 && fileSize > maxAddInSize*1024*1024) {
									sbInfo.append("\n").append("ERROR: Size exceeded");
									deleteJar(tmpFile);
									status = ERR_EXTENSION_SIZE_EXCEEDED;
									postUpload(httpResp, subSessionPath, status);
									return;
								}
							}
						}
					}
				}
				// This point is reached with an empty status only when no check failed, because
				// each failure above returns early.
				if("".equals(status))
				{
					if(extensionJarPath != null && !"".equals(extensionJarPath)){
						WebCubeExtensionDefinition extensionDef = new WebCubeExtensionDefinition();
						extensionDef.setName(extensionName);
						extensionDef.setJarPath(extensionJarPath);
						extensionDef.setActive(true);
						// The manager returns a map of validation error codes; a non-null map is
						// treated as a rejected JAR and null as success.
						Map<Integer, WebCubeExtensionDefinition.ExtensionErrorCode> validatedDef = ServiceRegistry.registry().getExtentionManager().addNewExtension(extensionDef,new ExtensionProcessingContext(httpReq));
						if(validatedDef!=null){
							sbInfo.append("\n").append("ERROR: Invalid format....");
							sbInfo.append("\n").append("Errorcodes=[").append(extensionDef.getValidationErrorCodes().values()).append("]");
							status = ERR_EXTENSION_INVALID_JAR;
						}else{
							status = OK;
						}
					}else{
						// No file part named extensionJar produced a stored file, so the upload
						// counts as missing its JAR.
						status = ERR_EXTENSION_NO_JAR;
					}
				}
				postUpload(httpResp, subSessionPath, status);
				return;

			} catch(FileUploadBase.SizeLimitExceededException e) {
				// An upload that exceeds the parser's size limit gets the same status as an
				// oversized JAR.
				status = ERR_EXTENSION_SIZE_EXCEEDED;
				log.error("",e);
				postUpload(httpResp, subSessionPath, status);
				return;
			}catch (Exception e) {
				// Any other failure redirects with the status reached so far; that status is often
				// empty and then maps to no message key.
				log.error("",e);
				postUpload(httpResp, subSessionPath, status);
				return;
			}
		}
	}

	/**
	 * Reads optMaximumAddInSize from the global properties as a number of megabytes. A null
	 * session, a missing or empty value and a non-numeric value all give -1, which doPost treats
	 * as unlimited.
	 */
	private long getMaxAddInSize(EvitaWebSession evitaWebSession,StringBuilder sbInfo) {
		long maxAddInSize = -1;
		String strAddinMaxSize = null;

		if(evitaWebSession!=null){
			strAddinMaxSize = evitaWebSession.getGlobalProperties().getGlobalProperty("optMaximumAddInSize");
		}
		sbInfo.append("\n").append("strAddinMaxSize=[").append(strAddinMaxSize).append("]");

		if (strAddinMaxSize == null || strAddinMaxSize.isEmpty()) {
			return maxAddInSize;
		}

		try {
			maxAddInSize = Long.valueOf(strAddinMaxSize);
		} catch (NumberFormatException e) {
			log.debug("",e);
		}
		return maxAddInSize;
	}

	/**
	 * Redirects, relative to this servlet, to the admin extensions page and passes back the
	 * subsession and the status, e.g.
	 * ../admin/extensionsconf.jsp?reloadNavigation=1&subsession=s1&status=errsize; a failed
	 * redirect is only logged.
	 */
	private void postUpload(HttpServletResponse httpResp,String subSessionPath, String status) {
		try {
			String postUploadMsgPage = "../admin/" + "extensionsconf.jsp" + "?reloadNavigation=1&" + "subsession" + "=" + subSessionPath;
			postUploadMsgPage = postUploadMsgPage + "&status=" + status;

			httpResp.sendRedirect(postUploadMsgPage);
		} catch (Exception e) {
			log.error("",e);
		}
	}
}
