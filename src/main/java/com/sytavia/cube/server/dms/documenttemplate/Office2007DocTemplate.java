/*
 * Opens Office Open XML packages with Apache POI, turns template packages into their document
 * counterparts, and moves values between the package's property and custom XML parts and either
 * the controls of a mask or the descriptors of a document. A package is read from a stream and its
 * parts are listed. POIXMLProperties then parses the core, extended and custom properties, and
 * fillDOMDocument collects those three DOM documents plus each custom XML item of the main part
 * into a DOMDocument. Each descriptor mapping is turned into XPath nodes by findNodeList, which
 * picks the preferred mapping attribute and searches the core, extended, custom and custom XML
 * documents in that order. When values go into the package, the changed DOMs are copied back into
 * their parts before saveOPCPackage serializes the package into a new in-memory stream;
 * isDocumentUpToDate and performMappingFromMsOfficeOpenXMLToControls never save the package.
 */
package com.sytavia.cube.server.dms.documenttemplate;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.metaDataComponents.DescriptorMappingAttributeType;
import com.sytavia.blueline.metaDataComponents.IDescriptorMapping;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingAttribute;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.server.common.SourceInformationObject;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.cube.server.dms.documenthandler.DocumentHandlerServlet;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.context.IDocumentCreationContext;
import com.sytavia.evITAWeb.api.documenttemplate.IDocumentTemplateProperties;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.MultiStringValueControl;
import com.sytavia.evITAWeb.options.UserPreferences;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathException;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.NotOfficeXmlFileException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.PackageRelationshipCollection;
import org.apache.poi.openxml4j.opc.PackageRelationshipTypes;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.openxml4j.opc.ZipPackage;
import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Holds only static members and cannot be instantiated. Every public entry point opens its own
 * package from a stream or file and closes it again.
 */
public class Office2007DocTemplate {
    /**
     * Carries a file name and its content stream between calls. Opening a package reads the stream
     * to its end, so methods that need the content again afterwards, such as getTemplateName,
     * replace it with a fresh in-memory stream of the saved package. handleMsOfficeOpenXML may
     * replace the file name when a template is converted.
     */
    public static class FileObject {
        String fileName;
        InputStream stream;
        public void setStream(InputStream stream) {
            this.stream = stream;
        }
        public InputStream getStream() {
            return stream;
        }
        public void setFileName(String newName) {
            fileName = newName;
        }
        public String getFileName() {
            return fileName;
        }
    }

    /**
     * Attribute looked up on value elements; when its value is DCTERMS_W3CDTF, the text is handled
     * as a date and converted between the stored format and the user's display format.
     */
    private static final String XSI_TYPE = "xsi:type";
    private static final String DCTERMS_W3CDTF = "dcterms:W3CDTF";
    /**
     * Stored date-time pattern for W3CDTF values. The quoted Z is matched and written as literal
     * text, so no offset is read from the value.
     */
    private static final String DATE_TIME_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Content types of the main part for the six document and template kinds.
     * changeMimeTypeAndGetNewName spells out the same base strings inline and appends MAIN_XML to
     * them.
     */
    public static final String CONTENT_TYPE_EXCEL_SHEET = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String CONTENT_TYPE_EXCEL_SHEET_MACROENABLED = "application/vnd.ms-excel.sheet.macroEnabled";
    public static final String CONTENT_TYPE_EXCEL_TEMPLATE = "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
    public static final String CONTENT_TYPE_EXCEL_TEMPLATE_MACROENABLED = "application/vnd.ms-excel.template.macroEnabled";
    public static final String CONTENT_TYPE_POWERPOINT_PRESENTATION = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String CONTENT_TYPE_POWERPOINT_PRESENTATION_MACROENABLED = "application/vnd.ms-powerpoint.presentation.macroEnabled";
    public static final String CONTENT_TYPE_POWERPOINT_TEMPLATE = "application/vnd.openxmlformats-officedocument.presentationml.template";
    public static final String CONTENT_TYPE_POWERPOINT_TEMPLATE_MACROENABLED = "application/vnd.ms-powerpoint.template.macroEnabled";
    public static final String CONTENT_TYPE_WORD_DOCUMENT = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String CONTENT_TYPE_WORD_DOCUMENT_MACROENABLED = "application/vnd.ms-word.document.macroEnabled";
    public static final String CONTENT_TYPE_WORD_TEMPLATE = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
    public static final String CONTENT_TYPE_WORD_TEMPLATE_MACROENABLED = "application/vnd.ms-word.template.macroEnabledTemplate";
    public static final String CONTENT_TYPE_EXTENSION_FOR_MACRO = ".12";
    public static final String PART_TYPE_APP_DOC_PROPERTIES = 
        "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
    public static final String PART_TYPE_CORE_DOC_PROPERTIES = 
        "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
    public static final String PART_TYPE_CUSTOM_DOC_PROPERTIES = 
        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties";
    public static final String PART_TYPE_CUSTOM_XML_ITEM = 
        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml";
    /**
     * fillDOMDocument and isDocumentUpToDate use PART_TYPE_MAIN_DOC to find the package's main
     * parts, then PART_TYPE_CUSTOM_XML_ITEM to follow each main part's relationships to its custom
     * XML items.
     */
    public static final String PART_TYPE_MAIN_DOC = 
        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
    public static final String XML_ATTR_TAG_CONTENTTYPE = "ContentType";
    public static final String XML_ATTR_TAG_TARGET = "Target";
    public static final String XML_ATTR_TAG_TYPE = "Type";
    public static final String XML_CONTENTTYPES_SELECTIONNAMESPACES = 
        "xmlns:t='http://schemas.openxmlformats.org/package/2006/content-types'";
    public static final String XML_PROPERTY_SELECTIONLANGUAGE = "SelectionLanguage";
    public static final String XML_PROPERTY_SELECTIONNAMESPACES = "SelectionNamespaces";
    public static final String XML_RELATIONSHIPS_SELECTIONNAMESPACES = 
        "xmlns:r='http://schemas.openxmlformats.org/package/2006/relationships'";
    public static final String XML_SELECTIONLANGUAGE_XPATH = "XPath";
    public static final String XML_TAG_RELATIONSHIPS = "/r:Relationships/r:Relationship";
    public static final String XML_TAG_TYPES = "/t:Types/t:Override";
    private static final Logger LOG = Logger.getLogger(Office2007DocTemplate.class);
    /**
     * Suffix appended to a base content type to get the content type of the main part, so the
     * word-processing template type plus ".main+xml" is the value changeMimeType searches for.
     */
    private static final String MAIN_XML = ".main+xml";

    /**
     * Private so the class stays a static utility.
     */
    private Office2007DocTemplate() {
    }
    
    /**
     * Takes the extension from the last dot, and only when that dot is not the first character, so
     * ".dotx" alone counts as having no extension. The match is case-sensitive. Each of the six
     * template extensions maps to its document extension. On a match, the main part's content type
     * is rewritten in the package and the new name is returned. Example: "report.v2.xltx" splits
     * into "report.v2" and ".xltx" and becomes "report.v2.xlsx". A null name, a name without an
     * extension, or an unknown or upper-case extension such as ".DOTX" comes back unchanged, and
     * the package is left as it is.
     */
    public static String changeMimeTypeAndGetNewName(OPCPackage opc, String fileName) throws InvalidFormatException {
        String extension = null;
        String fileNameWithoutExtension = null;
        if (fileName != null) {
            int extPos = fileName.lastIndexOf('.');
            if (extPos > 0) {
                extension = fileName.substring(extPos);
                fileNameWithoutExtension = fileName.substring(0, extPos);
            }
        }

        String origContentType = null;
        String newContentType = null;
        String newExtension = null;
        if (".dotx".equals(extension)) {
            origContentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.template"
                    + MAIN_XML;
            newContentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document" + MAIN_XML;
            newExtension = ".docx";
        } else if (".dotm".equals(extension)) {
            origContentType = "application/vnd.ms-word.template.macroEnabledTemplate" + MAIN_XML;
            newContentType = "application/vnd.ms-word.document.macroEnabled" + MAIN_XML;
            newExtension = ".docm";
        } else if (".xltx".equals(extension)) {
            origContentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.template"
                    + MAIN_XML;
            newContentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" + MAIN_XML;
            newExtension = ".xlsx";
        } else if (".xltm".equals(extension)) {
            origContentType = "application/vnd.ms-excel.template.macroEnabled" + MAIN_XML;
            newContentType = "application/vnd.ms-excel.sheet.macroEnabled" + MAIN_XML;
            newExtension = ".xlsm";
        } else if (".potx".equals(extension)) {
            origContentType = "application/vnd.openxmlformats-officedocument.presentationml.template"
                    + MAIN_XML;
            newContentType = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                    + MAIN_XML;
            newExtension = ".pptx";
        } else if (".potm".equals(extension)) {
            origContentType = "application/vnd.ms-powerpoint.template.macroEnabled" + MAIN_XML;
            newContentType = "application/vnd.ms-powerpoint.presentation.macroEnabled" + MAIN_XML;
            newExtension = ".pptm";
        }
        String newFileName;
        // newExtension is set only in a branch that also sets both content types, so
        // changeMimeType never gets null types here.
        if (newExtension != null) {
            changeMimeType(origContentType, newContentType, opc);
            newFileName = fileNameWithoutExtension + newExtension;
        } else {
            newFileName = fileName;
        }
        
        return newFileName;
    }

