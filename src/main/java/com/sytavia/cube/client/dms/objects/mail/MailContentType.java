package com.sytavia.cube.client.dms.objects.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The format of a mail body.
 */
public enum MailContentType implements IsCubeSerializable {
	TXT_CONTENT,
	HTML_CONTENT,
	RTF_CONTENT
}
