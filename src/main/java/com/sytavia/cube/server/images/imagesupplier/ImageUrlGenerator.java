/*
 * Builds the URLs that the image delivery servlet answers. Each URL is a context path followed by
 * "/imagesupplier" and the type, imgId and subsession query parameters, with any extra parameter
 * strings appended verbatim. Each public getter fixes one ImageSupplyType, and its overload takes
 * an explicit context path that overrides the session's own. A single lazily created instance is
 * reached through get().
 */
package com.sytavia.cube.server.images.imagesupplier;

import com.sytavia.cube.server.session.objects.WebSession;

public class ImageUrlGenerator
{
	private static ImageUrlGenerator instance = null;

	public static final String SERVLET_PATH = "/imagesupplier";

	private ImageUrlGenerator()
	{
	}

	public static ImageUrlGenerator get()
	{
		if (instance == null)
		{
			instance = new ImageUrlGenerator();
		}
		return instance;
	}

	public String getPublicUserPictureUrl(WebSession webSession, String productUid)
	{
		return buildPublicImageUrl(ImageSupplyType.USER, productUid, webSession);
	}

	public String getPublicUserPictureUrl(WebSession webSession, String productUid, String contextPath)
	{
		return buildPublicImageUrl(ImageSupplyType.USER, productUid, contextPath, webSession);
	}

	public String getPublicClientIconUrl(WebSession webSession, String iconPath)
	{
		return buildPublicImageUrl(ImageSupplyType.CLIENT_ICON, iconPath, webSession);
	}

	public String getPublicClientIconUrl(WebSession webSession, String iconPath, String contextPath)
	{
		return buildPublicImageUrl(ImageSupplyType.CLIENT_ICON, iconPath, contextPath, webSession);
	}

	public String getPublicLibraryPicture(WebSession webSession, String libraryID)
	{
		return buildPublicImageUrl(ImageSupplyType.ICON_LIBRARY, libraryID, webSession);
	}

	public String getPublicLibraryPicture(WebSession webSession, String libraryID, String contextPath)
	{
		return buildPublicImageUrl(ImageSupplyType.ICON_LIBRARY, libraryID, contextPath, webSession);
	}

	public String getPublicDecisionPicture(WebSession webSession, String decisionType)
	{
		return buildPublicImageUrl(ImageSupplyType.DECISION_ICON, decisionType, webSession);
	}

	public String getPublicDecisionPicture(WebSession webSession, String decisionType, String contextPath)
	{
		return buildPublicImageUrl(ImageSupplyType.DECISION_ICON, decisionType, contextPath, webSession);
	}

	/**
	 * Passes a null context path, so the session's context path is used.
	 */
	protected String buildPublicImageUrl(ImageSupplyType imageType, String imageId, WebSession webSession,
			String... parameters)
	{
		return buildPublicImageUrl(imageType, imageId, null, webSession, parameters);
	}

	protected String buildPublicImageUrl(ImageSupplyType imageType, String imageId, String contextPath,
			WebSession webSession, String... parameters)
	{
		StringBuilder resultUrl = new StringBuilder();
		// If the other context path has been supplied, use it, else use the session path.
		if (contextPath != null && !contextPath.isEmpty())
			resultUrl.append(removeRedundantSeparator(contextPath));
		else
			resultUrl.append(webSession.getContextPath());

		completeURL(resultUrl, imageType, imageId, webSession.getSubSessionName(), parameters);
		return resultUrl.toString();
	}

	protected void completeURL(StringBuilder resultUrl, ImageSupplyType imageType, String imageId,
			String sessionName, String... parameters)
	{
		// Values are appended without URL encoding. E.g. USER with id "p1", session "s" and
		// context "/app" gives "/app/imagesupplier?type=user&imgId=p1&subsession=s".
		resultUrl
				.append(SERVLET_PATH)
				.append("?")
				.append(ImageDeliveryServlet.PARAMETER_REQUESTED_TYPE)
				.append("=")
				.append(imageType.toString())
				.append("&")
				.append(ImageDeliveryServlet.PARAMETER_ICON_ID)
				.append("=")
				.append(imageId)
				.append("&subsession=")
				.append(sessionName);

		// No separator is added between extra parameters, so each string must bring its own
		// leading "&".
		for (int i = 0; i < parameters.length; i++)
			resultUrl.append(parameters[i]);
	}

	private String removeRedundantSeparator(String contextPath)
	{
		String correctedPath;
		// Only one trailing "/" is stripped so the servlet path's leading slash is not doubled:
		// "/app/" becomes "/app", while "/app//" only becomes "/app/".
		if (contextPath.endsWith("/"))
		{
			correctedPath = contextPath.substring(0, contextPath.length() - 1);
		} else
		{
			correctedPath = contextPath;
		}

		return correctedPath;
	}
}