    /**
     * Core properties are parsed through PackagePartDomHelper from POI's package properties.
     * Extended and custom properties are the owner documents of the DOM nodes behind POI's
     * XMLBeans objects. The custom XML map is keyed by PackagePart, so
     * performMappingDirectionFromArchive can later write each DOM back into the exact part it came
     * from. The package and all DOMs are stored on domPackage, and later mapping steps read them
     * only from there.
     */
    public static void fillDOMDocument(OPCPackage opcPkg, DOMDocument domPackage, POIXMLProperties props)
            throws InvalidFormatException {
        Document coreDocument = PackagePartDomHelper.getDomDocument(props.getCoreProperties().getUnderlyingProperties());
        Document extendedDocument = props.getExtendedProperties().getUnderlyingProperties().getDomNode()
                .getOwnerDocument();
        Document customDocument = props.getCustomProperties().getUnderlyingProperties().getDomNode()
                .getOwnerDocument();
        // get list of all custom documents
        Map<PackagePart, Document> customXMLPackageParts = new HashMap<PackagePart, Document>();
        // Main parts are found through relationships of the officeDocument type. Each one is
        // searched for its own custom XML relationships, and items of all main parts go into one
        // map.
        ArrayList<PackagePart> mainParts = opcPkg.getPartsByRelationshipType(PART_TYPE_MAIN_DOC);
        for (PackagePart packagePart : mainParts) {
            PackageRelationshipCollection partCollection = packagePart
                    .getRelationshipsByType(PART_TYPE_CUSTOM_XML_ITEM);
            for (int i = 0; i < partCollection.size(); i++) {
                PackageRelationship rel = partCollection.getRelationship(i);
                // The relationship target is stripped of any fragment before a part name is built
                // from it, because part names carry no fragment. If two relationships lead to the
                // same part, the map keeps one entry, holding the document parsed last.
                PackagePart part = opcPkg.getPart(PackagingURIHelper.createPartName(getTargetURL(rel)));
                customXMLPackageParts.put(part, PackagePartDomHelper.getDomDocument(part));
            }
        }
        domPackage.setOpcPackage(opcPkg);
        domPackage.setCoreProperiesW3cDocumentObject(coreDocument);
        domPackage.setCustomProperiesW3cDocumentObject(customDocument);
        domPackage.setExtendedProperiesW3cDocumentObject(extendedDocument);
        domPackage.setCustomXMLPackageParts(customXMLPackageParts);
    }

    /**
     * Copies the whole stream into memory in 4096-byte chunks and stops when read reports no more
     * bytes. Closing the buffered wrapper also closes the stream that was passed in, so the caller
     * cannot read from it afterwards.
     */
    public static byte[] getByteArray(InputStream inputStream) 
            throws IOException {
        InputStream bin = new BufferedInputStream(inputStream);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        do {
            n = bin.read(b);
            if (n > 0) {
              bout.write(b, 0, n);
            }
        } while (n > 0);

        bin.close();
        return bout.toByteArray();
    }

    /**
     * The try-with-resources closes both the FileObject's original stream and the package. For
     * that reason the package is saved into a new in-memory stream first, and that stream is put
     * back on the FileObject so later readers still get the content. Streams that are not valid
     * Office Open XML produce a localized message. Other I/O, package and XML failures are wrapped
     * unchanged. In both cases the FileObject keeps its old, already closed stream.
     */
    public static String getTemplateName(FileObject fileObject, WebSession session) throws EvitaWebException {
        String templateName;
        try (InputStream inputStream = fileObject.getStream();
            OPCPackage opcPackage = getWritableOPCPackage(inputStream)) {
            // Makes the package build its part list before POIXMLProperties reads the property
            // parts from it. The same call comes before property parsing in the other entry
            // points.
            opcPackage.getParts();
            POIXMLProperties props = new POIXMLProperties(opcPackage);
            org.apache.poi.ooxml.POIXMLProperties.ExtendedProperties extendedProperties = props
                    .getExtendedProperties();
            // Reads the Template entry of the extended properties, the document's own record of
            // the template it was based on.
            templateName = extendedProperties.getTemplate();
            fileObject.setStream(saveOPCPackage(opcPackage));
        } catch (InvalidFormatException | NotOfficeXmlFileException e) {
            LOG.error("", e);
            throw new EvitaWebException(session.getLocalization().getLocaleString("TXT_NO_VALID_OFFICE_OPEN_XML_FILE"), e);
        } catch (IOException | OpenXML4JException | XmlException e) {
            LOG.error("", e);
            throw new EvitaWebException(e);
        }
        return templateName;
    }

    /**
     * Returns an empty string instead of throwing when getTemplateName fails with
     * EvitaWebException; the error is only logged. Runtime exceptions still propagate. After a
     * failure the FileObject's stream has been closed and was not replaced.
     */
    public static String getTemplateNameForValidation(FileObject fileObject, WebSession session) {
        String templateName = "";

        try {
            templateName = getTemplateName(fileObject, session);
        } catch (EvitaWebException ex) {
            LOG.error("", ex);
        }

        return templateName;
    }

    /**
     * Opens the package from a stream, which POI reads fully into memory with read/write access.
     * Changes reach the outside only through saveOPCPackage.
     */
    public static OPCPackage getWritableOPCPackage(InputStream input) 
            throws IOException, InvalidFormatException {
        return OPCPackage.open(input);
    }

    /**
     * Answers whether the values in the package still match the mask's controls, reading the
     * stream of fileObject without replacing it. Templates whose mapping action is neither 1 nor 3
     * count as up to date without the package being opened. Every failure, runtime exceptions
     * included, is logged and wrapped in EvitaWebException.
     */
    public static boolean isDocumentUpToDate(FileObject fileObject, IDocumentTemplate documentTemplate, Mask mask, 
            List<DescriptorMappingAttributeType> descriptorMappingAttributeTypes, String cntCode) 
                    throws EvitaWebException {
        try {
            if (documentTemplate.getMappingAction() != 1 && documentTemplate.getMappingAction() != 3) {
                return true;
            }

            // The property DOMs and the custom XML map are built here a second time, separately
            // from those that fillDocumentTemplateProperties stores on the after-submit
            // properties. The comparison below reads these local copies.
            try (OPCPackage opcPkg = getWritableOPCPackage(fileObject.getStream())) {
                opcPkg.getParts();
                POIXMLProperties props = new POIXMLProperties(opcPkg);

                Document coreDocument = PackagePartDomHelper.getDomDocument(props.getCoreProperties().getUnderlyingProperties());
                Document extendedDocument = props.getExtendedProperties().getUnderlyingProperties().getDomNode()
                        .getOwnerDocument();
                Document customDocument = props.getCustomProperties().getUnderlyingProperties().getDomNode()
                        .getOwnerDocument();

                // get list of all custom documents
                Map<PackagePart, Document> customXMLPackageParts = new HashMap<PackagePart, Document>();
                ArrayList<PackagePart> mainParts = opcPkg.getPartsByRelationshipType(PART_TYPE_MAIN_DOC);
                for (PackagePart packagePart : mainParts) {
                    PackageRelationshipCollection partCollection = packagePart
                            .getRelationshipsByType(PART_TYPE_CUSTOM_XML_ITEM);
                    for (int i = 0; i < partCollection.size(); i++) {
                        PackageRelationship rel = partCollection.getRelationship(i);
                        PackagePart part = opcPkg.getPart(PackagingURIHelper.createPartName(getTargetURL(rel)));
                        customXMLPackageParts.put(part, PackagePartDomHelper.getDomDocument(part));
                    }
                }
                // Passed where a DocumentTemplateProperties is expected. It carries the template
                // for the comparison and the confirm-dialog flag that global scripting may change.
                DocumentTemplatePropertiesAfterSubmit docTemplatePropAfterSubmit = new DocumentTemplatePropertiesAfterSubmit();

                // Passes false as documentWasRefreshedFromServer, so the mapping direction here
                // can only become DATA_FROM_TEMPLATE, or stay unset.
                fillDocumentTemplateProperties(documentTemplate, mask,
                        DocumentHandlerServlet.getSourceInformationObject(mask.getWebSession(), cntCode),
                        DocumentHandlerServlet.getSourceContext(mask.getWebSession(), cntCode), opcPkg, props,
                        false, docTemplatePropAfterSubmit);

                return isDomNodesEqualControlsValue(mask, customXMLPackageParts, docTemplatePropAfterSubmit,
                        coreDocument, extendedDocument, customDocument, descriptorMappingAttributeTypes);
            }
        } catch (RuntimeException | IOException | ParseException | XPathException | OpenXML4JException | XmlException e) {
            LOG.error("", e);
            throw new EvitaWebException(e);
        }
    }

