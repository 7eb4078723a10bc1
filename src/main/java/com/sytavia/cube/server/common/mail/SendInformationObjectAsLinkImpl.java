/*
 * Collects a subject and URL query parameters for sending an item as a link, and renders the
 * parameters as a query string.
 */
package com.sytavia.cube.server.common.mail;

import com.sytavia.evITAWeb.api.mail.ISendAsLink;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SendInformationObjectAsLinkImpl implements ISendAsLink {
    private String subject = "";
    private Map<String, String> urlParameters = new HashMap<String, String>();
    
    @Override
    public String getParametersAsString(boolean encode) {
        // Joins entries as key=value with '&' between them; for example {a=1, b=2} gives
        // "a=1&b=2". The order follows HashMap iteration, so it is not fixed. When encode is true,
        // only values pass through EvitaWebHelper.encode; keys are always written as stored. An
        // empty map gives an empty string.
        Set<Map.Entry<String, String>> tempEntrys = urlParameters.entrySet();
        StringBuilder uriBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : tempEntrys) {
            if(uriBuilder.length()>0) uriBuilder.append("&");
            uriBuilder.append(entry.getKey()).append("=");             
            if (encode) {
                uriBuilder.append(EvitaWebHelper.encode(entry.getValue()));
            } else {
                uriBuilder.append(entry.getValue());
            }            

        }
        return uriBuilder.toString();
    }
    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public Map<String, String> getUrlParameters() {
        // Returns the stored map itself, so callers add parameters through it.
        return urlParameters;
    }
    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

}
