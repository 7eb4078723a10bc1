package com.sytavia.cube.server.dms.documenttemplate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.poi.ooxml.util.DocumentHelper;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackageRelationshipCollection;
import org.apache.poi.openxml4j.opc.internal.PackagePropertiesPart;
import org.apache.poi.openxml4j.opc.internal.marshallers.ZipPackagePropertiesMarshaller;
import org.apache.poi.openxml4j.opc.internal.unmarshallers.PackagePropertiesUnmarshaller;
import org.apache.poi.openxml4j.opc.internal.unmarshallers.UnmarshallContext;
import org.apache.poi.util.XMLHelper;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads the XML parts of an Office Open XML package as DOM documents and writes edited DOM
 * documents back into the package. The core properties part is kept by the package as fields, so
 * it is read through the package's own marshaller and written back by taking over the properties
 * of the edited document.
 */
public final class PackagePartDomHelper {

    private PackagePartDomHelper() {
    }

    /**
     * Returns the part's XML as a DOM document.
     */
    public static Document getDomDocument(PackagePart part) throws InvalidFormatException {
        try {
            if (part instanceof PackagePropertiesPart) {
                // the package marshals its core properties only into a zip entry
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipArchiveOutputStream zip = new ZipArchiveOutputStream(out)) {
                    new ZipPackagePropertiesMarshaller().marshall(part, zip);
                }
                try (ZipArchiveInputStream zip = new ZipArchiveInputStream(new ByteArrayInputStream(out.toByteArray()))) {
                    zip.getNextEntry();
                    return DocumentHelper.readDocument(zip);
                }
            }
            try (InputStream in = part.getInputStream()) {
                return DocumentHelper.readDocument(in);
            }
        } catch (IOException | SAXException | OpenXML4JException e) {
            throw new InvalidFormatException("Can't read part " + part.getPartName(), e);
        }
    }

    /**
     * Writes the DOM document as the new content of the part.
     */
    public static void setDomDocument(PackagePart part, Document document) throws InvalidFormatException {
        if (part instanceof PackagePropertiesPart) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeDocument(document, out);
            PackagePropertiesPart target = (PackagePropertiesPart) part;
            PackagePropertiesPart source;
            try {
                source = (PackagePropertiesPart) new PackagePropertiesUnmarshaller().unmarshall(
                        new UnmarshallContext(part.getPackage(), part.getPartName()), new ByteArrayInputStream(out.toByteArray()));
            } catch (IOException e) {
                throw new InvalidFormatException("Can't read core properties", e);
            }
            target.setCategoryProperty(source.getCategoryProperty());
            target.setContentStatusProperty(source.getContentStatusProperty());
            target.setContentTypeProperty(source.getContentTypeProperty());
            target.setCreatedProperty(source.getCreatedProperty());
            target.setCreatorProperty(source.getCreatorProperty());
            target.setDescriptionProperty(source.getDescriptionProperty());
            target.setIdentifierProperty(source.getIdentifierProperty());
            target.setKeywordsProperty(source.getKeywordsProperty());
            target.setLanguageProperty(source.getLanguageProperty());
            target.setLastModifiedByProperty(source.getLastModifiedByProperty());
            target.setLastPrintedProperty(source.getLastPrintedProperty());
            target.setModifiedProperty(source.getModifiedProperty());
            target.setRevisionProperty(source.getRevisionProperty());
            target.setSubjectProperty(source.getSubjectProperty());
            target.setTitleProperty(source.getTitleProperty());
            target.setVersionProperty(source.getVersionProperty());
            return;
        }
        try (OutputStream out = part.getOutputStream()) {
            writeDocument(document, out);
        } catch (IOException e) {
            throw new InvalidFormatException("Can't write part " + part.getPartName(), e);
        }
    }

    /**
     * Writes the document as XML. Only DOM level 2 is used, as the documents of the extended and
     * custom properties are the live DOM views of their XML beans: the transformer is handed the
     * root element, since for a document node it asks the DOM level 3 properties.
     */
    private static void writeDocument(Document document, OutputStream out) throws InvalidFormatException {
        try {
            XMLHelper.newTransformer().transform(new DOMSource(document.getDocumentElement()), new StreamResult(out));
        } catch (TransformerException e) {
            throw new InvalidFormatException("Can't write XML", e);
        }
    }

    /**
     * Returns the part the package relationship of the type points to, or null when the package
     * has no such part.
     */
    public static PackagePart getPackagePart(OPCPackage pkg, String relationshipType) throws InvalidFormatException {
        PackageRelationshipCollection relationships = pkg.getRelationshipsByType(relationshipType);
        if (relationships.size() == 0) {
            return null;
        }
        return pkg.getPart(relationships.getRelationship(0));
    }
}
