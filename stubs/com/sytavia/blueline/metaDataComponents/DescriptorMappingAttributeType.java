// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DescriptorMappingAttributeType values of the document server.
 */
public enum DescriptorMappingAttributeType
{
	/** file */
	FILE,
	/** mail */
	MAIL,
	/** mail eml */
	MAIL_EML,
	/** mail msg */
	MAIL_MSG,
	/** office */
	OFFICE,
	/** office openxml */
	OFFICE_OPENXML,
	/** office openxml excel */
	OFFICE_OPENXML_EXCEL,
	/** office openxml powerpoint */
	OFFICE_OPENXML_POWERPOINT,
	/** office openxml word */
	OFFICE_OPENXML_WORD,
	/** pdf */
	PDF,
	/** unknown */
	UNKNOWN
}
