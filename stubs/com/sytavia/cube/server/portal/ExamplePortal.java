// Stand-in for a portlet container (a portal), which cannot be started here: an example portal page
// at /portal/ that does the container's part for the portlets of WEB-INF/portlet.xml and no more.
package com.sytavia.cube.server.portal;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates each portlet of WEB-INF/portlet.xml and calls init with its init parameters; the page
 * calls doView of each with a view request of the page's HTTP request (its user, session and
 * locales; the window id is the portlet's name), whose include serves the included page into the
 * page.
 */
@WebServlet("/portal/")
public class ExamplePortal extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	private final Map<String, WebCubePortlet> portlets = new LinkedHashMap<>();

	@Override
	public void init() throws ServletException
	{
		try
		{
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(getServletContext().getResourceAsStream("/WEB-INF/portlet.xml")).getElementsByTagName("portlet");
			for (int i = 0; i < list.getLength(); i++)
			{
				Element element = (Element) list.item(i);
				Map<String, String> parameters = new HashMap<>();
				NodeList params = element.getElementsByTagName("init-param");
				for (int j = 0; j < params.getLength(); j++)
				{
					parameters.put(text((Element) params.item(j), "name"), text((Element) params.item(j), "value"));
				}
				Map<String, Function<Object[], Object>> context = new HashMap<>();
				context.put("getRequestDispatcher", args -> fake(PortletRequestDispatcher.class, include((String) args[0])));
				Map<String, Function<Object[], Object>> config = new HashMap<>();
				config.put("getInitParameter", args -> parameters.get(args[0]));
				config.put("getPortletContext", args -> fake(PortletContext.class, context));
				WebCubePortlet portlet = (WebCubePortlet) Class.forName(text(element, "portlet-class")).getDeclaredConstructor().newInstance();
				portlet.init(fake(PortletConfig.class, config));
				portlets.put(text(element, "portlet-name"), portlet);
			}
		}
		catch (Exception e)
		{
			throw new ServletException(e);
		}
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<!DOCTYPE HTML>\n<html><head><title>Portal</title></head><body>");
		for (Map.Entry<String, WebCubePortlet> portlet : portlets.entrySet())
		{
			out.println("<h3>" + portlet.getKey() + "</h3>");
			Map<String, Function<Object[], Object>> session = new HashMap<>();
			session.put("getId", args -> request.getSession().getId());
			Map<String, Function<Object[], Object>> view = new HashMap<>();
			view.put("getUserPrincipal", args -> request.getUserPrincipal());
			view.put("getWindowID", args -> portlet.getKey());
			view.put("getPortletSession", args -> fake(PortletSession.class, session));
			view.put("setAttribute", args -> {
				request.setAttribute((String) args[0], args[1]);
				return null;
			});
			view.put("getLocales", args -> request.getLocales());
			view.put("http", args -> request);
			Map<String, Function<Object[], Object>> render = new HashMap<>();
			render.put("http", args -> response);
			try
			{
				portlet.getValue().doView(fake(RenderRequest.class, view), fake(RenderResponse.class, render));
			}
			catch (PortletException e)
			{
				throw new ServletException(e);
			}
		}
		out.println("</body></html>");
	}

	/** The answers of a request dispatcher that includes the page of the web application. */
	private Map<String, Function<Object[], Object>> include(String path)
	{
		Map<String, Function<Object[], Object>> answers = new HashMap<>();
		answers.put("include", args -> {
			try
			{
				// the view request and its response stand for the page's HTTP request and response
				getServletContext().getRequestDispatcher(path).include((HttpServletRequest) http(args[0]), (HttpServletResponse) http(args[1]));
			}
			catch (ServletException | IOException e)
			{
				throw new IllegalStateException(e);
			}
			return null;
		});
		return answers;
	}

	private static Object http(Object fake)
	{
		return ((Answers) Proxy.getInvocationHandler(fake)).answers.get("http").apply(null);
	}

	private static String text(Element element, String tag)
	{
		return element.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/** Answers the named methods of an interface ("http": the HTTP request or response it stands for). */
	private static final class Answers implements java.lang.reflect.InvocationHandler
	{
		private final Map<String, Function<Object[], Object>> answers;

		Answers(Map<String, Function<Object[], Object>> answers)
		{
			this.answers = answers;
		}

		@Override
		public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args)
		{
			Function<Object[], Object> answer = answers.get(method.getName());
			if (answer == null)
			{
				throw new UnsupportedOperationException(method.getName());
			}
			return answer.apply(args);
		}
	}

	private static <T> T fake(Class<T> type, Map<String, Function<Object[], Object>> answers)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new Answers(answers)));
	}
}