    /**
     * Handles only templates of application type 2 and maps with the default attribute-type
     * preference from getDocumentTemplateMappingTypes. Any other type throws an unchecked
     * UnsupportedOperationException with a localized text, not EvitaWebException.
     */
    public static InputStream mapDocumentProperties(FileObject fileObject, WebSession session, IDocumentTemplate documentTemplate, 
            Mask mask, boolean documentWasRefreshedFromServer, SourceInformationObject sIO, IDocumentCreationContext srcCtx) 
                    throws EvitaWebException {
        if (documentTemplate.getApplicationType() == 2) 
            return handleMsOfficeOpenXML(fileObject, session, documentTemplate, mask, documentWasRefreshedFromServer,
                    sIO, srcCtx, getDocumentTemplateMappingTypes());
        else 
            throw new UnsupportedOperationException(
                    session.getLocalization().getLocaleString("TXT_DOCUMENTTEMPLATE_NOT_SUPPORTED"));
    }

    /**
     * The order matters: findBestDescriptorMappingAttribute takes the first type in this list that
     * a mapping has an attribute for. So UNKNOWN is preferred over OFFICE_OPENXML, and that over
     * OFFICE. A new mutable list is built on each call.
     */
    public static java.util.List<DescriptorMappingAttributeType> getDocumentTemplateMappingTypes() {
        java.util.List<DescriptorMappingAttributeType> documentTemplateMappingTyps = new ArrayList<DescriptorMappingAttributeType>();
        documentTemplateMappingTyps.add(DescriptorMappingAttributeType.UNKNOWN);
        documentTemplateMappingTyps.add(DescriptorMappingAttributeType.OFFICE_OPENXML);
        documentTemplateMappingTyps.add(DescriptorMappingAttributeType.OFFICE);
        return documentTemplateMappingTyps;
    }

    /**
     * Serializes the package into a byte array, growing from 1024 bytes as needed, and wraps a
     * copy of it in a new stream. The result does not depend on the package, so callers may close
     * the package right after this returns, as handleMsOfficeOpenXML does.
     */
    public static InputStream saveOPCPackage(OPCPackage opcPackage) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        opcPackage.save(bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    /**
     * Sets newContentType on every part registered under origContentType. The list POI returns is
     * filtered by content type already; the equals check repeats that test.
     */
    private static void changeMimeType(String origContentType, String newContentType, OPCPackage opcPkg)
            throws InvalidFormatException {
        opcPkg.getParts();
        ArrayList<PackagePart> packagePartsByContentType = opcPkg.getPartsByContentType(origContentType);
        for (PackagePart packagePart : packagePartsByContentType) {
            if (packagePart.getContentType().equals(origContentType)) {
                PackagePartName partName = packagePart.getPartName();
                packagePart.setContentType(newContentType);
            }
        }
    }

    /**
     * Here node is the xsi:type attribute, not the element. Only for a W3CDTF type and a non-empty
     * value is the control text parsed with the user's date pattern, with " HH:mm:ss" added when
     * the control is a Date that shows time, and reformatted into DATE_TIME_FORMAT_STRING.
     * Example: with the user pattern "dd.MM.yyyy" and no time shown, the parsed day is written
     * with all time fields zero plus a literal Z. Text that does not fit the user pattern throws
     * ParseException.
     */
    private static String convertValueForSpecialNodeType(Control control, Mask mask, String value, Node node)
            throws ParseException {
        String result = value;
        String nodeValueString = node.getNodeValue();
        if (DCTERMS_W3CDTF.equalsIgnoreCase(nodeValueString) && value != null && !"".equals(value)) {
            SimpleDateFormat simpleDateFormat = getSimpeDateFormat(mask, control);
            Date date = simpleDateFormat.parse(value);
            final SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT_STRING);
            result = sdf.format(date);
        }
        return result;
    }

    /**
     * Non-element nodes such as text or attribute nodes selected by XPath return null attributes,
     * so their value passes through unchanged, as it does for elements without xsi:type.
     */
    private static String convertValueForSpecialNodeType(Control control, Node node, Mask mask, String value)
            throws ParseException {
        String result = value;
        NamedNodeMap attributes = node.getAttributes();
        if (attributes != null) {
            Node namedItem = attributes.getNamedItem(XSI_TYPE);
            if (namedItem != null) {
                result = convertValueForSpecialNodeType(control, mask, value, namedItem);
            }
        }
        return result;
    }

    /**
     * Turns a declaration string into a prefix map and searches all documents with it. Example:
     * "xmlns:cp='A' xmlns='B'" gives {cp=A} and default namespace B. fixDefaultNameSpace then
     * binds B to ns0 and prefixes the unprefixed steps of the mapping.
     */
    private static NodeList findNodeList(Map<PackagePart, Document> customDocs, Document coreDocument,
              Document extendedDocument, Document customDocument, String xmlMapping, String selectionNamespaces)
                      throws XPathException {
        // split namespaces
        Map<String, String> namespaces = new HashMap<String, String>();
        // Only single-quoted declarations match; double-quoted ones are skipped silently. The lazy
        // URI group stops at the first closing quote.
        Matcher namespaceMatcher = Pattern.compile("xmlns[:]?(\\S*)\\s*=\\s*['](\\S+?)[']\\s*").matcher(selectionNamespaces);
        String defaultNamespace = "";
        while (namespaceMatcher.find()) {
            String prefixString = namespaceMatcher.group(1);
            String uriString = namespaceMatcher.group(2);
            // An unprefixed xmlns declaration sets the default namespace; if there are several,
            // the last one wins.
            if ("".equals(prefixString)) {
                defaultNamespace = uriString;
            } else {
                namespaces.put(prefixString, uriString);
            }
        }

        // Arguments are evaluated left to right, so fixDefaultNameSpace has already added its ns
        // prefix to namespaces when getXPath gets the map. The namespace context also reads the
        // map on each lookup.
        NodeList result = searchDomNodeListInAllXMLDocuments(customDocs, coreDocument, extendedDocument,
                customDocument, fixDefaultNameSpace(xmlMapping, namespaces, defaultNamespace), getXPath(namespaces));

        return result;
    }

    /**
     * Evaluates against the document element, so a relative path starts at the root element while
     * an absolute path starts at the document. A missing document and an empty result both give
     * null, which lets searchDomNodeListInAllXMLDocuments move on to the next document.
     */
    private static NodeList findNodeList(XPath xPath, Document xmlDocument, String xmlMapping, String queryDesctiption)
            throws XPathExpressionException {
        if (xmlDocument != null) {
            NodeList nodeList = (NodeList) xPath.evaluate(xmlMapping, xmlDocument.getDocumentElement(),
                    XPathConstants.NODESET);
            if (nodeList.getLength() > 0) {
                return nodeList;
            } else if (LOG.isTraceEnabled()) {
                LOG.trace("Mapping not found in " + queryDesctiption + " XML: " + xmlDocument.toString() + " QueryXPath: "
                          + xmlMapping);
            }
        }
        return null;
    }

    /**
     * XPath 1.0 cannot address elements in a default namespace without a prefix, so the default
     * namespace is bound to the first free prefix ns0, ns1 and so on, and that prefix is added to
     * every unprefixed element step. Example: with ns0 free, "/root/item" becomes "/ns0:root/ns0:item". If
     * all 1000 prefixes are taken, newNamespace stays empty and steps get a bare ":" prefix.
     */
    private static String fixDefaultNameSpace(String xmlMapping, Map<String, String> namespaces, String defaultNamespace) {
        String newNamespace = "";
        String result = xmlMapping;
        if (defaultNamespace != null && !defaultNamespace.isEmpty()) {
            for (int i = 0; i < 1000; i++) {
                String nameSpacePrefix = "ns" + i;
                if (!namespaces.containsKey(nameSpacePrefix)) {
                    newNamespace = nameSpacePrefix;
                    // The prefix is added to the map the caller passed in. findNodeList relies on
                    // this, because the XPath built from that map must resolve the new prefix.
                    namespaces.put(newNamespace, defaultNamespace);
                    break;
                }
            }

            StringBuilder xpath = new StringBuilder();

            // Splitting on "/" turns "//" into an empty step, which is rebuilt as "/" without a
            // prefix. A step that contains ":" anywhere, including inside a predicate, is left
            // unprefixed, as are attribute, dot and function-call steps such as text(). The result
            // always starts with "/", so a relative mapping becomes absolute.
            for (String xpathSubElement : xmlMapping.split("/")) {
                xpath.append("/");
                if (!xpathSubElement.contains(":") && !xpathSubElement.isEmpty()
                        && !xpathSubElement.startsWith("@") && !xpathSubElement.startsWith(".")
                        && !xpathSubElement.matches("[\\w-]+\\(.*")) {
                    xpath.append(newNamespace).append(":");
                }
                xpath.append(xpathSubElement);
            }
            result = xpath.toString();

        }
        return result;
    }

