/*
 * Loads the add-in descriptor addins.xml through an extension class loader, validates it against a
 * bundled XML schema and parses it with StAX into an immutable AddInConfiguration. A Builder must
 * be given the class loader, and may be given a web session and an extension definition, before
 * build() is called. build() buffers the file, validates the bytes and then streams them once
 * through read(), which fills the builder's add-in lists, extension class, libs path, admin page
 * and security policies, and imports any scripts section. At runtime, findMatchingAddInDefintions
 * picks the list for an information-object type and keeps the entries whose object class pattern
 * fits, writing a trace into a caller-supplied StringBuilder.
 */
package com.sytavia.doxis4;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.doxis4.AddInDefintionForInformationObject.AddInInformationObjectType;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.util.collections.Collections;
import com.sytavia.evITAWeb.util.functions.Functions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderFactory;

public class AddInConfiguration {

	private static final Logger LOGGER = Logger.getLogger(AddInConfiguration.class);
	private final String adminPage;
	/**
	 * Each add-in list holds entries in the order they appear in addins.xml; build() passes
	 * unmodifiable views, so callers cannot add entries after parsing.
	 */
	private final List<AddInDefintionForInformationObject> documentAddIns;
	private final String extensionClass;
	private final String extensionLibsPath;
	private final List<AddInDefintionForInformationObject> folderAddIns;
	private final List<AddInDefintionForInformationObject> taskAddIns;
	private final List<AddInDefintionForInformationObject> taskMetadataAddIns;
	/**
	 * Policies built from the descriptor's security elements plus the defaults added by
	 * AddInSecurityPoliciesImpl.Builder; they are set in read() after the whole file has been
	 * consumed.
	 */
	private final AddInSecurityPolicies securityPolicies;

	/**
	 * Only Builder.build() creates instances; the lists are stored as given, which there are
	 * unmodifiable views over the builder's lists.
	 */
	private AddInConfiguration(String adminPage, List<AddInDefintionForInformationObject> documentAddIns, String extensionClass,
	                           String extensionLibsPath, List<AddInDefintionForInformationObject> folderAddIns,
	                           List<AddInDefintionForInformationObject> taskAddIns,
	                           List<AddInDefintionForInformationObject> taskMetadataAddIns, AddInSecurityPolicies policies) {
		this.adminPage = adminPage;
		this.documentAddIns = documentAddIns;
		this.extensionClass = extensionClass;
		this.extensionLibsPath = extensionLibsPath;
		this.folderAddIns = folderAddIns;
		this.taskAddIns = taskAddIns;
		this.taskMetadataAddIns = taskMetadataAddIns;
		securityPolicies = policies;
	}

	static Builder builder() {
		return new Builder();
	}

	AddInSecurityPolicies getSecurityPolicy() {
		return securityPolicies;
	}

