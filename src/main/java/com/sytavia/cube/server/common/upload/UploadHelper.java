/*
 * Resolves, creates and checks paths for uploaded files in a session's temp directory, and stores
 * multipart uploads there. Uploads are optionally placed under per-user and per-subsession
 * subfolders. Parsing a request runs in two passes: the first collects form fields such as
 * subsession, tabsession, fileNo and mimeType, and the second writes non-empty file parts to disk.
 * Each stored name gets a user id and timestamp prefix, which getOriginalFileName4UploadedFileName
 * later strips. Written files are registered in the session's uploaded files cache under a
 * tab-session key, and the handleScripting overloads pass a stored file to the global
 * onFileUploaded hook.
 */
package com.sytavia.cube.server.common.upload;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.DocumentContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.context.IScriptingContext;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class UploadHelper {

	/**
	 * Logged together with each path that is registered in the uploaded files cache.
	 */
	private static final String PLEASE_DELETE_THIS_FILE_WHEN_U_LOGOUT = "Please delete this file when u logout....";
	private static final Logger LOG = Logger.getLogger(UploadHelper.class);

	/**
	 * Set only by the private constructor; the instance methods read its parameters and session.
	 */
	private HttpServletRequest request;
	private Intl intl = null;
	/**
	 * Resolved lazily from the subsession parameter, and reused by getDirectoryPathWithSubfolder
	 * and upload within one instance.
	 */
	private WebSession webSession = null;

	private UploadHelper(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Resolves the name against the plain temp directory, so a name that escapes that directory
	 * throws IllegalArgumentException before any File is built.
	 */
	public static File getFileFromUploadedFileName(String fileName,
			String hashkey, WebSession webSession) {
		String filePath = getUploadedFilePath(fileName, webSession.getEvitaWebSession());
		File file = new File(filePath);
		addFileObjectToBeDeleted(webSession, hashkey, filePath);
		return file;
	}

	/**
	 * Uses the userId/subsession subfolder path, so it finds only files stored by
	 * uploadWithSubfolder for the same user and subsession.
	 */
	public static File getFileFromUploadedFileNameWithSubfolder(String fileName,
			String hashkey, WebSession webSession) {
		String filePath = getUploadedFilePath(fileName, webSession.getEvitaWebSession(),webSession.getDMSSession().getSession().getUser().getID(), webSession.getSubSessionName());
		File file = new File(filePath);
		addFileObjectToBeDeleted(webSession, hashkey, filePath);
		return file;
	}

	/**
	 * A null hashkey means the file is not registered in the uploaded files cache at all.
	 */
	private static void addFileObjectToBeDeleted(WebSession webSession, String hashkey, String filePath) {
		if (hashkey != null) {
			LOG.info(PLEASE_DELETE_THIS_FILE_WHEN_U_LOGOUT + filePath);
			webSession.getCache().getUploadedFilesCache().addFile(hashkey, filePath);
		}
	}

	/**
	 * Strips everything up to and including the first underscore, undoing the userId+millis+"_"
	 * prefix from upload; for example "u112345_report.pdf" gives "report.pdf". A name without '_'
	 * is returned unchanged, and null or "" gives "".
	 */
	public static String getOriginalFileName4UploadedFileName(String fileName) {
		String resultFileName = "";
		if ((fileName != null) && (fileName.compareTo("") != 0)) {
			int idx = fileName.indexOf('_');
			if (idx < 0) {
				idx = -1;
			}
			resultFileName = fileName.substring(idx + 1, fileName.length());
		}
		return resultFileName;
	}

	/**
	 * Ensures the web cube temp directory exists and returns its absolute path.
	 * Returns NULL if no temp directory is available.
	 *
	 * @return upload files Directory Path
	 */
	public static String getUploadDirectoryPath(EvitaWebSession evitaWebSession) {

		try {
			File fDir = evitaWebSession.getWebCubeTempDirectory();
			if (fDir == null) {
				return null;
			} else {
				String sDirPath = fDir.getAbsolutePath();
				checkDirectoryFirst(sDirPath);
				return sDirPath;
			}
		} catch (EvitaWebException ex) {
			LOG.error("", ex);
			return null;
		}
	}

	public static String getUploadDirectoryPath(EvitaWebSession evitaWebSession
			,String userId
			,String subSessionName) {

		try {
			File fDir = evitaWebSession.getWebCubeTempDirectory();
			if (fDir == null) {
				return null;
			} else {
				String sDirPath = fDir.getAbsolutePath();
				checkDirectoryFirst(sDirPath);
				// A blank userId means no subfolders are used, which matches the result of
				// getUploadDirectoryPath(evitaWebSession).
				if (userId == null || userId.isEmpty()) {
					return sDirPath;
				}
				return getUploadDirectoryUserPath(sDirPath, userId, subSessionName);
			}
		} catch (EvitaWebException ex) {
			LOG.error("", ex);
			return null;
		}
	}

	/**
	 * Nests the subsession folder inside the user folder; for example with userID "u1" and
	 * subSession "s2" the result is tmp/u1/s2. If the user folder can't be made, the base dir is
	 * returned, and if only the subsession folder fails, tmp/u1 is returned.
	 */
	private static String getUploadDirectoryUserPath(String sDirPath
			,String userID, String subSession) {
		String resolvedPath = sDirPath;
		String basePath = getSubfolderPath(sDirPath, userID);
		if (!basePath.isEmpty()) {
			resolvedPath = basePath;
			String subSessionPath = getSubfolderPath(resolvedPath, subSession);
			if (!subSessionPath.isEmpty()) {
				resolvedPath = subSessionPath;
			}
		}
		return resolvedPath;
	}

	/**
	 * Returns "" for a blank name or when mkdir fails, which the caller takes as a signal to stay
	 * on the parent path; mkdir creates only one level, so the parent must exist.
	 */
	private static String getSubfolderPath(String sDirPath
			,String subFolderName) {
		String result = "";
		if (subFolderName != null && !subFolderName.isEmpty()) {
			String userURLPath = sDirPath + File.separator + subFolderName + File.separator;
			File userPath = new File(userURLPath);
			boolean exists = userPath.exists();
			if (!exists) {
				exists = userPath.mkdir();
			}
			if (exists) {
				result = userPath.getAbsolutePath();
			}
		}
		return result;
	}

	public static String getUploadedFilePath(String fileName, EvitaWebSession evitaWebSession) {
		String sUploadDir = getUploadDirectoryPath(evitaWebSession);
		// Rejects names such as "../x" that resolve outside the upload directory.
		checkInsideDirectory(sUploadDir, fileName);
		return sUploadDir + File.separator + fileName;
	}

	/**
	 * Compares canonical paths, so ".." segments and links are resolved before the prefix test.
	 * Appending the separator stops a sibling such as "tmp2" from matching base "tmp". When the
	 * directory or the name is null, no check is made.
	 */
	private static void checkInsideDirectory(String sDirPath, String fileName) {
		if (sDirPath == null || fileName == null) {
			return;
		}
		try {
			String base = new File(sDirPath).getCanonicalPath();
			String target = new File(sDirPath, fileName).getCanonicalPath();
			if (!target.equals(base) && !target.startsWith(base + File.separator)) {
				throw new IllegalArgumentException("Invalid file name: " + fileName);
			}
		} catch (IOException ex) {
			throw new IllegalArgumentException("Invalid file name: " + fileName, ex);
		}
	}

	public static String getUploadedFilePath(String fileName, EvitaWebSession evitaWebSession
			,String userId
			,String subSessionName) {
		String sUploadDir = getUploadDirectoryPath(evitaWebSession,userId,subSessionName);
		checkInsideDirectory(sUploadDir, fileName);
		return sUploadDir + File.separator + fileName;
	}

	public static File renameToOriginalFromUploadedFileName(String fileName,
			String hashkey, WebSession webSession) {
		/* uploaded file path */
		String filePath = getUploadedFilePath(fileName, webSession.getEvitaWebSession());
		File file = new File(filePath);

		/* To file path */
		String toFilePath = getUploadedFilePath(getOriginalFileName4UploadedFileName(fileName), webSession.getEvitaWebSession());
		// A failed rename is only logged; the target path is still registered and returned, so
		// callers should check that it exists.
		if (!file.renameTo(new File(toFilePath))) {
			LOG.error("File can't be renamed" + file.getAbsolutePath());
		}
		File toFile = new File(toFilePath);
		LOG.info(PLEASE_DELETE_THIS_FILE_WHEN_U_LOGOUT + toFilePath);
		webSession.getCache().getUploadedFilesCache().addFile(hashkey, toFilePath);
		return toFile;
	}

	public static UploadInfo upload(HttpServletRequest request, Intl ... intl) throws Exception {
		UploadHelper uploadhelper = new UploadHelper(request);
		// Only an array of exactly one element is used; with none, intl stays null until upload()
		// fills it from a resolved web session.
		if (intl != null && intl.length == 1) {
			uploadhelper.intl = intl[0];
		}
		return uploadhelper.upload(false);
	}

	/**
	 * Creates one directory level only; a failed mkdir is not reported, and only runtime
	 * exceptions are caught.
	 */
	private static void checkDirectoryFirst(String sDirPath) {
		File fDir = new File(sDirPath);
		try {
			if (!fDir.exists()) {
				fDir.mkdir();
			}
		} catch (RuntimeException exRun) {
			LOG.error(exRun);
		}
	}

	/**
	 * Uploads a file into subfolders of the temp directory:
	 * userid/subsession/filename
	 */
	public static UploadInfo uploadWithSubfolder(HttpServletRequest request) throws Exception {
		return new UploadHelper(request).upload(true);
	}

	/**
	 * In subfolder mode the directory is chosen before the body is parsed, so only a subsession in
	 * the query string picks the subfolder. A subsession sent as a multipart form field is applied
	 * after the directory has already been chosen.
	 */
	private UploadInfo upload(boolean subFolder) throws Exception {
		UploadInfo info = new UploadInfo();
		String subSession = EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession"));
		String directoryPath;
		String HASHKEY_TABSESSION_PARAM = "tabsession";
		String LASTMODIFIED_FORM_PARAM = "uploadFormElementLastModifiedDateAsUTCString";
		if (subFolder) {
			directoryPath = getDirectoryPathWithSubfolder(subSession);
		} else {
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(request.getSession());
			directoryPath = getUploadDirectoryPath(evitaWebSession);
		}
		LOG.debug("Encoding: " + System.getProperty("file.encoding"));
		DiskFileItemFactory factory = new DiskFileItemFactory();
		// Parser temp files go to the same directory as the final files, so item.write can usually
		// move rather than copy.
		factory.setRepository(new File(directoryPath));

		ServletFileUpload upload = new ServletFileUpload(factory);

		upload.setHeaderEncoding("UTF-8");
		LOG.debug(" DiskFileUpload Encoding: after set:  " + upload.getHeaderEncoding());

		List<FileItem> fileItems = upload.parseRequest(request);
		Iterator<FileItem> iter = fileItems.iterator();

		Map<String, String> requestParameters = new HashMap<String, String>();
		// Query parameters are copied first, so multipart form fields with the same name override
		// them below.
		requestParameters.putAll(UploadHelper.getRequestParameterFromRequest(request));

		String tabSession = EvitaWebHelper.getValueWithoutNull(request.getParameter(HASHKEY_TABSESSION_PARAM));
		String lastModifiedDate = EvitaWebHelper.getValueWithoutNull(request.getParameter(LASTMODIFIED_FORM_PARAM));
		int fileNo = 0;
		String mimeType = null;
		while (iter.hasNext()) {
			FileItem fileItem = iter.next();
			if (fileItem.isFormField()) { // formfield
				if (fileItem.getFieldName() != null) {
					requestParameters.put(fileItem.getFieldName(), new String(fileItem.get(), "UTF-8"));
					if ("subsession".equals(fileItem.getFieldName())) {
						subSession = fileItem.getString();
					} else if (HASHKEY_TABSESSION_PARAM.equals(fileItem.getFieldName())) {
						tabSession = fileItem.getString();
					} else if (fileItem.getFieldName().equals(LASTMODIFIED_FORM_PARAM)) {
						lastModifiedDate = fileItem.getString();
					} else if (fileItem.getFieldName().equals("fileNo")) {
						// A non-numeric fileNo throws NumberFormatException and aborts the whole
						// upload.
						fileNo = Integer.parseInt(fileItem.getString());
					} else if (fileItem.getFieldName().equals("mimeType")) {
						mimeType = fileItem.getString();
					}
				}
			}
		}
		
		LOG.debug("subession=" + subSession);
		// Set session if not set yet
		if (webSession == null && subSession != null && !subSession.isEmpty()) {
	        	webSession = WebSession.getWebSession(request, subSession);
		}
		// the user id prefixes the stored file name
		String userId = "";
		 
		if (webSession != null) {
			intl = webSession.getLocalization();
			userId = webSession.getDMSSession().getSession().getUser().getID();
		}	

		File uploadedFile = null;
		String fileName = "";
		// fill the information that can be used by the handler
		iter = fileItems.iterator();
		while (iter.hasNext()) {
			// A "filename" form field overrides the client file name for every file part and is
			// decoded first.
			fileName = requestParameters.get("filename");
			FileItem item = iter.next();
			if (!item.isFormField()) {
				String name;
				if (StringHelper.isBlank(fileName)){
					name = item.getName();
				}
				else{
					name = EvitaWebHelper.decode(fileName);
				}
				long sizeInBytes = item.getSize();
				// handle files
				if (sizeInBytes > 0) {
					// For example userId "u1" at millis 12345 gives prefix "u112345_"; a blank
					// userId leaves only the timestamp.
					String prefix = userId + System.currentTimeMillis() + "_";
					String filepath = name;
					// Drops any client-sent directory part, keeping only the last path segment.
					filepath = FilenameUtils.getName(filepath);
					String fileBaseName = filepath;
					
					String filePath = directoryPath + java.io.File.separator + prefix + fileBaseName;
					File f = new File(filePath);
					if (webSession != null) {
						LOG.info(PLEASE_DELETE_THIS_FILE_WHEN_U_LOGOUT + filePath);
						// Registration happens before the write, keyed by tabSession, and only
						// when a web session was resolved.
						webSession.getCache().getUploadedFilesCache().addFile(tabSession, filePath);
					}
					// With several file parts, each one is written, but only the last one is
					// reported in the returned info.
					uploadedFile = f;
					item.write(uploadedFile);
				} else if (name.length() == 0) {
					throw new EvitaWebException(intl.getLocaleString("TXT_NO_FILE_SELECTED"));
				} else {
					throw new EvitaWebException(intl.getLocaleString("TXT_FILE_LENGTH_ZERO"));
				}
			}
		}
		// Version "2" clients send the date in a "lastModifiedDate" field, which replaces the
		// tabsession-era parameter value.
		if ("2".equals(requestParameters.get("v"))) {
			lastModifiedDate = requestParameters.get("lastModifiedDate");
		}

		// If no file part had content, an empty UploadInfo is returned rather than throwing.
		if (uploadedFile != null) {
			String uploadFileName = uploadedFile.getName();
			LOG.info("fileName : " + uploadFileName);
			info.setSubSession(subSession);
			info.setTabSession(tabSession);
			info.setFileName(uploadFileName);
			info.setRequestParameters(requestParameters);
			info.setFileSize(uploadedFile.length());
			info.setLastModifiedDateByMillisecondsString(lastModifiedDate);
			info.setFileNo(fileNo);
			// The literal "null" string from the client is treated as missing, and the type is
			// then guessed from the file extension.
			if (StringHelper.isBlank(mimeType) || "null".equals(mimeType)) {
				mimeType = URLConnection.getFileNameMap().getContentTypeFor(uploadFileName);
			}
			if (StringHelper.isBlank(mimeType)) {
				mimeType = "application/octet-stream";
			}
			info.setMimeType(mimeType);
		}
		return info;
	}

	/**
	 * Resolves the session from subSession when needed, then builds tmp/userId/subSessionName;
	 * without a session both are "" and the plain temp dir is used.
	 */
	private String getDirectoryPathWithSubfolder(String subSession) {
		// Set session if not set yet
		if (webSession == null && subSession != null && !subSession.isEmpty()) {
			webSession = WebSession.getWebSession(request, subSession);
		}
		// subfolders "userid/subsession" in the temp dir
		String userId = "";
		String subSessionName = "";
		if (webSession != null) {
			userId = webSession.getDMSSession().getSession().getUser().getID();
			subSessionName = webSession.getSubSessionName();
		}
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(request.getSession());
		return getUploadDirectoryPath(evitaWebSession, userId, subSessionName);
	}

	/**
	 * Keeps only the first value of each multi-valued parameter.
	 */
	public static Map<String, String> getRequestParameterFromRequest(HttpServletRequest request) {
		Map<String, String> requestParameters = new HashMap<String, String>();
		Enumeration<String> enuHttpParams = request.getParameterNames();
		while (enuHttpParams.hasMoreElements()) {
			String parameterName = enuHttpParams.nextElement();
			String parameterValue = request.getParameter(parameterName);
			if (parameterValue == null) {
				parameterValue = "";
			}
			requestParameters.put(parameterName, parameterValue);
		}
		return requestParameters;
	}

	public static String handleScripting(WebSession webSession, String key, IDocument document, File uploadedFile) throws EvitaWebException {
		return handleScripting(webSession, key, CreationContextFactory.createDocumentContext(document), uploadedFile);
	}

	/**
	 * The hook runs before the existence check, so a hook that moves or deletes the file makes
	 * this throw TXT_FILE_NOT_ADDED_BY_SERVER. A null hook, action or view returns null; otherwise
	 * the view is cached and its masked id is returned, prefixed with "[STOPFURTHERACTION]" when
	 * the view asks to stop.
	 */
	public static String handleScripting(WebSession webSession, String key, IScriptingContext context, File uploadedFile) throws EvitaWebException {

		/*
		 * Global Scripting: onFileUploaded
		 */
		final GlobalScripting gs = webSession.getGlobalScripting();
		final IBasicAction action = gs == null ? null : gs.onFileUploaded(context, uploadedFile);

		if (!uploadedFile.exists())
		{
			throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_FILE_NOT_ADDED_BY_SERVER"));
		}

		if (action == null)
			return null;

		final ScriptingActionView view = CubeHelper.getScriptingActionView(webSession, key, gs, action, null);
		if (view == null)
			return null;

		final StringBuilder actionMaskedId = new StringBuilder();
		if (view.isStopFurtherAction())
			actionMaskedId.append("[STOPFURTHERACTION]");
		actionMaskedId.append(ServletResponseClientHelper.createMaskedScriptingActionId(webSession.getScriptingActionViewCache()
				.addScriptionActionViewInCache(view)));
		return actionMaskedId.toString();
	}

	/**
	 * Same hook and existence check as the overload above, but it returns the raw action without
	 * building or caching a view.
	 */
	public static IBasicAction handleScripting(WebSession webSession, IDocument document, File uploadedFile) throws EvitaWebException {
		final DocumentContext context = CreationContextFactory.createDocumentContext(document);

		/*
		 * Global Scripting: onFileUploaded
		 */
		final GlobalScripting gs = webSession.getGlobalScripting();
		final IBasicAction action = (gs == null ? null : gs.onFileUploaded(context, uploadedFile));

		if (!uploadedFile.exists())
		{
			throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_FILE_NOT_ADDED_BY_SERVER"));
		}

		return action;
	}

}
