/*
 * Static portal helpers that read and write portlet settings. decodePortletId unwraps a Base64 id
 * that carries a three-digit length prefix. createUrlPortletLink turns a portlet definition, the
 * portal config and an optional web session into a query URL on the "mashup" endpoint.
 * mapFormValues copies submitted form fields onto a PortletConf, then looks up the chosen server
 * to fill in the system display name and the version flag.
 */
package com.sytavia.cube.portal;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.portal.config.PortalConfig;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.evITAWeb.admin.portal.PortletConf;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.ITASystem;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

public class PortalUtils {

	
	
	private static final Logger LOG = Logger.getLogger(PortalUtils.class);
	
	
	private PortalUtils() {}
	
	
	

	/*
	 * The decoded value starts with a three-digit length prefix followed by the actual id.
	 */
	public  static String decodePortletId(String encodedId){
		
		// Bytes are encoded and decoded with the platform default charset. Example: "005hello"
		// passes both checks and yields "hello".
		String result = new String(Base64.decodeBase64(encodedId.getBytes()));
		// A valid value needs the three prefix digits plus at least one id character, so anything
		// shorter is rejected before parsing.
		if(result.length() < 4) return null;
		int v = -1;
		try{
			v = Integer.parseInt(result.substring(0,3));
		}catch(NumberFormatException nfe){
			return null;
		}
		// The prefix must match the remaining length exactly. "005hi" has length 5, not 8, so it
		// yields null, and so does a negative prefix.
		if(
			(result.length() != 3 + v )
		){
			return null;
		}
		result = result.substring(3);
		return result;
		
	}
	
	public static String createUrlPortletLink(WebSession webSession, PortalConfig config, PortalConfig.PortletDefinition pd) throws RPCException{
		// With no action there is nothing to open, so an empty string is returned instead of a
		// URL.
		if(pd.getAction() == null || pd.getAction().isEmpty()) return "";		
		// Query order follows HashMap iteration and is not fixed. Later puts, including the custom
		// addons, replace earlier values for the same key.
		Map<String, String> params = new HashMap<String, String>();		
		params.put("windowid", pd.getWindowId());
		params.put("server", pd.getServer());
		params.put("system", pd.getSystem());
		// A "customurl" action adds neither action nor id, so only the fixed flags and the custom
		// addon pairs shape the link.
		if(!"customurl".equalsIgnoreCase(pd.getAction())){
			params.put("action", pd.getAction());
			if(
				("showsearch".equalsIgnoreCase(pd.getAction()))
				||
				("showwisearch".equalsIgnoreCase(pd.getAction()))
			){
				// Opening a single result directly wins over the mask mode. A mode of "0" or empty
				// is left out.
				if(pd.isOpenSingleResultDirectly()){
					params.put("openone", "1");
				}else if(
					(pd.getSearchMaskVisibleType() != null && !pd.getSearchMaskVisibleType().isEmpty())
					&&
					(!"0".equals(pd.getSearchMaskVisibleType()))
				){
					params.put("mode", pd.getSearchMaskVisibleType());
				}
			}
			String id = null;

			if(
				("showwbbpm".equalsIgnoreCase(pd.getAction()))
				||
				("showwb".equalsIgnoreCase(pd.getAction()))
			){
				if(pd instanceof PortalConfig.WbPortletDefinition){
					PortalConfig.WbPortletDefinition wbpd = (PortalConfig.WbPortletDefinition)pd;
					if(PortalConfig.WbPortletType.ALL == wbpd.getWbPortletType()){
						params.put("wblist", "1");
					}else if(
						(PortalConfig.WbPortletType.WORKGROUP == wbpd.getWbPortletType())
						&&
						(wbpd.getWorkgroup() != null && !wbpd.getWorkgroup().isEmpty())
					){
						id = wbpd.getWorkgroup();
					}else if(
						PortalConfig.WbPortletType.PERSONAL == wbpd.getWbPortletType()
						&&
						(wbpd.getWorkgroup() != null && !wbpd.getWorkgroup().isEmpty())
					){
						// The id starts empty, so when no personal workbasket is found the check
						// further down adds no id parameter.
						id = "";
						try {
							if(
									(webSession != null)
									&&
									(
											(webSession.getDMSSession().getCubeSednaServerInfo() != null)
											&&
											(webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher())
									)
									
							){
								CrossVector<WorkBasketObject> workbaskets = null;
								// "bpmpersonal" reads workbaskets from the CSB workflow session;
								// any other workgroup reads them from the classic workflow
								// session. Only servers at version 3.1 or higher are queried at
								// all.
								if("bpmpersonal".equals(wbpd.getWorkgroup())){
									if(
											(webSession.getWorkflowSessionCSB() != null)
											&&
											(webSession.getWorkflowSessionCSB().getWorkflowService() != null)
									){
										workbaskets = webSession.getWorkflowSessionCSB().getWorkBaskets(true, true);
									}
									
								}else{									
									if(
											(webSession.getWorkflowSession() != null)
											&&
											(webSession.getWorkflowSession().getWorkBaskets() != null)
									){
										workbaskets = webSession.getWorkflowSession().getWorkBaskets();
									}
								}
								
								if(workbaskets != null ){												
									// The first workbasket marked personal supplies the id, and
									// later ones are ignored.
									for(WorkBasketObject wb : workbaskets){
										if(wb.isPersonal()){																					
											id = wb.getId();
											break;
										}
									}									
								}
								
							}
						} catch (Exception e) {
							// Any failure during the lookup is passed to ExceptionHandler together
							// with the session.
							ExceptionHandler.throwRPCException(webSession, e);
						} 
						
					}
				}
			}else 
				if(pd.getReference() != null && !pd.getReference().isEmpty()){
					// "choose" counts as having no reference, so no id is sent for it.
					if(!"choose".equalsIgnoreCase(pd.getReference())){
						id = pd.getReference();
					}
				}
			if(id != null && !id.isEmpty()){
				params.put("id", id);
			}

		}
		params.put("topbar", "0");
		params.put("rview", "2");
		params.put("view", "1");
		
		params.put("portleturl","1");
		// Only with a live session are reuse and the sub-session name passed, letting the target
		// join that session.
		if(webSession != null){
			params.put("reusesession", "1");
			params.put("subsession", webSession.getSubSessionName());
		}
		
		String[] addons = null;
		if(pd.getCustomUrlAddon() != null && pd.getCustomUrlAddon().length() > 0){
			addons = pd.getCustomUrlAddon().split("\\&");
		}		
		if(addons != null && addons.length > 0){
			for(String a : addons){
				if(a.contains("=")){
					// The split stops at the first "=", so "a=b=c" maps key a to "b=c". Pieces
					// without "=" are skipped.
					String[] aa = a.split("=", 2);
					params.put(aa[0], aa[1]);
				}
			}			
		}
		
		StringBuilder sb = new StringBuilder();
		// Without a configured link the URL is relative and starts at "mashup?".
		if(config.getLink() != null)
		{

			sb.append(config.getLink());
			if(!config.getLink().endsWith("/")){
				sb.append("/");
			}
			
		}
			sb.append("mashup?");
		
		// The length after "mashup?" marks the start of the query, so "&" goes before every
		// parameter except the first.
		int len = sb.length();
		for(Map.Entry<String, String> e : params.entrySet()){
			if(len != sb.length()) sb.append("&");
			sb.append(e.getKey()).append("=").append(e.getValue());
		}
		
		LOG.debug("Portlet internal mashup URL: ["+sb.toString()+"]");
		return sb.toString();
	}
	

	
	