	/**
	 * Returns a new list on every call, empty when informationObject is null or no list exists for
	 * the type, otherwise holding the matching entries in file order. The object class ID, name
	 * and fully qualified name are read once and compared against each entry's objectclass
	 * attribute. For example, an entry with objectclass "Invoice" matches an object whose class
	 * name is "invoice", because the comparison ignores case. The stringBuilder must not be null
	 * when a list is searched, since every entry writes its check result into it.
	 */
	List<AddInDefintionForInformationObject> findMatchingAddInDefintions(IInformationObject informationObject,
	                                                                     AddInInformationObjectType type, StringBuilder stringBuilder) {
		List<AddInDefintionForInformationObject> result = new ArrayList<AddInDefintionForInformationObject>();
		if (informationObject != null) {
			List<AddInDefintionForInformationObject> searchList = null;

			IObjectClassBase objectClassBase = informationObject.getObjectClassBase();
			String objectClassID = objectClassBase.getID();
			String objectClassName = objectClassBase.getName();
			String objectClassFullyQualifiedName = objectClassBase.getFullyQualifiedName();
			switch (type) {
				case DOCUMENT:
					searchList = getDocumentAddIns();
					break;
				case FOLDER:
					searchList = getFolderAddIns();
					break;
				case TASK:
					searchList = getTaskAddIns();
					break;
				case TASKMETADATA:
					searchList = getTaskMetadataAddIns();
					break;
			}

			if (searchList != null) {
				stringBuilder.append("\nFind matches for information object=[").append(informationObject.getID()).append("[, Name=[")
				        .append(informationObject.getDisplayName()+"]");
				for (AddInDefintionForInformationObject addInEntry : searchList) {
					stringBuilder.append("\nChecking for entity from addins-xml. Entry=").append("\n").append(addInEntry);
					if (isMatchingObjectClass(objectClassID, objectClassName, objectClassFullyQualifiedName,
					        addInEntry.getObjectClassType(), stringBuilder)) {
						result.add(addInEntry);
						stringBuilder.append("\nMatch............");
					} else {
						stringBuilder.append("\nNo match............");
					}
				}
			}
		}
		return result;
	}
	/**
	 * An objectclass that is null, empty or "*" matches any class. Any other value must equal the
	 * ID, the name or the fully qualified name, ignoring case; there is no wildcard or prefix
	 * matching. The detailed comparison text is added to the trace only when debug logging is
	 * enabled.
	 */
	private boolean isMatchingObjectClass(String objectClassID, String objectClassName, String objectClassFullyQualifiedName,
	                                      String objectClassType, StringBuilder stringBuilder) {
		if (LOGGER.isDebugEnabled()) {
			stringBuilder.append("\nMatching attribute objectclass [").append(objectClassType).append(" with [").append(objectClassID)
			        .append("] or [").append(objectClassName).append("] or [").append(objectClassFullyQualifiedName).append("]");
		}
		if (objectClassType == null || objectClassType.isEmpty() || "*".equals(objectClassType)) {
			return true;
		}

		return objectClassType.equalsIgnoreCase(objectClassID) || objectClassType.equalsIgnoreCase(objectClassName)
		        || objectClassType.equalsIgnoreCase(objectClassFullyQualifiedName);
	}

	String getAdminPage() {
		return adminPage;
	}

	private List<AddInDefintionForInformationObject> getDocumentAddIns() {
		return documentAddIns;
	}

	String getExtensionClass() {
		return extensionClass;
	}

	private List<AddInDefintionForInformationObject> getFolderAddIns() {
		return folderAddIns;
	}

	private List<AddInDefintionForInformationObject> getTaskAddIns() {
		return taskAddIns;
	}

	private List<AddInDefintionForInformationObject> getTaskMetadataAddIns() {
		return taskMetadataAddIns;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(AddInConfiguration.class.toString());
		stringBuilder.append(":");
		stringBuilder.append("\nAdmin page=[").append(adminPage).append("]");
		stringBuilder.append("\nClass=[").append(extensionClass).append("]");
		stringBuilder.append("\nLibs folder=[").append(extensionLibsPath).append("]");
		stringBuilder.append("\nDocument addins=[").append(documentAddIns).append("]");
		stringBuilder.append("\nFolder addins=[").append(folderAddIns).append("]");
		stringBuilder.append("\nTask addins=[").append(taskAddIns).append("]");
		stringBuilder.append("\nTask metadata addins=[").append(taskMetadataAddIns).append("]");
		return stringBuilder.toString();
	}

	/**
	 * Collects state while read() walks the descriptor. The add-in lists are appended to during
	 * parsing and are handed to the configuration by build().
	 */
	static class Builder {

		/**
		 * The factories are static and shared by all builders. External entities are switched off
		 * on the input factory in the static block, before any reader is created from it.
		 */
		private static final XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();
		private static final XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();;
		static {
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		}
		/**
		 * Each of these elements opens a new policy builder in read(). Nested elements such as
		 * role-name, url-pattern or auth-constraint then act on that builder, and the policy is
		 * built and added when the same element closes. security-constraint sets no rule itself,
		 * so its rule comes from a nested auth-constraint or no-auth-constraint.
		 */
		private static final Set<String> POLICY_TAGS = Collections.asSet(new String[] {"public-area","security-constraint","protected-files","file-extension-set"});
		private EvitaWebSession evitaWebSession;
		private String adminPage;
		private final List<AddInDefintionForInformationObject> documentAddIns = new ArrayList<>();
		private String extensionClass;
		private String extensionLibsPath;
		private final List<AddInDefintionForInformationObject> folderAddIns = new ArrayList<>();
		private final List<AddInDefintionForInformationObject> taskAddIns = new ArrayList<>();
		private final List<AddInDefintionForInformationObject> taskMetadataAddIns = new ArrayList<>();
		private AddInSecurityPolicies policies;
		private WebCubeExtensionDefinition definition;
		private ExtensionClassLoader extensionClassLoader;

