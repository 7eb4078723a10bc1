package com.sytavia.evITAWeb.api.documenttemplate;


/**
 * Scripting API view of the document template properties.
 */
public interface IDocumentTemplateProperties {

	/**
	 * Scripting API view of the mapping direction.
	 */
	enum MappingDirection {
		DATA_FROM_TEMPLATE,
		DATA_TO_TEMPLATE;
	}

	/**
	 * Returns the dom document.
	 */
	IDOMDocument getDOMDocument();
}
