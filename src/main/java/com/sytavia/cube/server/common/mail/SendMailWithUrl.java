/*
 * Carries a mail subject and URL parameters for a mail that contains a link, and builds the query
 * string the same way SendInformationObjectAsLinkImpl does. Unlike that class, it lets the whole
 * map be replaced and stores an encoding flag. The subject starts as null rather than empty.
 */
package com.sytavia.cube.server.common.mail;

import com.sytavia.evITAWeb.api.objects.ISendMailWithUrl;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SendMailWithUrl implements ISendMailWithUrl{
    /**
     * Parameter key name offered to callers that fill the URL parameter map.
     */
    public static final String PARAM_CODE = "code";
    /**
     * Only stored and returned. getParametersAsString does not read it and takes its own encode
     * argument instead.
     */
    private boolean encodingEnabled = false;

    private String subject = null;
    private Map<String, String> urlParameter = new HashMap<String, String>();

    
    
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.objects.ISendMailWithUrl#getParametersAsString(boolean)
     */
    @Override
    public String getParametersAsString(boolean encode) {        
        // Each entry becomes key=value, joined by '&' in HashMap order, so the order is not fixed.
        // When encode is true, only values pass through EvitaWebHelper.encode. The map must be
        // non-null when this runs.
        Set<Map.Entry<String, String>> tempEntrys = urlParameter.entrySet();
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
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.objects.ISendMailWithUrl#getSubject()
     */
    @Override
    public String getSubject() {        
        return subject;
    }
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.objects.ISendMailWithUrl#getUrlParameter()
     */
    @Override
    public Map<String, String> getUrlParameter() {        
        // Returns the stored map itself, so callers can add parameters in place.
        return urlParameter;
    }
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.objects.ISendMailWithUrl#isEncodingEnabled()
     */
    @Override
    public boolean isEncodingEnabled() {        
        return encodingEnabled;
    }
    
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.objects.ISendMailWithUrl#setEncodingEnabled(boolean)
     */
    @Override
    public void setEncodingEnabled(boolean encodingEnabled) {        
        this.encodingEnabled = encodingEnabled;
    }
    
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.objects.ISendMailWithUrl#setSubject(java.lang.String)
     */
    @Override
    public void setSubject(String subject) {        
        this.subject = subject;
    }
    
    /* (non-Javadoc)
     * @see com.sytavia.evITAWeb.api.objects.ISendMailWithUrl#setUrlParameter(java.util.Map)
     */
    @Override
    public void setUrlParameter(Map<String, String> urlParameter) {        
        // Replaces the map by reference; the previous map is no longer read.
        this.urlParameter = urlParameter;
    }
}
