package com.sytavia.cube.server.common;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.images.ClientFileTypeImageHelper;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class to get file-type-image-URIs or file-type-names.<br>
 * Set of image URIs and file-type-names are library specific and may differ from libraries with different version.
 *
 */
public class FileTypeImageHelper {
    /** Resource key for unknown representation */
    private static final String TXT_REP_UNKNOWN = "TXT_REP_UNKNOWN";

    /** Resource key for EML representation */
    private static final String TXT_REP_EML = "TXT_REP_EML";

    /** Resource key for MSG representation */
    private static final String TXT_REP_MSG = "TXT_REP_MSG";

    /** Resource key for PPTx representation */
    private static final String TXT_REP_PPT = "TXT_REP_PPT";

    /** Resource key for DOCx representation */
    private static final String TXT_REP_DOC = "TXT_REP_DOC";

    /** Resource key for TIFF representation */
    private static final String TXT_REP_TIF = "TXT_REP_TIF";

    /** Resource key for XLSx representation */
    private static final String TXT_REP_XLS = "TXT_REP_XLS";

    /** Resource key for HTML representation */
    private static final String TXT_REP_HTML = "TXT_REP_HTML";

    /** Resource key for GIF representation */
    private static final String TXT_REP_GIF = "TXT_REP_GIF";

    /** Resource key for TXT representation */
    private static final String TXT_REP_TXT = "TXT_REP_TXT";

    /** Resource key for XML representation */
    private static final String TXT_REP_XML = "TXT_REP_XML";

    /** Resource key for JPEG representation */
    private static final String TXT_REP_JPEG = "TXT_REP_JPEG";

    /** Resource key for PNG representation */
    private static final String TXT_REP_PNG = "TXT_REP_PNG";

    /** Resource key for PDF representation */
    private static final String TXT_REP_PDF = "TXT_REP_PDF";

    /** Resource key for BMP representation */
    private static final String TXT_REP_BMP = "TXT_REP_BMP";

    /**
     * Both lookup maps are built lazily on first use and never rebuilt; the null check and the
     * fill are not synchronized, so two first callers may each build a map.
     */
    private static Map<String, String> extension2Type = null;
    private static Map<String, String> mimeType2Type = null;

    private FileTypeImageHelper(){}

    /**
     * Get the unlocalized file-type name for an extension.
     *
     * @param extension File extension
     * @return Unlocalized file type name, null if not determinable
     */
    private static String getFileTypeByExtension(String extension) {
        // A null extension yields null, so getUnlocalizedFileType falls through to the MIME-type
        // lookup.
        if (extension == null) {
            return null;
        }

        // Keys are stored lowercase without a leading dot, because the lookup lowercases its
        // input; "PDF" matches, ".pdf" does not.
        if (extension2Type == null) {
            extension2Type = new HashMap<String, String>();

            extension2Type.put("bmp", TXT_REP_BMP);
            extension2Type.put("pdf", TXT_REP_PDF);
            extension2Type.put("png", TXT_REP_PNG);
            extension2Type.put("jpeg", TXT_REP_JPEG);
            extension2Type.put("xml", TXT_REP_XML);
            extension2Type.put("txt", TXT_REP_TXT);
            extension2Type.put("gif", TXT_REP_GIF);
            extension2Type.put("html", TXT_REP_HTML);
            // Several extensions share one resource key, e.g. "htm" and "html" both give
            // TXT_REP_HTML, and "xlsx" gives TXT_REP_XLS.
            extension2Type.put("htm", TXT_REP_HTML);
            extension2Type.put("tif", TXT_REP_TIF);
            extension2Type.put("tiff", TXT_REP_TIF);
            extension2Type.put("xls", TXT_REP_XLS);
            extension2Type.put("xlsx", TXT_REP_XLS);
            extension2Type.put("doc", TXT_REP_DOC);
            extension2Type.put("docx", TXT_REP_DOC);
            extension2Type.put("ppt", TXT_REP_PPT);
            extension2Type.put("pptx", TXT_REP_PPT);
            extension2Type.put("msg", TXT_REP_MSG);
            extension2Type.put("eml", TXT_REP_EML);
        }

        // Lowercasing uses the default locale, so the result can depend on the server's locale for
        // some letters.
        return extension2Type.get(extension.toLowerCase());
    }

