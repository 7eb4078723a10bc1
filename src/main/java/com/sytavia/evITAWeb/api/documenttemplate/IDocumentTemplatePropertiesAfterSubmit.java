package com.sytavia.evITAWeb.api.documenttemplate;

/**
 * Scripting API view of the document template properties after submit.
 */
public interface IDocumentTemplatePropertiesAfterSubmit extends IDocumentTemplateProperties {

}
