/*
 * Serves images for GET requests selected by the "type" and "imgId" parameters. doGet maps the
 * type to an ImageSupplyType. Client icons, SVG symbol maps and raw SVG are delivered without a
 * session check, while all other types first need a valid WebSession and are then dispatched
 * through handleResourceRequest. Most branches resolve a relative path, prefix it with "/" via
 * completePath and pass it to a SupplyMethod in supplyImage; raw SVG is instead written as text.
 * IOException and ServletException answer 500, RPCException answers 403.
 */
package com.sytavia.cube.server.images.imagesupplier;

import com.sytavia.cube.server.images.imagesupplier.supplymethods.ForwardResource;
import com.sytavia.cube.server.images.imagesupplier.supplymethods.SupplyMethod;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.images.ClientIconProvider;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.api.ClientUtil;
import com.sytavia.evITAWeb.components.common.icons.IconSystem;
import com.sytavia.evITAWeb.framework.DoxisServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ImageDeliveryServlet extends HttpServlet
{
	final static Logger LOG = Logger.getLogger(ImageDeliveryServlet.class);

	private static final long serialVersionUID = 2782849069162920948L;
	private static final String URL_SEPARATOR = "/";

	public static final String PARAMETER_REQUESTED_TYPE = "type";
	public static final String PARAMETER_ICON_ID = "imgId";

	private static final String TASK_COMPLETE_ID = "Complete";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		String requestType = request.getParameter(PARAMETER_REQUESTED_TYPE);

		// A missing or unrecognised type parameter yields null, which matches none of the
		// session-free branches.
		ImageSupplyType imgType = ImageSupplyType.getType(requestType);

		String imageId = request.getParameter(PARAMETER_ICON_ID);

		if (LOG.isDebugEnabled())
		{
			LOG.debug("requested image type=" + requestType + " id=" + imageId);
		}

		try
		{
			if (ImageSupplyType.CLIENT_ICON.equals(imgType))
			{
				deliverClientIcon(imageId, request, response);
			}
			else if (ImageSupplyType.SVG_SYMBOL.equals(imgType))
			{
				deliverSvgSymbolMap(imageId, request, response);
			}
			else if (ImageSupplyType.RAW_SVG.equals(imgType))
			{
				deliverSvg(imageId, request, response);
			}
			else
			{
				// session-bound resources require a valid web session
				WebSession webSession = ((DoxisServer) ClientUtil.getServerObject(request)).getWebSession();
				WebSession.checkWebSessionValidity(webSession, false);

				handleResourceRequest(imageId, webSession, request, response, imgType);
			}
		}
		catch (IOException | ServletException e)
		{
			LOG.error("status code 500", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		catch (RPCException e)
		{
			LOG.error("status code 403", e);
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
		}
	}

	public void handleResourceRequest(String imageId, WebSession webSession, HttpServletRequest request,
			HttpServletResponse response, ImageSupplyType imgType) throws IOException, ServletException
	{
		// SVG_SYMBOL and RAW_SVG have no case here, so passing them writes nothing.
		switch (imgType)
		{
			case CLIENT_ICON:
				deliverClientIcon(imageId, request, response);
				break;
			case USER:
				deliverUserPicture(imageId, webSession, request, response);
				break;
			case DECISION_ICON:
				deliverDecisionIcon(imageId, request, response);
				break;
			case ICON_LIBRARY:
				deliverIconFromLibrary(imageId, webSession, request, response);
				break;
		}
	}

	private void deliverUserPicture(String imageId, WebSession webSession, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException
	{
		supplyImage(completePath(webSession.getUserPicturePath(imageId)), request, response);
	}

	private void deliverClientIcon(String imageId, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{
		String iconUrl = ClientIconProvider.getIconUrl(imageId);
		String path = completePath(iconUrl);

		// The SVG content type is set only when the URL mentions "svg" and the id names a known
		// SVG icon; otherwise the content type is left to the supply method.
		if ((iconUrl != null) && iconUrl.contains("svg"))
		{
			if (SvgIcons.get().getIconByName(imageId) != null)
			{
				response.setContentType("image/svg+xml;charset=UTF-8");
			}
		}

		supplyImage(path, request, response);
	}

	private void deliverSvgSymbolMap(String imageId, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{
		SvgMetaData metaData = SvgIcons.get().getIconByName(imageId);
		// An unknown icon name yields a null path, which is still handed to the supply method.
		String path = metaData == null ? null : IconSystem.get().getSvgSymbolMapUrl(metaData).asString();

		response.setContentType("image/svg+xml;charset=UTF-8");
		supplyImage(path, request, response);
	}

	private void deliverSvg(String imageId, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{

		SvgMetaData metaData = SvgIcons.get().getIconByName(imageId);
		String svg = metaData == null ? null : IconSystem.get().getSvgImage(metaData).asString();
		if (svg != null)
		{
			// Set color
			String color = request.getParameter("color");
			// The colour is escaped before it is substituted, so quotes in the parameter cannot
			// break the attribute it lands in.
			color = OWASPHelper.escapeHtmlAttribute(color);
			if (isColor(color))
			{
				// Every "currentColor" occurrence is replaced; e.g. color "red" turns
				// fill="currentColor" into fill="red".
				svg = svg.replace("currentColor", color);
			}

			// Set stroke-width
			String strokeWidth = request.getParameter("stroke-width");
			strokeWidth = OWASPHelper.escapeHtmlAttribute(strokeWidth);
			if (strokeWidth != null && !strokeWidth.isEmpty())
			{
				// The first "svg" is normally the one in the opening "<svg" tag, and the attribute
				// is inserted right after those three characters. E.g. "<svg viewBox='0 0 24 24'>"
				// with width 2 gives index 1, head "<svg", and the result "<svg stroke-width='2'
				// viewBox='0 0 24 24'>".
				int index = svg.indexOf("svg");
				String svgTmp = svg.substring(0, index + 3);
				StringBuilder sb = new StringBuilder(svgTmp);
				sb.append(" stroke-width='")
						.append(strokeWidth)
						.append("' ");
				sb.append(svg.substring(index + 3, svg.length()));
				svg = sb.toString();
			}
		}
		PrintWriter writer = response.getWriter();

		writer.print(svg);
		response.setContentType("image/svg+xml;charset=UTF-8");
		writer.flush();
	}

	private boolean isColor(String color)
	{
		// Any non-empty string counts as a colour; the value's format is not checked.
		return color != null && !color.isEmpty();
	}

	private void deliverIconFromLibrary(String imageId, WebSession webSession, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException
	{
		String realLibraryIconUrl = webSession.getRealLibraryIconUrl(imageId);
		// An id with no library icon ends the request without writing a body.
		if (realLibraryIconUrl == null)
		{
			return;
		}
		String path = completePath(realLibraryIconUrl);

		supplyImage(path, request, response);
	}

	// only the icon for a completed task is delivered:
	private void deliverDecisionIcon(String type, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{
		try
		{
			// Only the "Complete" id is looked up; any other id returns without writing anything.
			String iconUrl = type.equals(TASK_COMPLETE_ID) ? ClientIconProvider.getIconUrl(type) : null;
			if (iconUrl != null)
				supplyImage(completePath(iconUrl), request, response);
		}
		catch (FileNotFoundException e)
		{
			// A missing icon file is only logged, so doGet does not turn it into a 500 response.
			LOG.error("", e);
		}
	}

	private String completePath(String path)
	{
		String result = path;
		// E.g. "images/a.png" becomes "/images/a.png". Null and already-rooted paths are returned
		// unchanged.
		if ((path != null) && (!path.startsWith(URL_SEPARATOR)))
		{
			result = URL_SEPARATOR + path;
		}

		return result;
	}

	private void supplyImage(String path, HttpServletRequest request, HttpServletResponse response,
			SupplyMethod... forwardMethod) throws ServletException, IOException
	{
		// The varargs make the supply method optional. Every caller here passes none, so
		// ForwardResource is always used.
		SupplyMethod supplyMethod = (forwardMethod.length == 0) ? ForwardResource.get() : forwardMethod[0];
		supplyMethod.supplyResource(path, getServletContext(), request, response);
	}
}