    /**
     * Get the unlocalized file-type name for a mime-type.
     *
     * @param mimeType Content-Type of a file
     * @return Unlocalized file type name, null if not determinable
     */
    private static String getFileTypeByMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }

        // Keys are lowercase full content types; a value with parameters such as "text/plain;
        // charset=UTF-8" finds no entry.
        if (mimeType2Type == null) {
            mimeType2Type = new HashMap<String, String>();

            mimeType2Type.put("application/pdf", TXT_REP_PDF);
            mimeType2Type.put("image/png", TXT_REP_PNG);
            mimeType2Type.put("image/jpeg", TXT_REP_JPEG);
            mimeType2Type.put("text/xml", TXT_REP_XML);
            mimeType2Type.put("text/plain", TXT_REP_TXT);
            mimeType2Type.put("image/gif", TXT_REP_GIF);
            mimeType2Type.put("text/html", TXT_REP_HTML);
            mimeType2Type.put("image/tiff", TXT_REP_TIF);
            mimeType2Type.put("application/vnd.ms-excel", TXT_REP_XLS);
            mimeType2Type.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", TXT_REP_XLS);
            mimeType2Type.put("application/msword", TXT_REP_DOC);
            mimeType2Type.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", TXT_REP_DOC);
            // The OpenDocument presentation type is mapped to the same key as PowerPoint.
            mimeType2Type.put("application/vnd.oasis.opendocument.presentation", TXT_REP_PPT);
            mimeType2Type.put("application/powerpoint", TXT_REP_PPT);
            mimeType2Type.put("application/vnd.ms-powerpoint", TXT_REP_PPT);
            mimeType2Type.put("application/vnd.ms-outlook", TXT_REP_MSG);
            mimeType2Type.put("message/rfc822", TXT_REP_EML);
        }

        return mimeType2Type.get(mimeType.toLowerCase());
    }

    /**
     * Get the name of the specified file type.
     *
     * @param session Web session
     * @param extension File extension
     * @param mimeType Content-Type of a file
     * @return Name of the given file type
     */
    public static String getFileType(final WebSession session, final String extension, final String mimeType){
        // Never null: an unmatched type resolves to TXT_REP_UNKNOWN before localization.
        final String unlocalizedFileType = getUnlocalizedFileType(extension, mimeType);
        return Intl.getLocaleString(session.getLocalization(), unlocalizedFileType);
    }

    /**
     * Get the unlocalized name of the specified file type.
     *
     * @param extension File extension
     * @param mimeType Content-Type of a file
     * @return Unlocalized name of the file type
     */
    protected static String getUnlocalizedFileType(String extension, String mimeType) {
        String fileType = null;
        // The extension wins over the MIME type; the MIME type is consulted only when the
        // extension is null or not in the map.
        fileType = FileTypeImageHelper.getFileTypeByExtension(extension);
        if (fileType == null) {
            fileType = FileTypeImageHelper.getFileTypeByMimeType(mimeType);
        }
        // Guarantees a resource key, so callers can compare against TXT_REP_UNKNOWN instead of
        // checking for null.
        if (fileType == null) {
            fileType = TXT_REP_UNKNOWN;
        }

        return fileType;
    }

    /**
     * Get file-type image URI for 16 pixel images for a certain file extension and Content-Type.<br/>
     * If extension provides no results it will be tried with Content-Type.<br/>
     * If there is still no image URI unknown file-type image URI will be returned.
     *
     * @param extension File extension
     * @param mimeType Content-Type of a file
     * @return Hosted image URI
     */
    public static String getFileTypeImageUrl16Pixel(String extension, String mimeType) {
        // The 16 and 32 pixel variants differ only in the icon set passed from WebSession; the
        // fallback order lives in ClientFileTypeImageHelper.
        String imageUri = ClientFileTypeImageHelper.getFileTypeImageUrl(WebSession.getFileTypeIcons(), extension,
                mimeType);

        return imageUri;
    }

    /**
     * Get file-type image URI for 32 pixel images for a certain extension and Content-Type.<br/>
     * If extension provides no results it will be tried with Content-Type.<br/>
     * If there is still no image URI unknown file-type image URI will be returned.
     *
     * @param extension File extension
     * @param mimeType Content-Type of a file
     * @return Hosted image URI
     */
    public static String getFileTypeImageUrl32Pixel(String extension, String mimeType) {
        String imageUri = ClientFileTypeImageHelper.getFileTypeImageUrl(WebSession.getFileTypeIcons32Pixel(), extension,
                mimeType);

        return imageUri;
    }

    /**
     * Get file-type image URI for 16 pixel images for a representation of a document.<br/>
     * If the representation has more than one part-document and not all part-documents have the same
     * format, {@code null} will be returned.
     *
     * @param representation Representation of a document
     * @return Hosted image URI
     */
    public static String getFileTypeImageUrl16PixelForRepresentation(IRepresentation representation) {
        String imageUrl = null;
        // Mixed part formats have no single icon, so null is returned instead of the icon of the
        // representation's own MIME type.
        boolean hasMixedFormats = isMixedFormats(representation);

        if (!hasMixedFormats) {
            // The representation type is passed unchanged here, whereas getRepresentationName
            // strips everything up to the last dot first.
            imageUrl = getFileTypeImageUrl16Pixel(representation.getType(), representation.getMimeType());
        }

        return imageUrl;
    }

    /**
     * Get file-type image URI for 32 pixel images for a representation of a document.<br/>
     * If the representation has more than one part-document and not all part-documents have the same
     * format, {@code null} will be returned.
     *
     * @param representation Representation of a document
     * @return Hosted image URI
     */
    public static String getFileTypeImageUrl32PixelForRepresentation(IRepresentation representation) {
        String imageUrl = null;
        boolean hasMixedFormats = isMixedFormats(representation);

        if (!hasMixedFormats) {
            imageUrl = getFileTypeImageUrl32Pixel(representation.getType(), representation.getMimeType());
        }

        return imageUrl;
    }

    /**
     * Get the name for the specified representation. If the specified representation has no mime-type and the given
     * default is not determinable, "UNKNOWN" is returned.
     *
     * @param session Web session
     * @param representation Representation of a document
     * @param defaultName Default name (File extension etc.)
     * @return Name of the representation
     */
    public static String getRepresentationName(final WebSession session, final IRepresentation representation,
            final String defaultName) {
        String type = representation.getType();
        if (type != null) {
            // Keeps only the text after the last dot, e.g. "scan.tiff" becomes "tiff"; a type
            // without a dot stays whole because lastIndexOf returns -1.
            type = type.substring(type.lastIndexOf('.') + 1);
        }

        // Mixed formats take precedence over any default name or known type.
        boolean hasMixedFormats = isMixedFormats(representation);

        if (hasMixedFormats) {
            return Intl.getLocaleString(session.getLocalization(), "TXT_REP_MIXED");
        }

        // The known-type lookup runs only when a default name is given; the default name's value
        // itself is never used.
        if (defaultName != null) {
            String unlocalizedFileTypeName = getUnlocalizedFileType(type, representation.getMimeType());
            if (!TXT_REP_UNKNOWN.equals(unlocalizedFileTypeName)) {
                return Intl.getLocaleString(session.getLocalization(), unlocalizedFileTypeName);
            }
        }
        // Falls back to the formatted raw type in upper case, e.g. "TIFF" inserted into the
        // TXT_REP_FILE_NAME pattern.
        if (type == null || "".equals(type)) {
            return Intl.getLocaleString(session.getLocalization(), TXT_REP_UNKNOWN);
        } else {
            return MessageFormat.format(Intl.getLocaleString(session.getLocalization(), "TXT_REP_FILE_NAME"),
                    type.toUpperCase());
        }
    }

    /**
     * Test if the specified file is an office document. The extension is matched against office file extensions and --
     * as a fallback -- the mime type is matched.
     *
     * @param extension File extension
     * @param mimeType Content-Type of the file
     * @return {@code true} if the specified file is an MS Office or OO/LO document, {@code false} otherwise
     */
    public static boolean isOfficeDocument(String extension, String mimeType) {
        // The raw extension is normalized by ClientFileTypeImageHelper before matching; null or
        // empty results skip the extension check.
        String safeExtension = ClientFileTypeImageHelper.getExtension(extension);
        boolean isOfficeDocument = false;

        if (safeExtension != null && !safeExtension.isEmpty()) {
            // Case-insensitive whole-string match: doc, dot, pot, pps, ppt, xls, xlt with optional
            // m or x, plus ppa, xla, ppam, xlam and xlsb.
            String regex = "(?i)((do(c|t)|pot|pp(s|t)|xl(s|t))(m|x)?|(pp|xl)a(m)?|xlsb)";
            isOfficeDocument = safeExtension.matches(regex);
        }

        // The MIME type is only a fallback when the extension did not match.
        if (!isOfficeDocument) {
            if (mimeType != null && !mimeType.isEmpty()) {
                // Matches any application/ms*, application/vnd.ms* or
                // application/vnd.openxmlformats* type, case-insensitively.
                String regex = "(?i)application\\/(ms|vnd\\.(ms|openxmlformats)).*";
                isOfficeDocument = mimeType.matches(regex);
            }
        }

        return isOfficeDocument;
    }

    /**
     * Checks if the part-documents of the specified representation have mixed formats or not.
     *
     * @param representation Representation of a document
     * @return {@code true} if the part-documents of the representation have mixed formats, {@code false} otherwise
     */
    private static boolean isMixedFormats(IRepresentation representation) {
        boolean hasMixedFormats = false;
        String defaultMimeType = representation.getMimeType();

        int partsCount = representation.getPartDocumentCount();
        // A representation with zero or one part is never mixed.
        if (partsCount > 1) {
            for (int i = 0; i < partsCount; i++) {
                IDocumentPart part = representation.getPartDocument(i);
                String mimeType = part.getMimeType();

                // Parts without a MIME type are not taken into account.
                if (mimeType != null) {
                    // Comparison is exact and case-sensitive against the representation's own MIME
                    // type; if that is null, every part with a MIME type counts as different.
                    if (!mimeType.equals(defaultMimeType)) {
                        hasMixedFormats = true;
                        break;
                    }
                }
            }
        }

        return hasMixedFormats;
    }

    /**
     * Checks if the default representation or all representations of a document are valid for PDF.
     *
     * @param document
     *            The document object which representations are to be checked.
     * @param onlyDefaultRepresentation
     *            Flag whether only the document's default representation has to be checked or all representations.
     * @return {@code true} if all checked representations are valid, {@code false} otherwise.
     */
    public static boolean isDocumentTypeValidForPdf(IDocument document, boolean onlyDefaultRepresentation) {
        List<IRepresentation> representationsToBeChecked = new ArrayList<IRepresentation>();

        // With no representations nothing is checked and the result is true.
        if (document.getRepresentationCount() > 0) {
            if (onlyDefaultRepresentation) {
                // Only the default representation, looked up by its index, is checked; a null
                // result is treated as valid by isRepresentationValidForPdf.
                representationsToBeChecked.add(document.getRepresentation(document.getDefaultRepresentation()));
            } else {
                representationsToBeChecked.addAll(Arrays.asList(document.getRepresentationList()));
            }
        }

        boolean documentContainsOnlyValidRepresentations = true;

        for (IRepresentation representation : representationsToBeChecked) {
            if (!isRepresentationValidForPdf(representation)) {
                documentContainsOnlyValidRepresentations = false;
                break;
            }
        }

        return documentContainsOnlyValidRepresentations;
    }

    /**
     * Checks if a representation either contains only or no part-documents with valid MIME types for PDF.
     *
     * @param representation
     *            The representation to be checked.
     * @return {@code true} if the representation is valid for PDF, {@code false} otherwise.
     */
    private static boolean isRepresentationValidForPdf(IRepresentation representation) {
        boolean representationIsValidForPdf = true;

        // A null representation or one without parts passes, so "valid" means no part has a
        // disallowed type.
        if (representation != null) {
            int partDocumentCount = representation.getPartDocumentCount();

            for (int partIdx = 0; partIdx < partDocumentCount; partIdx++) {
                IDocumentPart part = representation.getPartDocument(partIdx);

                if (!isPartDocumentValidForPdf(part)) {
                    representationIsValidForPdf = false;
                    break;
                }
            }
        }

        return representationIsValidForPdf;
    }

    /**
     * Checks if a part-document can be represented in PDF format or not.<br>
     * Only yet known MIME types mapping on valid content for PDF documents are allowed. In particular, only basic image
     * data can be mapped to a valid PDF page.
     *
     * @param part
     *            The part document to be checked.
     * @return {@code true} if the part document can be mapped to a valid PDF page, {@code false} otherwise.
     */
    private static boolean isPartDocumentValidForPdf(IDocumentPart part) {
        // Null parts and parts whose MIME type is not in the set, including a null MIME type, are
        // rejected.
        return part != null && PdfMimeTypeValidator.getInstance().isMimeTypeValidForPdf(part.getMimeType());
    }

    /**
     * Singleton helper enumeration that contains a set of MIME types considered valid for allowing to map associated
     * content to PDF pages within a PDF representation to be provided by an object version.
     */
    public enum PdfMimeTypeValidator {
        /**
         * An enum singleton builds its set once, during class initialization, which the JVM makes
         * thread-safe.
         */
        INSTANCE;

        /** Set that is filled at initialization time of the enum and contains MIME types relevant for pdf representations. */
        private final Set<String> validMimeTypesForPdf;

        /**
         * Creates a new instance and fills the collection.
         */
        private PdfMimeTypeValidator() {
            this.validMimeTypesForPdf = new HashSet<String>();
            initializeValidMimeTypes();
        }

        /**
         * Accessor to the singleton instance.
         *
         * @return The singleton instance, not {@code null}.
         */
        public static PdfMimeTypeValidator getInstance() {
            return INSTANCE;
        }

        /**
         * Check if a given MIME type value is valid for mapping to PDF content.
         *
         * @param mimeType
         *            MIME type to be checked.
         * @return {@code true} if the MIME type is valid for PDF,{@code false} otherwise.
         */
        public boolean isMimeTypeValidForPdf(final String mimeType) {
            // Exact, case-sensitive lookup; a null MIME type returns false because HashSet accepts
            // null but none is ever added.
            return this.validMimeTypesForPdf.contains(mimeType);
        }

        /**
         * Fills the set with valid MIME types for creation of disjunct data that can be included in a PDF document.
         */
        private void initializeValidMimeTypes() {
            this.validMimeTypesForPdf.add("application/pdf");
            this.validMimeTypesForPdf.add("image/png");
            this.validMimeTypesForPdf.add("image/jpeg");
            this.validMimeTypesForPdf.add("image/gif");
            this.validMimeTypesForPdf.add("image/tiff");
            this.validMimeTypesForPdf.add("text/plain");
            this.validMimeTypesForPdf.add("application/vnd.ser.ci");
            this.validMimeTypesForPdf.add("application/vnd.ser.faksim");
        }
    }
}