    /**
     * Returns the first control of the mask whose descriptor id matches case-insensitively, or
     * null if none does. descriptorId must not be null. Callers skip blank ids before calling, and
     * controls without an id never match.
     */
    private static Control getControlForDescriptorId(String descriptorId, Mask mask) {
        java.util.List<Control> controls = mask.getAllControlsAsList();
        Control control = null;
        for (Control ctl : controls) {
            if (descriptorId.equalsIgnoreCase(ctl.getDescriptorId())) {
                control = ctl;
                break;
            }
        }
        return control;
    }

    /**
     * Starts from the user's date pattern and adds " HH:mm:ss" when the descriptor's value type is
     * 9 or its descriptor type is 8, so those descriptors keep the time of day when stored values
     * are reformatted.
     */
    private static SimpleDateFormat getSimpeDateFormat(UserPreferences preferences, IDescriptor descriptor) {
        String dateFormatString = preferences.getDateFormat();

        int descriptorType = descriptor.getDescriptorType();

        if ((descriptor.getDescriptorFormat().getValueType() == 9) || (descriptorType == 8)) {
            dateFormatString = dateFormatString + " HH:mm:ss";
        }
        return new SimpleDateFormat(dateFormatString);
    }

    /**
     * Same pattern rule for the control-based paths: time is added only for Date controls whose
     * showTime is true. Other control types get the date pattern alone.
     */
    private static SimpleDateFormat getSimpeDateFormat(Mask dialog, Control control) {
        String dateFormatString = dialog.getWebSession().getUserPreferences().getDateFormat();

        if ((control instanceof com.sytavia.evITAWeb.htmlControls.Date))
            if (((com.sytavia.evITAWeb.htmlControls.Date) control).showTime())
                dateFormatString = dateFormatString + " HH:mm:ss";

        return new SimpleDateFormat(dateFormatString);
    }

    /**
     * Cuts the target at the first '#', so "/customXml/item1.xml#frag" becomes
     * "/customXml/item1.xml". A target without a fragment is returned as it is. If the shortened
     * text is not a valid URI, an InvalidFormatException is thrown.
     */
    private static URI getTargetURL(PackageRelationship rel) throws InvalidFormatException {

        URI uri = rel.getTargetURI();
        if(uri.getFragment()!=null){
            String tempUri = uri.toString();
            try {
                uri = new URI( tempUri.substring(0, tempUri.indexOf('#') ));
            } catch (URISyntaxException e) {
                LOG.error("", e);
                throw new InvalidFormatException( "Invalid target URI: " + uri );
            }
        }
        return uri;        
    }

