package com.sytavia.evITAWeb.scripting.external.application;

import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;

/**
 * The external application of a document, task or work item view: the URL action of the server
 * scripting under the name the views use.
 */
public class ExternalConfigurationImpl extends com.sytavia.cube.server.scripting.ExternalConfigurationImpl implements ExternalConfiguration {
}