		Builder setWebSession(EvitaWebSession pwebSession) {
			evitaWebSession = pwebSession;
			return this;
		}

		Builder setDefinition(WebCubeExtensionDefinition pDefinition) {
			definition = pDefinition;
			return this;
		}

		Builder setClassLoader(ExtensionClassLoader pExtensionClassLoader) {
			extensionClassLoader = pExtensionClassLoader;
            return this;
        }

		/**
		 * Precondition: setClassLoader must have been called. A missing resource, an I/O error or
		 * a StAX error is raised as a RuntimeException, and a validation failure surfaces the same
		 * way from validate(). Validation runs before parsing, so an invalid file fills no lists
		 * and imports no scripts.
		 */
		AddInConfiguration build() {
			try (InputStream is = extensionClassLoader.getResourceAsStream("addins.xml")) {
				if (is == null) {
					throw new RuntimeException("File addins.xml can not be loaded.");
				}
				// The stream is read to its end. The bytes are buffered so the same content can be
				// read twice, once for validation and once for parsing.
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				int count;
				while ((count = is.read(chunk)) != -1) {
					buffer.write(chunk, 0, count);
				}
				byte[] bytes = buffer.toByteArray();
				validate(bytes);
				read(new ByteArrayInputStream(bytes));
			} catch (IOException | XMLStreamException ex) {
				throw new RuntimeException(ex);
			}
			return new AddInConfiguration(adminPage, java.util.Collections.unmodifiableList(documentAddIns), extensionClass,
			        extensionLibsPath, java.util.Collections.unmodifiableList(folderAddIns),
			        java.util.Collections.unmodifiableList(taskAddIns), java.util.Collections.unmodifiableList(taskMetadataAddIns), policies);
		}

		/**
		 * Builds one add-in entry from the attributes of a task, taskmetadata, document or folder
		 * element. Each absent attribute becomes null. An absent tabposition gives null, which the
		 * entry's constructor turns into position 9999; a present value is parsed with
		 * Integer.valueOf.
		 */
		private AddInDefintionForInformationObject readXMLPartForInformationObjectAddIn(StartElement startElement,
		                                                                                AddInInformationObjectType addInInformationObjectType) {
			AddInDefintionForInformationObject result = new AddInDefintionForInformationObject(addInInformationObjectType,
			        Functions.Option(startElement.getAttributeByName(new QName("objectclass"))).map(Attribute::getValue).orElse(null),
			        Functions.Option(startElement.getAttributeByName(new QName("page"))).map(Attribute::getValue).orElse(null),
			        Functions.Option(startElement.getAttributeByName(new QName("title"))).map(Attribute::getValue).orElse(null),
			        Functions.Option(startElement.getAttributeByName(new QName("name"))).map(Attribute::getValue).orElse(null),
			        Functions.Option(startElement.getAttributeByName(new QName("tabposition"))).map(attribute ->
			                Functions.silent(() -> Integer.valueOf(attribute.getValue())).get()).orElse(null),
			        Functions.Option(startElement.getAttributeByName(new QName("dialog"))).map(Attribute::getValue).orElse(null));
			LOGGER.debug(result);
			return result;
		}

		/**
		 * newSchema() without arguments yields a schema that relies on the schema hints found in
		 * the document itself. The XSDs those hints refer to are supplied by the resource resolver
		 * below instead of being fetched from their locations. Secure processing is enabled on
		 * both the factory and the validator, and the SAX reader refuses external general and
		 * parameter entities.
		 */
		public void validate(byte[] pLocalClassLoaderData) {
			try {
				SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
				Schema schema = factory.newSchema();

				Validator validator = schema.newValidator();
				validator.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);

				XMLReader xmlReader = XMLReaderFactory.createXMLReader();
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				// schemas are resolved from the bundled resources, chosen by namespace version
				validator.setResourceResolver(new LSResourceResolver() {
					@Override
					public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId,
					        String baseURI) {
						String filename = "addins.xsd";
						if (StringUtils.isNotBlank(namespaceURI) && namespaceURI.endsWith("/v1")) {
							filename = "addins_v1.xsd";
						}
						InputStream input = AddInConfiguration.class.getResourceAsStream("/resources/" + filename);
						return new Input(publicId, systemId, input);
					}
				});

