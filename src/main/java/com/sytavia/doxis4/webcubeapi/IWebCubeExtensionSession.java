package com.sytavia.doxis4.webcubeapi;

import com.sytavia.blueline.bpm.ITask;

import java.util.Locale;

/**
 * The user session as an extension sees it, per sub-session.
 */
public interface IWebCubeExtensionSession {

	String getDateFormat(String subsession);

	ITask getTask(String subsession, String iDocumentID);

	Locale getUserLocale(String subsession);
}