	/**
	 * Only parameters present in the request overwrite conf. Absent fields keep their previous
	 * values.
	 */
	public static void mapFormValues(HttpServletRequest request, PortletConf conf, AdminSession ewSession){
		String windowID = request.getParameter("windowID");
		if(windowID != null)
			conf.setWindowID(windowID);
		String server = request.getParameter("server");
		if(server != null)
			conf.setServer(server);
		String system = request.getParameter("system");
		if(system != null)
			conf.setSystem(system);

		String reference = request.getParameter("reference");
		if(reference != null) conf.setReference(reference);

		String sessionHandlingType = request.getParameter("sessionHandlingType");
		if(sessionHandlingType != null) conf.setSessionHandlingType(sessionHandlingType);
		
		String maxHeight = request.getParameter("maxHeight");
		if(maxHeight != null)
			conf.setMaxHeight(AdminHelper.parseInt(maxHeight));
		String minHeight = request.getParameter("minHeight");
		if(minHeight != null)
			conf.setMinHeight(AdminHelper.parseInt(minHeight));
		String allowForGrouping = request.getParameter("allowForGrouping");
		if(allowForGrouping != null)
			conf.setAllowForGrouping(AdminHelper.parseBoolean(allowForGrouping));

		String action = request.getParameter("action");
		if(action != null)
			conf.setAction(action);
		String height = request.getParameter("height");
		if(height != null)
			conf.setHeight(height);
		
		String urlpart = request.getParameter("urlpart");
		if(urlpart != null)
			conf.setCustomUrlAddon(urlpart);
		
		String openSingleResultDirectly = request.getParameter("openSingleResultDirectly");
		if(openSingleResultDirectly != null){
			conf.setOpenSingleResultDirectly(AdminHelper.parseBoolean(openSingleResultDirectly));
		}
		

		String showSearchMask = request.getParameter("showSearchMask");
		if(showSearchMask != null){
			conf.setSearchMaskVisibleType(showSearchMask);
		}
		
		// The lookup uses conf's server and system after the copy, so values kept from earlier
		// still resolve when the request omits them.
		if(conf.getServer() != null && !conf.getServer().isEmpty()){
			DoxisServer dserver = ewSession.getEwSession().getServers().getDocumentServerByProfileName(conf.getServer());
			if(dserver != null){
				if(conf.getSystem() != null && !conf.getSystem().isEmpty()){
					ITASystem itaSystem = dserver.getSystems().getSystem(conf.getSystem());
					if(itaSystem != null){
						conf.setSystemDisplayName(itaSystem.getDisplayName());
					}
				}
				
				try {
					if(
							(dserver.getCubeSednaServerInfo() != null)
							&&
							(dserver.getCubeSednaServerInfo().isVersion03_01OrHigher())
					){
						// The CSB 3.1 flag is set false both when the server has no version info
						// and when it is older than 3.1.
						conf.setCsb31(true);
					}else{
						conf.setCsb31(false);
					}
				} catch (BlueLineException e) {
					// If reading the version fails, the error is logged and the flag keeps its
					// previous value.
					LOG.error("",e);
				}
				
			}
		}
		
	
	}
	
}