				// The NamespaceFilter makes elements that have no namespace validate as if they
				// belonged to the add-ins namespace, so descriptors without a namespace
				// declaration are still checked against the schema.
				Source source = new SAXSource(new NamespaceFilter(xmlReader), new InputSource(new ByteArrayInputStream(pLocalClassLoaderData)));
				validator.validate(source);
				LOGGER.debug("Validation successfully completed");

			} catch (IOException | SAXException e) {
				throw new RuntimeException(e);
			}

		}

		/**
		 * Makes one pass over the events, and each start element is handled by two independent
		 * parts. The first part maintains the current security policy builder. The second part
		 * records the extension data and add-ins and re-serializes scripts. Elements that act on a
		 * policy, such as role-name, exclude, include, url-pattern and name, change whichever
		 * policy element was opened most recently.
		 */
		private void read(InputStream pLocalClassLoaderData) throws XMLStreamException {
			XMLEventReader eventReader = xmlInputFactory.createXMLEventReader(pLocalClassLoaderData);
			XMLStreamWriter xmlStreamWriter = null;
			ByteArrayOutputStream byteArrayOutputStream = null;
			AddInSecurityPoliciesImpl.Builder policiesBuilder = AddInSecurityPoliciesImpl.builder();
			AddInSecurityPolicy.Builder addInSecurityPolicyBuilder = null;
			while (eventReader.hasNext()) {
				XMLEvent event = eventReader.nextEvent();

				if (event.isStartElement()) {
					StartElement startElement = event.asStartElement();
					String startElementLocalName = startElement.getName().getLocalPart();
					if (POLICY_TAGS.contains(startElementLocalName)) {
						addInSecurityPolicyBuilder = AddInSecurityPolicy.builder();
					}
					switch (startElementLocalName) {
						case "public-area":
						    addInSecurityPolicyBuilder.setRule(AddInSecurityPolicy.WeightedRule.PUBLIC_AREA_RULE);
						    break;
						case "protected-files":
							addInSecurityPolicyBuilder.setRule(AddInSecurityPolicy.WeightedRule.FILE_DENY_RULE);
							break;
						case "file-extension-set":
							addInSecurityPolicyBuilder.setRule(AddInSecurityPolicy.WeightedRule.EXTENSION_DENY_RULE);
							break;
						case "auth-constraint":
							addInSecurityPolicyBuilder.setRule(AddInSecurityPolicy.WeightedRule.NO_AUTH_DENY_RULE);
							break;
						case "role-name":
							// The role is taken from the event directly after the start tag, so
							// the text must follow the tag immediately. Only "admin" and "user",
							// ignoring case, assign a role; any other value leaves the policy
							// without one.
							String roleName = eventReader.nextEvent().asCharacters().getData();
							if (null != roleName && roleName.equalsIgnoreCase("admin"))
								addInSecurityPolicyBuilder.assignRole(AddInSecurityPolicy.Role.Admin());
							if (null != roleName && roleName.equalsIgnoreCase("user"))
								addInSecurityPolicyBuilder.assignRole(AddInSecurityPolicy.Role.User());
							break;
						case "no-auth-constraint":
							addInSecurityPolicyBuilder.setRule(AddInSecurityPolicy.WeightedRule.NO_AUTH_ALLOW_RULE);
							break;
						default: break;
					}
					// exclude removes a pattern, and name, url-pattern and include add one. In
					// each case the pattern is the text event right after the start tag.
					if (startElementLocalName.equals("exclude"))
						addInSecurityPolicyBuilder.removePattern(eventReader.nextEvent().asCharacters().getData());
					if (startElementLocalName.equals("name") || startElementLocalName.equals("url-pattern") || startElementLocalName.equals("include"))
						addInSecurityPolicyBuilder.addPattern(eventReader.nextEvent().asCharacters().getData());
				    switch (startElementLocalName) {
					    case "extension":
						    // A missing class or classpath attribute becomes "" rather than null.
						    extensionClass = Functions.Option(startElement.getAttributeByName(new QName("class"))).map(Attribute::getValue)
									.orElse("");
							extensionLibsPath = Functions.Option(startElement.getAttributeByName(new QName("classpath"))).map(Attribute::getValue)
									.orElse("");
							// A non-blank default namespace in scope on the extension element adds
							// a general rule that requires authentication. Descriptors without a
							// namespace get no such rule.
							if (StringUtils.isNotBlank(startElement.getNamespaceURI(""))) {
								policiesBuilder.addPolicy(
										AddInSecurityPolicy.builder().setRule(AddInSecurityPolicy.WeightedRule.GENERAL_NO_AUTH_DENY_RULE)
												.assignRole(AddInSecurityPolicy.Role.Auth()).build());
							}
							break;
						case "administration":
							// Without a page attribute nothing happens. With one, the admin page
							// is stored and an admin-only policy is added whose pattern embeds the
							// page. For page "settings" the pattern text is ".*?\.settings.*".
							Functions.Option(startElement.getAttributeByName(new QName("page")))
									.map(Attribute::getValue).ifPresent(value -> {
								adminPage =value;
								policiesBuilder.addPolicy(
										AddInSecurityPolicy.builder().setRule(AddInSecurityPolicy.WeightedRule.NO_AUTH_DENY_RULE)
												.assignRole(AddInSecurityPolicy.Role.Admin()).addPattern(".*?\\." + adminPage + ".*").build());
							});
							break;
						case "task":
							taskAddIns.add(readXMLPartForInformationObjectAddIn(startElement, AddInInformationObjectType.TASK));
							break;
						case "taskmetadata":
							taskMetadataAddIns
							        .add(readXMLPartForInformationObjectAddIn(startElement, AddInInformationObjectType.TASKMETADATA));
							break;
						case "document":
							documentAddIns.add(readXMLPartForInformationObjectAddIn(startElement, AddInInformationObjectType.DOCUMENT));
							break;
						case "folder":
							folderAddIns.add(readXMLPartForInformationObjectAddIn(startElement, AddInInformationObjectType.FOLDER));
							break;
						// Opens an in-memory XML document whose root is scripts. Each script start
						// element below it is written as an empty script element carrying the
						// local names and values of all its attributes; child content is not
						// copied.
						case "scripts":
							byteArrayOutputStream = new ByteArrayOutputStream();
							xmlStreamWriter = xmlOutputFactory.createXMLStreamWriter(byteArrayOutputStream);
							xmlStreamWriter.writeStartDocument();
							xmlStreamWriter.writeStartElement("scripts");
							break;
						case "script":
							xmlStreamWriter.writeStartElement("script");
							Iterator<?> iterator = startElement.getAttributes();
							while (iterator.hasNext()) {
								Attribute attribute = (Attribute) iterator.next();
								xmlStreamWriter.writeAttribute(attribute.getName().getLocalPart(), attribute.getValue());
							}
							xmlStreamWriter.writeEndElement();
							break;
						default: break;
					}
				}
				// End elements finish what the start branch opened. A policy element adds its
				// built policy, and the end of scripts completes the buffered document.
				if (event.isEndElement()) {
					String localPart = event.asEndElement().getName().getLocalPart();
					if (POLICY_TAGS.contains(localPart)) {
						policiesBuilder.addPolicy(addInSecurityPolicyBuilder.build());
					}
					if (localPart.equals("scripts")) {
						xmlStreamWriter.writeEndElement();
						xmlStreamWriter.writeEndDocument();
						xmlStreamWriter.flush();
						xmlStreamWriter.close();
						try {
							// The scripts document is written to a temporary .xml file. It is
							// imported for the extension only when a definition was set, and it is
							// deleted afterwards. I/O and transformer configuration errors are
							// logged and parsing continues, so a failed import does not stop
							// build().
							File file = Utils.copy2TempFile(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), ".xml");
							if (definition != null) {

								ScriptingHelperForExtensions.importExternalScriptingForExtension(evitaWebSession, file,
										definition.getName(), true);
							}
							file.delete();
						} catch (IOException | TransformerFactoryConfigurationError ex) {
							LOGGER.error("Exception", ex);
						}
					}
				}
			}
			// Runs after the whole stream is read, so every policy, including those from extension
			// and administration, is present before the policies are sorted and frozen.
			policies = policiesBuilder.build();
		}

		/**
		 * Rewrites the namespace of elements that have an empty namespace URI to the add-ins
		 * namespace before they reach the validator. Attributes and elements that already have a
		 * namespace pass through unchanged.
		 */
		private static class NamespaceFilter extends XMLFilterImpl {
			final String requiredNamespace = "http://addins.webcube.sytavia.com";

			public NamespaceFilter(XMLReader xmlReader) {
				super(xmlReader);
			}

			@Override
			public void startElement(String uri, String localName, String qName,
			                         Attributes attributes) throws SAXException {
				if (uri.isEmpty())
					uri = requiredNamespace;
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
}