    /**
     * Never returns null. If the first child of the node is text, a W3CDTF-typed value is
     * reformatted for display and any other value is returned as raw text. A node whose first
     * child is missing or is not text, such as an empty element or one starting with a child
     * element, gives "".
     */
    private static String getValueFromDocumentWithoutNull(UserPreferences userPreferences, Node node, 
            IDescriptor descriptor) throws ParseException {
        String value = null;
        if (node.getFirstChild() instanceof Text) {
            NamedNodeMap attributes = node.getAttributes();
            if (attributes != null) {
                Node namedItem = attributes.getNamedItem(XSI_TYPE);
                if (namedItem != null) {
                    value = getValueFromSpecialNodeType(userPreferences, node, descriptor, namedItem);
                }
            }
            // Reached when there is no xsi:type, the type is not W3CDTF, or the date text is
            // empty.
            if (value == null) {
                value = node.getFirstChild().getNodeValue();
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Same rules as the descriptor variant, except that the display date pattern comes from the
     * control instead of the descriptor.
     */
    private static String getValueFromDocumentWithoutNull(Mask mask, Node node, Control control) 
            throws ParseException {
        String value = null;
        if (node.getFirstChild() instanceof Text) {
            NamedNodeMap attributes = node.getAttributes();
            if (attributes != null) {
                Node namedItem = attributes.getNamedItem(XSI_TYPE);
                if (namedItem != null) {
                    value = getValueFromSpecialNodeType(mask, node, control, namedItem);
                }
            }
            if (value == null) {
                value = node.getFirstChild().getNodeValue();
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Parses the stored text with the fixed W3CDTF pattern and formats it with the user's pattern.
     * Text whose seconds are not followed directly by Z, for example with fractional seconds or a
     * numeric offset, throws ParseException. A null return tells the caller to fall back to the
     * raw text.
     */
    private static String getValueFromSpecialNodeType(UserPreferences userPreferences, Node node, 
            IDescriptor descriptor, Node namedItem) throws ParseException {
        String nodeValueString = namedItem.getNodeValue();
        if (DCTERMS_W3CDTF.equalsIgnoreCase(nodeValueString)) {
            String dateString = node.getFirstChild().getNodeValue();
            if (dateString != null && !"".equals(dateString)) {
                final SimpleDateFormat sdfIn = new SimpleDateFormat(DATE_TIME_FORMAT_STRING);
                Date date = sdfIn.parse(dateString);
                SimpleDateFormat simpeDateFormat = getSimpeDateFormat(userPreferences, descriptor);
                return simpeDateFormat.format(date);
            }
        }
        return null;
    }

    /**
     * Control-based twin of the descriptor variant, used when values are read into a mask or
     * compared with it.
     */
    private static String getValueFromSpecialNodeType(Mask mask, Node node, Control control, Node namedItem)
            throws ParseException {
        String nodeValueString = namedItem.getNodeValue();
        if (DCTERMS_W3CDTF.equalsIgnoreCase(nodeValueString)) {
            String dateString = node.getFirstChild().getNodeValue();
            if (dateString != null && !"".equals(dateString)) {
                final SimpleDateFormat sdfIn = new SimpleDateFormat(DATE_TIME_FORMAT_STRING);
                Date date = sdfIn.parse(dateString);
                SimpleDateFormat simpeDateFormat = getSimpeDateFormat(mask, control);
                return simpeDateFormat.format(date);
            }
        }
        return null;
    }

    /**
     * Builds a new XPath for each search. Prefixes are resolved only through getNamespaceURI
     * against the given map; the reverse lookups are not implemented and return null.
     */
    private static XPath getXPath(final Map<String, String> namespaces) {
        XPathFactory factory = XPathFactory.newInstance();
        XPath xPath = factory.newXPath();
        xPath.setNamespaceContext(new NamespaceContext() {

            @Override
            public String getNamespaceURI(String alias) {
                return namespaces.get(alias);
            }

            @Override
            public String getPrefix(String s) {
                return null;
            }

            @SuppressWarnings("rawtypes")
            @Override
            public Iterator getPrefixes(String s) {
                return null;
            }
        });
        return xPath;
    }

    /**
     * Opens the package, turns a template into a document and renames the FileObject to match,
     * fills the template properties, and runs at most one mapping direction, since the properties
     * hold a single direction. The package is saved even when neither direction applies, so the
     * content-type change still reaches the returned stream. The FileObject's stream is not
     * replaced; the caller gets the new content as the return value.
     */
    private static InputStream handleMsOfficeOpenXML(FileObject fileObject, WebSession session,
            IDocumentTemplate documentTemplate, Mask mask, boolean documentWasRefreshedFromServer,
            SourceInformationObject sIO, IDocumentCreationContext srcCtx, List<DescriptorMappingAttributeType> mappingTypes)
                    throws EvitaWebException {
        try {
            try (OPCPackage opcPkg = getWritableOPCPackage(fileObject.getStream())) {
                fileObject.setFileName(changeMimeTypeAndGetNewName(opcPkg, fileObject.getFileName()));
                opcPkg.getParts();
                POIXMLProperties props = new POIXMLProperties(opcPkg);

                DocumentTemplateProperties docTemplateProp = new DocumentTemplateProperties();
                fillDocumentTemplateProperties(documentTemplate, mask, sIO, srcCtx, opcPkg, props,
                        documentWasRefreshedFromServer, docTemplateProp);

                // Writes mask values into the property and custom XML DOMs and copies those DOMs
                // back into their parts before the save below.
                if (docTemplateProp.getMappingDirection() == IDocumentTemplateProperties.MappingDirection.DATA_TO_TEMPLATE) {
                    performMappingDirectionFromArchive(docTemplateProp, session, props, mappingTypes);
                }
                // Reads package values into the mask's controls, lets global scripting run first,
                // and keeps list values as they are.
                if (docTemplateProp.getMappingDirection() == IDocumentTemplateProperties.MappingDirection.DATA_FROM_TEMPLATE) {
                    performMappingDirectionToArchive(docTemplateProp, session, true, mappingTypes, false);
                }

                return saveOPCPackage(opcPkg);
            }
        } catch (RuntimeException | IOException | ParseException | XPathException | OpenXML4JException | XmlException e) {
            LOG.error("", e);
            throw new EvitaWebException(e);
        }
    }

    /**
     * A source context is first taken from sIO and then replaced by srcCtx, so srcCtx is the value
     * that remains. The mapping direction follows the template's direction code and the refresh
     * flag. Example: code 3 gives DATA_TO_TEMPLATE after a refresh from the server and
     * DATA_FROM_TEMPLATE otherwise; code 1 without a refresh, or code 2 after one, sets no
     * direction here.
     */
    private static void fillDocumentTemplateProperties(IDocumentTemplate documentTemplate, Mask mask,
            SourceInformationObject sIO, IDocumentCreationContext srcCtx, OPCPackage opcPkg,
            POIXMLProperties props, boolean documentWasRefreshedFromServer,
            DocumentTemplateProperties docTemplateProp) throws InvalidFormatException {
        if (sIO != null) {
            docTemplateProp.setSourceContext(sIO.getDocumentCreationContext());
        }
        fillDOMDocument(opcPkg, docTemplateProp.getDOMDocument(), props);
        docTemplateProp.setDialog(mask);
        docTemplateProp.setSourceInformationObject(sIO);
        docTemplateProp.setSourceContext(srcCtx);
        docTemplateProp.setMappingTable(documentTemplate.getDescriptorMappingTable());
        docTemplateProp.setDocumentTemplate(documentTemplate);
        if (documentWasRefreshedFromServer) {
            if (documentTemplate.getMappingDirection() == 1 || documentTemplate.getMappingDirection() == 3) {
                docTemplateProp.setMappingDirection(IDocumentTemplateProperties.MappingDirection.DATA_TO_TEMPLATE);
            }
        }

        if (!documentWasRefreshedFromServer) {
            if (documentTemplate.getMappingDirection() == 2 || documentTemplate.getMappingDirection() == 3) {
                docTemplateProp.setMappingDirection(IDocumentTemplateProperties.MappingDirection.DATA_FROM_TEMPLATE);
            }
        }
    }
    
    /**
     * Reads a file and copies mapped package values into the descriptors of document. The
     * properties built here get no dialog, so when getDialog is null each value goes to a
     * descriptor fetched from the document server. Scripting is skipped. When removeExisting is
     * true, a descriptor's values are removed before the new ones are added. The file is only
     * read.
     */
    public static void performMappingFromMsOfficeOpenXMLToControls(File file, WebSession session,
            IDescriptorMappingTable mappingTable, IDocument document, List<DescriptorMappingAttributeType> mappingTypes,
            boolean removeExisting) throws EvitaWebException {
        try (InputStream fis = new FileInputStream(file);
            OPCPackage opcPkg = getWritableOPCPackage(fis);) {
            opcPkg.getParts();
            DocumentTemplateProperties docProp = getDocumentTemplatePropertiesWithDOMObject(opcPkg);
            docProp.setDocument(document);
            docProp.setMappingTable(mappingTable);
            performMappingDirectionToArchive(docProp, session, false, mappingTypes, removeExisting);
        } catch (RuntimeException | IOException | ParseException | XPathException | OpenXML4JException | XmlException e) {
            LOG.error("", e);
            throw new EvitaWebException(e);
        }
    }

    /**
     * Builds properties that hold only the package DOMs. Callers add the document, mapping table
     * or dialog they need.
     */
    private static DocumentTemplateProperties getDocumentTemplatePropertiesWithDOMObject(OPCPackage opcPkg)
            throws IOException, OpenXML4JException, XmlException {
        DocumentTemplateProperties docProp = new DocumentTemplateProperties();
        fillDOMDocument(opcPkg, docProp.getDOMDocument(), new POIXMLProperties(opcPkg));
        return docProp;
    }

    /**
     * Checks the first control whose descriptor id matches. A multi-value control compares its
     * values with the non-empty node texts, ignoring order. Any other control compares its text
     * with the first node's text, and a null control value never equals that text. If no control
     * has the id, or the id is null, the result is false, which isDomNodesEqualControlsValue
     * treats as a mismatch.
     */
    private static boolean isDomNodeEqualControlValue(Mask dialog, IDescriptorMapping descriptorMapping,
            NodeList nodeList) throws ParseException {
        String descriptorId = descriptorMapping.getDescriptorId();
        if (descriptorId != null) {
            java.util.List<Control> controls = dialog.getAllControlsAsList();
            for (Control ctl : controls) {
                if (descriptorId.equalsIgnoreCase(ctl.getDescriptorId())) {
                    if (ctl instanceof MultiStringValueControl) {
                        List<String> listValues = new ArrayList<String>();
                        for (int j = 0; j < nodeList.getLength(); j++) {                     
                            String domValue = getValueFromDocumentWithoutNull(dialog, nodeList.item(j), ctl);
                            if (!domValue.isEmpty()) {
                                listValues.add(domValue);
                            }
                        }
                        return checkListAreEqualWithIgnoringOrder(((MultiStringValueControl) ctl).getControlValues(), listValues);
                    } else if (nodeList.getLength() >= 1) {
                        Node item = nodeList.item(0);                   
                        String domValue = getValueFromDocumentWithoutNull(dialog, item, ctl);
                        String value = ctl.getControlValue();
                        return domValue.equals(value);
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Both null counts as equal, exactly one null as unequal. Otherwise sorted copies are
     * compared, so duplicates count: ["a","a","b"] and ["a","b","b"] differ even though they share
     * the same elements. A null element makes the sort throw NullPointerException. The lists
     * passed in are not modified.
     */
    public static boolean checkListAreEqualWithIgnoringOrder(List<String> originalList, List<String> listUnknownOrdered) {
        if (originalList == null && listUnknownOrdered == null) {
            return true;
        }

        if ((originalList == null || listUnknownOrdered == null) || (originalList.size() != listUnknownOrdered.size())) {
            return false;
        }

        List<String> sortedOriginal = new ArrayList<String>(originalList);
        List<String> sortedUnknownOrdered = new ArrayList<String>(listUnknownOrdered);
        Collections.sort(sortedOriginal);
        Collections.sort(sortedUnknownOrdered);
        return sortedOriginal.equals(sortedUnknownOrdered);
    }

    /**
     * Mappings whose nodes cannot be found are skipped and count as equal. The first mismatch
     * stops the loop. With global scripting present, the hook gets showConfirm = !result and may
     * change it, and the returned value is the negation of the flag after the hook. Example: one
     * mismatch sets the flag to true; if the hook clears it, the document counts as up to date. A
     * null mapping table returns true without calling the hook.
     */
    private static boolean isDomNodesEqualControlsValue(Mask dialog, Map<PackagePart, Document> customXMLPackageParts, 
            DocumentTemplatePropertiesAfterSubmit docTemplatePropAfterSubmit, Document coreDocument,
              Document extendedDocument, Document customDocument, List<DescriptorMappingAttributeType> descriptorMappingAttributeTypes)
                    throws XPathException, ParseException, EvitaWebException {
        boolean result = true;
        IDocumentTemplate documentTemplate = docTemplatePropAfterSubmit.getDocumentTemplate();
        IDescriptorMappingTable mappingTable = documentTemplate.getDescriptorMappingTable();
        if (mappingTable != null) {
            for (int i = 0; i < mappingTable.getCount(); i++) {
                IDescriptorMapping descriptorMapping = mappingTable.getItem(i);
                NodeList nodeList = findNodeList(customXMLPackageParts, coreDocument,
                        extendedDocument, customDocument, descriptorMapping, descriptorMappingAttributeTypes);
                if (nodeList != null) {
                    if (!isDomNodeEqualControlValue(dialog, descriptorMapping, nodeList)) {
                        result = false;
                        break;
                    }
                }
            }

            if (dialog.getWebSession().getGlobalScripting() != null) {
                docTemplatePropAfterSubmit.setShowConfirmDialogForRefreshDocument(!result);
                dialog.getWebSession().getGlobalScripting()
                .onTransferDocumentTemplatePropertiesAfterSubmit(docTemplatePropAfterSubmit);
                result = !docTemplatePropAfterSubmit.isShowConfirmDialogForRefreshDocument();
            }
        }
        return result;
    }

    /**
     * Global scripting can veto the mapping, but the DOMs are copied back into their parts either
     * way. Mappings with a blank descriptor id are logged and skipped. The copy-back must happen
     * before saveOPCPackage, or edits made to the DOMs would be missing from the saved stream.
     */
    private static void performMappingDirectionFromArchive(DocumentTemplateProperties documentTemplateProperties,
            WebSession session, POIXMLProperties props, List<DescriptorMappingAttributeType> mappingTypes)
                    throws EvitaWebException, ParseException, XPathException, InvalidFormatException {

        boolean canContinue = true;
        if (session.getGlobalScripting() != null) 
            canContinue = session.getGlobalScripting().onTransferDocumentTemplateProperties(documentTemplateProperties);
        if (canContinue && documentTemplateProperties.getMappingTable() != null) {
            for (int i = 0; i < documentTemplateProperties.getMappingTable().getCount(); i++) {
                IDescriptorMapping descriptorMapping = documentTemplateProperties.getMappingTable().getItem(i);
                String descrId = descriptorMapping.getDescriptorId();
                if (StringHelper.isBlank(descrId)) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("DescriptorId on descriptormapping is null or empty: " + descriptorMapping.toString());
                    }
                    continue;
                }
                setControlValuesIntoDomNode(
                        documentTemplateProperties, descriptorMapping, descrId, mappingTypes);
            }
        }
        // Transfer DomNodes into the templates...
        OPCPackage opcPkg = documentTemplateProperties.getDOMDocument().getOpcPackage();
        // Core properties are always written back. Extended and custom properties are written only
        // when the package has a relationship of that type, because a part is needed as the
        // target.
        PackagePartDomHelper.setDomDocument(props.getCoreProperties().getUnderlyingProperties(),
                documentTemplateProperties.getDOMDocument().getCoreProperiesW3cDocumentObject());
        PackagePart extendedPart = PackagePartDomHelper.getPackagePart(opcPkg, PackageRelationshipTypes.EXTENDED_PROPERTIES);
        if (extendedPart != null) {
            PackagePartDomHelper.setDomDocument(extendedPart,
                    documentTemplateProperties.getDOMDocument().getExtendedProperiesW3cDocumentObject());
        }
        PackagePart customPart = PackagePartDomHelper.getPackagePart(opcPkg, PackageRelationshipTypes.CUSTOM_PROPERTIES);
        if (customPart != null) {
            PackagePartDomHelper.setDomDocument(customPart,
                    documentTemplateProperties.getDOMDocument().getCustomProperiesW3cDocumentObject());
        }
        // Each custom XML DOM goes back into the PackagePart it was parsed from, using the keys
        // fillDOMDocument stored.
        for (Map.Entry<PackagePart, Document> entry : documentTemplateProperties.getDOMDocument()
                .getCustomXMLPackageParts().entrySet()) {
            PackagePartDomHelper.setDomDocument(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Reading direction: values go into the mask's controls when the properties have a dialog,
     * otherwise into descriptors of the properties' document. Scripting runs only when
     * performScriptingPart is true, and a veto or a null mapping table skips all mappings. The
     * DOMs are only read here, so nothing is copied back into the package.
     */
    private static void performMappingDirectionToArchive(DocumentTemplateProperties documentTemplateProperties,
            WebSession session, boolean performScriptingPart, List<DescriptorMappingAttributeType> mappingTypes,
            boolean clearValuesForListControls) throws EvitaWebException, ParseException, XPathException {
        boolean canContinue = true;
        if (performScriptingPart && session.getGlobalScripting() != null) 
            canContinue = session.getGlobalScripting().onTransferDocumentTemplateProperties(documentTemplateProperties);
        if (canContinue && documentTemplateProperties.getMappingTable() != null) {
            for (int i = 0; i < documentTemplateProperties.getMappingTable().getCount(); i++) {
                IDescriptorMapping descriptorMapping = documentTemplateProperties.getMappingTable().getItem(i);
                String descrId = descriptorMapping.getDescriptorId();
                if (StringHelper.isBlank(descrId)) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("DescriptorId on descriptormapping is null or empty: " + descriptorMapping.toString());
                    }
                } else {
                    if (documentTemplateProperties.getDialog() == null) {
                        // The descriptor is fetched by id from the document server for each
                        // mapping. A null result is skipped inside
                        // setDomNodeValuesIntoDocumentDescriptor.
                        setDomNodeValuesIntoDocumentDescriptor(documentTemplateProperties, descriptorMapping,
                                session.getDMSSession().getDocumentServer().getDescriptor(descrId, 
                                        session.getDMSSession().getSession()), mappingTypes, session,
                                        clearValuesForListControls);
                    } else {
                        setDomNodeValuesIntoControl(
                                documentTemplateProperties, descriptorMapping, descrId, mappingTypes);
                    }
                }
            }
        }
    }

    /**
     * Searches in a fixed order: core, extended and custom properties, then the custom XML parts,
     * and stops at the first document with at least one match. So a path that matches both a core
     * node and a custom XML node returns only the core nodes.
     */
    private static NodeList searchDomNodeListInAllXMLDocuments(Map<PackagePart, Document> customXMLPackageParts,
                  Document coreDocument, Document extendedDocument, Document customDocument, String xmlMapping,
                  XPath xPath) throws XPathExpressionException {
        NodeList nodeList = findNodeList(xPath, coreDocument, xmlMapping, "coreProperties");
        if (nodeList == null) {
            nodeList = findNodeList(xPath, extendedDocument, xmlMapping, "extendedProperties");
            if (nodeList == null) {
                nodeList = findNodeList(xPath, customDocument, xmlMapping, "customProperties");
                if (nodeList == null) {
                    nodeList = searchDomNodeListInCustomXMLPackage(customXMLPackageParts, xmlMapping, xPath);
                }
            }
        }
        if (nodeList == null) {
            LOG.warn("Mapping not found QueryXPath: " + xmlMapping);
        }
        return nodeList;
    }

    /**
     * HashMap iteration order is unspecified, so when more than one custom XML part matches, which
     * part's nodes are returned does not follow any part order.
     */
    private static NodeList searchDomNodeListInCustomXMLPackage(Map<PackagePart, Document> customXMLPackageParts,
            String xmlMapping, XPath xPath) throws XPathExpressionException {
        NodeList nodeList = null;
        for (Document xmlDocument : customXMLPackageParts.values()) {
            if (nodeList != null) {
                break;
            }
            nodeList = findNodeList(xPath, xmlDocument, xmlMapping, "customXMLPackagePart");
        }
        return nodeList;
    }

    /**
     * Writes the value of the control for descrId into the mapped nodes. Nothing happens when the
     * mask has no such control or the mapping finds no nodes. Multi-value controls spread their
     * values over the nodes; any other control writes only into the first node.
     */
    private static void setControlValuesIntoDomNode(DocumentTemplateProperties documentTemplateProperties,
            IDescriptorMapping descriptorMapping, String descrId, List<DescriptorMappingAttributeType> mappingTypes)
                    throws XPathException, ParseException {
        Control control = getControlForDescriptorId(descrId, (Mask) documentTemplateProperties.getDialog());
        if (control != null) {
            NodeList nodeList = findNodeList(
                    documentTemplateProperties.getDOMDocument().getCustomXMLPackageParts(), 
                    documentTemplateProperties.getDOMDocument().getCoreProperiesW3cDocumentObject(),
                    documentTemplateProperties.getDOMDocument().getExtendedProperiesW3cDocumentObject(),
                    documentTemplateProperties.getDOMDocument().getCustomProperiesW3cDocumentObject(),
                    descriptorMapping, mappingTypes);
            if (nodeList != null && nodeList.getLength() > 0) {
                if (control instanceof MultiStringValueControl) {
                    setMultiValueControlValuesIntoDomNode((MultiStringValueControl) control, nodeList,
                            (Mask) documentTemplateProperties.getDialog());
                } else {
                    setSingleValueControlValueIntoDomNode(control, nodeList.item(0),
                            (Mask) documentTemplateProperties.getDialog());
                }
            }
        }
    }

    /**
     * Collects one value per mapped node and passes the list to DescriptorMappingHelper for the
     * document. When clearValuesForListControls is true, the descriptor is first removed from the
     * document; otherwise removeDescriptor is not called. A null descriptor or a mapping without
     * nodes leaves the document untouched.
     */
    private static void setDomNodeValuesIntoDocumentDescriptor(DocumentTemplateProperties documentTemplateProperties,
            IDescriptorMapping descriptorMapping, IDescriptor descriptor,
            List<DescriptorMappingAttributeType> mappingTypes, WebSession session, boolean clearValuesForListControls)
                    throws XPathException, ParseException, EvitaWebException {
        if (descriptor != null) {
            NodeList nodeList = findNodeList(
                    documentTemplateProperties.getDOMDocument().getCustomXMLPackageParts(),
                    documentTemplateProperties.getDOMDocument().getCoreProperiesW3cDocumentObject(),
                    documentTemplateProperties.getDOMDocument().getExtendedProperiesW3cDocumentObject(),
                    documentTemplateProperties.getDOMDocument().getCustomProperiesW3cDocumentObject(),
                    descriptorMapping, mappingTypes);
            if (nodeList != null && nodeList.getLength() > 0) {
                List<String> values = getValuesFromNodeList(session, nodeList, descriptor);

                if (!values.isEmpty()) {
                    // remove original value first
                    if (clearValuesForListControls) {
                        // clear values for listcontrol descriptor
                        documentTemplateProperties.getDocument().removeDescriptor(descriptor);
                    }
                    DescriptorMappingHelper.addValueDescriptor(values, descriptor, session, documentTemplateProperties.getDocument());
                }
            }
        }
    }

    /**
     * Unlike the control path, empty node values are kept, so the list has one entry per node in
     * document order, with "" for nodes without text.
     */
    private static List<String> getValuesFromNodeList(WebSession session, NodeList nodeList, IDescriptor descriptor)
            throws ParseException {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node != null) {
                String value = getValueFromDocumentWithoutNull(session.getUserPreferences(), node, descriptor);
                values.add(value);
            }
        }
        return values;
    }

    /**
     * Reading counterpart of setControlValuesIntoDomNode. It finds the control for descrId and the
     * mapped nodes and does nothing if either is missing.
     */
    private static void setDomNodeValuesIntoControl(DocumentTemplateProperties documentTemplateProperties,
            IDescriptorMapping descriptorMapping, String descrId, List<DescriptorMappingAttributeType> mappingTypes)
                    throws XPathException, ParseException, EvitaWebException {
        Control control = getControlForDescriptorId(descrId, (Mask) documentTemplateProperties.getDialog());
        if (control != null) {
            NodeList nodeList = findNodeList(
                    documentTemplateProperties.getDOMDocument().getCustomXMLPackageParts(),
                    documentTemplateProperties.getDOMDocument().getCoreProperiesW3cDocumentObject(),
                    documentTemplateProperties.getDOMDocument().getExtendedProperiesW3cDocumentObject(),
                    documentTemplateProperties.getDOMDocument().getCustomProperiesW3cDocumentObject(),
                    descriptorMapping, mappingTypes);
            if (nodeList != null && nodeList.getLength() > 0) {
                if (control instanceof MultiStringValueControl) {
                    setMultiValueDomNodeValuesIntoControl(documentTemplateProperties, nodeList,
                            (MultiStringValueControl) control);
                } else {
                    setSingleValueDomNodeValueIntoControl(documentTemplateProperties, control, nodeList);
                }
            }
        }
    }

    /**
     * Pairs control values with nodes by index, then blanks every node beyond the last one
     * written. Example: 2 values and 4 nodes set nodes 0 and 1, j becomes 2, and nodes 2 and 3 are
     * cleared. Values beyond the node count are dropped. With no control values, j goes from -1 to
     * 0 and every node is cleared.
     */
    private static void setMultiValueControlValuesIntoDomNode(MultiStringValueControl ctl, NodeList nodeList, Mask dialog)
            throws ParseException {
        if (nodeList.getLength() > 0) {
            int j = -1;
            for (int i = 0; i < ctl.getControlValues().size(); i++) {
                String listItemValue = ctl.getControlValues().get(i);
                if (nodeList.getLength() > 0 && i < nodeList.getLength()) {
                    setNodeValue(ctl, dialog, listItemValue, nodeList.item(i));
                    j = i;
                }
            }
            // Clear all remaining Mapping-Nodes
            j++;
            for (int i = j; i < nodeList.getLength(); i++) {
                setNodeValue(ctl, dialog, "", nodeList.item(i));
            }
        }
    }

    /**
     * If the element starts with a text child, that text is replaced by the date-converted value.
     * Otherwise a new text node with the unconverted value is appended after any existing
     * children, so clearing an empty element adds an empty text node.
     */
    private static void setNodeValue(Control ctl, Mask dialog, String listItemValue, Node node) throws ParseException {
        if (node.getFirstChild() instanceof Text) {
            node.getFirstChild().setNodeValue(convertValueForSpecialNodeType(ctl, node, dialog, listItemValue));
        } else {
            node.appendChild(node.getOwnerDocument().createTextNode(listItemValue));
        }
    }

    /**
     * Keeps the non-empty node texts in document order and sets them as one string joined by ";".
     * Example: nodes "a", "" and "b" give "a;b".
     */
    private static void setMultiValueDomNodeValuesIntoControl(DocumentTemplateProperties documentTemplateProperties,
            NodeList nodeList, MultiStringValueControl ctl) throws ParseException, EvitaWebException {
        if (ctl != null) {
            List<String> listValues = new ArrayList<String>();
            for (int j = 0; j < nodeList.getLength(); j++) {
                Node nodeLine = nodeList.item(j);
                if (nodeLine != null) {
                    String nodeValue = getValueFromDocumentWithoutNull(((Mask) documentTemplateProperties.getDialog()),
                            nodeLine, ctl);
                    if (nodeValue != null && !nodeValue.isEmpty()) {
                        listValues.add(nodeValue);
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("MultiValueControl value was set! " + "controlname:[" + ctl.getName() + "] "
                                    + "descriptorID:[" + ctl.getDescriptorId() + "] " + "value:[" + nodeValue + "]");
                        }
                    }
                }
            }
            ctl.setControlValue(StringHelper.join(listValues, ";"));
        }
    }

    /**
     * Writes the control's single value through setNodeValue, so W3CDTF-typed nodes get the stored
     * date format.
     */
    private static void setSingleValueControlValueIntoDomNode(Control control, Node node, Mask dialog)
            throws ParseException {
        setNodeValue(control, dialog, control.getControlValue(), node);
    }

    /**
     * The first node's value is set even when it is "", so a node without text clears the control.
     */
    private static void setSingleValueDomNodeValueIntoControl(DocumentTemplateProperties documentTemplateProperties,
            Control ctl, NodeList nodeList) throws ParseException, EvitaWebException {
        Node nodeLine = nodeList.item(0);
        if (nodeLine != null && ctl != null) {
            String nodeValue = getValueFromDocumentWithoutNull(((Mask) documentTemplateProperties.getDialog()), nodeLine,
                    ctl);
            // Overwrites the control value without comparing it with the current one.
            ctl.setControlValue(nodeValue);
            if (LOG.isDebugEnabled()) {
                LOG.debug("SingleValueControl value was set! " + "controlname:[" + ctl.getName() + "] "
                            + "descriptorID:[" + ctl.getDescriptorId() + "] " + "value:[" + nodeValue + "]");
            }
        }
    }

    /**
     * Returns the first node the mapping finds, or null when nothing matches.
     */
    static Node findNode(Map<PackagePart, Document> customProperiesW3cDocumentObjects, Document coreProperties,
                Document extendedProperties, Document customProperties, IDescriptorMapping descriptorMapping,
                List<DescriptorMappingAttributeType> mappingTypes) throws XPathException {
        NodeList nodeList = findNodeList(customProperiesW3cDocumentObjects, coreProperties, extendedProperties, customProperties,
                descriptorMapping, mappingTypes);
        if (nodeList == null || (nodeList != null && nodeList.getLength() == 0)) {
            return null;
        }
        return nodeList.item(0);
    }

    /**
     * Each list entry is expected to be a full declaration such as "xmlns:p='uri'". They are
     * joined with spaces into the single string that findNodeList parses. A miss is logged as a
     * warning and gives null.
     */
    static Node findNode(Map<PackagePart, Document> customProperiesW3cDocumentObjects,
             Document coreProperties, Document extendedProperties, Document customProperties,
             String descriptorMapping, List<String> namespaces)
                     throws XPathException {
        StringBuilder sb = new StringBuilder();
        for (String namesSpace : namespaces) {
            sb.append(namesSpace).append(" ");
        }
        NodeList nodeList = findNodeList(customProperiesW3cDocumentObjects, coreProperties, extendedProperties, customProperties,
                descriptorMapping, sb.toString());
        if (nodeList == null || (nodeList != null && nodeList.getLength() == 0)) {
            LOG.warn("Mapping not found mapping xpathselectionnamespaces: " + descriptorMapping + " namespaces: "
                    + StringHelper.join(namespaces));
            return null;
        }
        return nodeList.item(0);
    }

    /**
     * Chooses one attribute of the mapping by type preference. For the OFFICE type the attribute
     * holds a property name, which is turned into an XPath by the lookups below. For any other
     * type it is an XPath used with the attribute's own namespace declarations. A mapping without
     * a usable attribute gives null.
     */
    static NodeList findNodeList(Map<PackagePart, Document> customProperiesW3cDocumentObjects, Document coreProperties,
             Document extendedProperties, Document customProperties, IDescriptorMapping descriptorMapping,
             List<DescriptorMappingAttributeType> mappingTypes) throws XPathException {
        NodeList nodeList = null;
        IDescriptorMappingAttribute attribute = findBestDescriptorMappingAttribute(descriptorMapping, mappingTypes);
        if (attribute != null) {
            if (attribute.getType() == DescriptorMappingAttributeType.OFFICE) {
                /*
                 * The office type may refer to a core, extended or custom
                 * property, so all of these parts are searched.
                 */
                final Map<String, String> coreName = new HashMap<String, String>() {

                    private static final long serialVersionUID = 1L;

                    // Keys are stored lower-cased but get is not overridden, so lookups must
                    // lower-case their key, as happens where the attribute is looked up.
                    @Override
                    public String put(String key, String value) {
                        return super.put(key.toLowerCase(), value);
                    }
                };
                // Display names of core properties mapped to the first matching element of the
                // core properties part.
                coreName.put("Title", "/cp:coreProperties[1]/dc:title[1]");
                coreName.put("Subject", "/cp:coreProperties[1]/dc:subject[1]");
                coreName.put("Author", "/cp:coreProperties[1]/dc:creator[1]");
                coreName.put("Keywords", "/cp:coreProperties[1]/cp:keywords[1]");
                coreName.put("Comments", "/cp:coreProperties[1]/dc:description[1]");
                coreName.put("Last author", "/cp:coreProperties[1]/cp:lastModifiedBy[1]");
                coreName.put("Revision number", "/cp:coreProperties[1]/cp:revision[1]");
                coreName.put("Last print date", "/cp:coreProperties[1]/cp:lastPrinted[1]");
                coreName.put("Creation date", "/cp:coreProperties[1]/dcterms:created[1]");
                coreName.put("Last save time", "/cp:coreProperties[1]/dcterms:modified[1]");
                coreName.put("Category", "/cp:coreProperties[1]/cp:category[1]");
                coreName.put("Content status", "/cp:coreProperties[1]/cp:contentStatus[1]");
                coreName.put("Language", "/cp:coreProperties[1]/dc:language[1]");
                coreName.put("Document version", "/cp:coreProperties[1]/cp:version[1]");

                // Same lower-casing map for names of extended properties.
                final Map<String, String> extendedName = new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public String put(String key, String value) {
                        return super.put(key.toLowerCase(), value);
                    }
                };
                extendedName.put("Template", "/ep:Properties[1]/ep:Template[1]");
                extendedName.put("Application name", "/ep:Properties[1]/ep:Application[1]");
                extendedName.put("Total editing time", "/ep:Properties[1]/ep:TotalTime[1]");
                extendedName.put("Number of pages", "/ep:Properties[1]/ep:Pages[1]");
                extendedName.put("Number of words", "/ep:Properties[1]/ep:Words[1]");
                extendedName.put("Number of characters", "/ep:Properties[1]/ep:Characters[1]");
                extendedName.put("Security", "/ep:Properties[1]/ep:DocSecurity[1]");
                extendedName.put("Format", "/ep:Properties[1]/ep:PresentationFormat[1]");
                extendedName.put("Manager", "/ep:Properties[1]/ep:Manager[1]");
                extendedName.put("Company", "/ep:Properties[1]/ep:Company[1]");
                extendedName.put("Number of lines", "/ep:Properties[1]/ep:Lines[1]");
                extendedName.put("Number of paragraphs", "/ep:Properties[1]/ep:Paragraphs[1]");
                extendedName.put("Number of slides", "/ep:Properties[1]/ep:Slides[1]");
                extendedName.put("Number of notes", "/ep:Properties[1]/ep:Notes[1]");
                extendedName.put("Number of hidden Slides", "/ep:Properties[1]/ep:HiddenSlides[1]");
                extendedName.put("Number of multimedia clips", "/ep:Properties[1]/ep:MMClips[1]");
                extendedName.put("Hyperlink base", "/ep:Properties[1]/ep:HyperlinkBase[1]");
                extendedName.put("Number of characters (with spaces)", "/ep:Properties[1]/ep:CharactersWithSpaces[1]");
                extendedName.put("Links dirty?", "/ep:Properties[1]/ep:LinksUpToDate[1]");
                extendedName.put("Scale", "/ep:Properties[1]/ep:ScaleCrop[1]");

                // The core lookup comes first and uses core namespace declarations. Only if the
                // name is missing there do both the path and the declarations switch to the
                // extended set.
                String xmlMapping = coreName.get(attribute.getAttribute().toLowerCase());
                String nameSpaces = "xmlns:cp='http://schemas.openxmlformats.org/package/2006/metadata/core-properties' " +
                            "xmlns:dc='http://purl.org/dc/elements/1.1/' " +
                            "xmlns:dcterms='http://purl.org/dc/terms/' " +
                            "xmlns:dcmitype='http://purl.org/dc/dcmitype/' " +
                            "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";
                if (xmlMapping == null) {
                    xmlMapping = extendedName.get(attribute.getAttribute().toLowerCase());
                    nameSpaces = "xmlns:ep='http://schemas.openxmlformats.org/officeDocument/2006/extended-properties' " +
                            "xmlns:vt='http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes'";
                }

                if (xmlMapping == null) {
                    // A name in neither table is treated as a custom property. Its value element,
                    // the child of the property element whose name attribute equals the attribute
                    // text exactly, case included, is selected. The text is placed inside single
                    // quotes in the XPath.
                    xmlMapping = "/cp:Properties[1]/cp:property[@name='" + attribute.getAttribute() + "']/*";
                    nameSpaces = "xmlns:cp='http://schemas.openxmlformats.org/officeDocument/2006/custom-properties' " +
                            "xmlns:vt='http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes'";
                }
                nodeList = findNodeList(customProperiesW3cDocumentObjects, coreProperties, extendedProperties,
                        customProperties, xmlMapping, nameSpaces);
                // Also runs when a table entry existed but its element is absent from the package.
                // A core child whose local name equals the lower-cased attribute, with A to Z
                // folded to lower case, is then matched. Example: "ContentStatus" finds
                // cp:contentStatus, while "Content status" cannot match here because of the space.
                if (nodeList == null || (nodeList != null && nodeList.getLength() == 0)) {
                    xmlMapping = "/cp:coreProperties[1]/*[translate(local-name(), 'ABCDEFGHIJKLMNOPQRSTUVWXYZ', "
                            + "'abcdefghijklmnopqrstuvwxyz')='" + attribute.getAttribute().toLowerCase() + "']";
                    nodeList = findNodeList(customProperiesW3cDocumentObjects, coreProperties, extendedProperties,
                            customProperties, xmlMapping,
                            "xmlns:cp='http://schemas.openxmlformats.org/package/2006/metadata/core-properties' " +
                                    "xmlns:dc='http://purl.org/dc/elements/1.1/' " +
                                    "xmlns:dcterms='http://purl.org/dc/terms/' " +
                                    "xmlns:dcmitype='http://purl.org/dc/dcmitype/' " +
                                    "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'");
                    if (nodeList == null || (nodeList != null && nodeList.getLength() == 0)) {
                        // Last fallback: the same local-name match against children of the
                        // extended properties, so "TotalTime" finds ep:TotalTime.
                        xmlMapping = "/ep:Properties[1]/*[translate(local-name(), 'ABCDEFGHIJKLMNOPQRSTUVWXYZ', "
                                + "'abcdefghijklmnopqrstuvwxyz')='" + attribute.getAttribute().toLowerCase() + "']";
                        nodeList = findNodeList(customProperiesW3cDocumentObjects, coreProperties, extendedProperties,
                                customProperties, xmlMapping,
                                "xmlns:ep='http://schemas.openxmlformats.org/officeDocument/2006/extended-properties' " +
                                        "xmlns:vt='http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes'");
                    }
                }
            } else {
                nodeList = findNodeList(customProperiesW3cDocumentObjects, coreProperties, extendedProperties,
                        customProperties, attribute.getAttribute(), attribute.getXPathSelectionNamespaces());
            }
        }
        // A miss is only logged at debug level; callers treat a null or empty list as no mapping.
        if (nodeList == null || (nodeList != null && nodeList.getLength() == 0)) {
            LOG.debug("Mapping not found for mapping descriptor:" + descriptorMapping.getDescriptorId()
                    + (attribute == null ? "" : "; mapping attribute:" + attribute.getAttribute()
                    + "; mapping xpathselectionnamespaces:" + attribute.getXPathSelectionNamespaces()));
        }
        return nodeList;
    }

    /**
     * The outer loop walks the preference list and the inner loop the mapping's attributes, so the
     * first attribute of the most preferred type wins regardless of where it sits among the
     * attributes. Example: attributes OFFICE then OFFICE_OPENXML, with the default list, yield the
     * OFFICE_OPENXML one. If no attribute type is in the list, the result is null.
     */
    private static IDescriptorMappingAttribute findBestDescriptorMappingAttribute(IDescriptorMapping descriptorMapping,
            List<DescriptorMappingAttributeType> mappingTypes) {
        for (DescriptorMappingAttributeType descriptorMappingAttributeType : mappingTypes) {
            for (IDescriptorMappingAttribute attribute : descriptorMapping.getAttributes()) {
                if (descriptorMappingAttributeType == attribute.getType()) {
                    return attribute;
                }
            }
        }
        return null;
    }
}
