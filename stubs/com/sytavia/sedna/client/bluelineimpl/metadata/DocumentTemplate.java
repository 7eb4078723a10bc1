// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.DescriptorMappingAttributeType;
import com.sytavia.blueline.metaDataComponents.IDescriptorMapping;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingAttribute;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;

/**
 * A document template of the definitions file (template.&lt;id&gt;): an Office Open XML file (application
 * type 2) among the stand-in's resources under /standin/, referenced by its path in the file system
 * (reference type 0), valid at all times. Its mapping action and direction (template.&lt;id&gt;.action,
 * .direction) and the Office document properties its descriptors map to (template.&lt;id&gt;.mapping,
 * "&lt;descriptor id&gt;:&lt;property name&gt;" each) come from the definitions file.
 */
public class DocumentTemplate implements IDocumentTemplate {
	private final String id;

	/** The template with that id. */
	public DocumentTemplate(String id) {
		this.id = id;
	}

	/** The template with that id, or null when the definitions file has none. */
	public static DocumentTemplate of(String id) {
		return id != null && Definitions.get("template." + id + ".file") != null ? new DocumentTemplate(id) : null;
	}

	/** The templates of a class. */
	public static DocumentTemplate[] ofClass(String classId) {
		java.util.List<DocumentTemplate> l = new java.util.ArrayList<DocumentTemplate>();
		for (String t : Definitions.ids("template")) {
			if (classId.equals(Definitions.get("template." + t + ".class"))) {
				l.add(new DocumentTemplate(t));
			}
		}
		return l.toArray(new DocumentTemplate[0]);
	}

	@Override
	public String getApplicationTemplateName() {
		return Definitions.get("template." + id + ".file");
	}

	@Override
	public int getApplicationType() {
		return 2;
	}

	/** The mapping of the definitions file, or null when it has none. */
	@Override
	public IDescriptorMappingTable getDescriptorMappingTable() {
		final List<String> mapping = Definitions.list("template." + id + ".mapping");
		if (mapping.isEmpty()) {
			return null;
		}
		return new IDescriptorMappingTable() {
			@Override
			public int getCount() {
				return mapping.size();
			}

			@Override
			public String getGUID() {
				return id;
			}

			@Override
			public IDescriptorMapping getItem(int number) {
				final String[] m = mapping.get(number).split(":", 2);
				final IDescriptorMappingAttribute attribute = new IDescriptorMappingAttribute() {
					@Override
					public String getAttribute() {
						return m[1];
					}

					@Override
					public DescriptorMappingAttributeType getType() {
						return DescriptorMappingAttributeType.OFFICE;
					}

					@Override
					public String getXPathSelectionNamespaces() {
						return null;
					}
				};
				return new IDescriptorMapping() {
					@Override
					public List<IDescriptorMappingAttribute> getAttributes() {
						return Collections.singletonList(attribute);
					}

					@Override
					public String getDescriptorId() {
						return m[0];
					}

					@Override
					public boolean isIgnoreEmptyValues() {
						return false;
					}

					@Override
					public boolean isPreferNonEmptyValues() {
						return false;
					}
				};
			}

			@Override
			public String getName() {
				return DocumentTemplate.this.getName();
			}
		};
	}

	@Override
	public String getGUID() {
		return id;
	}

	@Override
	public int getMappingAction() {
		return number("action");
	}

	@Override
	public int getMappingDirection() {
		return number("direction");
	}

	private int number(String key) {
		String v = Definitions.get("template." + id + "." + key);
		return v == null ? 0 : Integer.parseInt(v.trim());
	}

	@Override
	public String getName() {
		return Definitions.get("template." + id + ".name");
	}

	/** The path of the template's file, or null when the resource is missing. */
	@Override
	public String getReference() {
		URL url = DocumentTemplate.class.getResource("/standin/" + getApplicationTemplateName());
		try {
			return url == null ? null : new File(url.toURI()).getPath();
		} catch (URISyntaxException e) {
			return null;
		}
	}

	@Override
	public int getReferenceType() {
		return 0;
	}

	@Override
	public Date getValidFrom() {
		return null;
	}

	@Override
	public Date getValidTo() {
		return null;
	}

	@Override
	public String getDisplayString(ISession session) {
		return getName();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DocumentTemplate && ((DocumentTemplate) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
