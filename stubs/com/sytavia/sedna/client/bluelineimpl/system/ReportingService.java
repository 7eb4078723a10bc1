// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.reporting.IReportingChart;
import com.sytavia.blueline.reporting.IReportingQuery;
import com.sytavia.blueline.reporting.IReportingService;
import com.sytavia.blueline.reporting.ReportingChartType;
import com.sytavia.blueline.reporting.ReportingQueryExecutionType;
import com.sytavia.blueline.reporting.ReportingQueryStatus;
import com.sytavia.sedna.client.bluelineimpl.report.ReportChart;

/**
 * The reporting service of the in-memory server: the reporting queries of the definitions file in the default namespace
 * (report.&lt;id&gt;), each with one chart of the same id. A chart's page (web application
 * sedna-reporting-charts at the server's host and port, started with the first chart address asked
 * for) sums the value descriptor of the class's stored documents per value of the category descriptor.
 */
public class ReportingService implements IReportingService {
	private static final Logger LOG = Logger.getLogger(ReportingService.class);
	private static final String WEBAPP = "/sedna-reporting-charts/";
	private static HttpServer chartServer;

	private final Session session;

	/** The service of a session. */
	public ReportingService(Session session) {
		this.session = session;
	}

	@Override
	public List<IReportingQuery> findUsableReportingQueries(boolean own, boolean shared) {
		List<IReportingQuery> l = new ArrayList<IReportingQuery>();
		for (String id : Definitions.ids("report")) {
			l.add(getReportingQuery(id));
		}
		return l;
	}

	@Override
	public URL getReportChartURL(String chartId) {
		if (getReportingQuery(chartId) == null) {
			throw new BlueLineException("No report chart " + chartId);
		}
		DocumentServer server = (DocumentServer) session.getDocumentServer();
		startChartServer(server);
		try {
			return new URL("http", server.getHost(), Integer.parseInt(server.getPort()), WEBAPP + "chart?chartId="
					+ URLEncoder.encode(chartId, "UTF-8") + "&sessionId=" + URLEncoder.encode(session.getId(), "UTF-8"));
		} catch (IOException e) {
			throw new BlueLineException("No address for report chart " + chartId + ": " + e);
		}
	}

	/** Returns the address of a report chart. */
	public URL getReportChartUrl(String chartId) {
		return getReportChartURL(chartId);
	}

	@Override
	public IReportingQuery[] getReportingQueries() {
		return findUsableReportingQueries(false, false).toArray(new IReportingQuery[0]);
	}

	@Override
	public IReportingQuery getReportingQuery(final String id) {
		if (id == null || Definitions.get("report." + id + ".name") == null) {
			return null;
		}
		final IReportingChart chart = new ReportChart(id, Definitions.get("report." + id + ".name"),
				ReportingChartType.valueOf(Definitions.get("report." + id + ".chart")), null);
		return new IReportingQuery() {
			@Override
			public Object getCategory() {
				return Definitions.get("class." + Definitions.get("report." + id + ".class") + ".name");
			}

			@Override
			public String getDescription() {
				return chart.getTitle();
			}

			@Override
			public ReportingQueryExecutionType getExecutionType() {
				return ReportingQueryExecutionType.ADHOC;
			}

			@Override
			public String getID() {
				return id;
			}

			@Override
			public Object getLastExecutionTimestamp() {
				return null;
			}

			@Override
			public String getName() {
				return chart.getTitle();
			}

			@Override
			public String getNamespace() {
				for (String namespaceId : Definitions.ids("namespace")) {
					if (Boolean.parseBoolean(Definitions.get("namespace." + namespaceId + ".default"))) {
						return Definitions.get("namespace." + namespaceId + ".uri");
					}
				}
				return null;
			}

			@Override
			public IReportingChart[] getReportingCharts() {
				return new IReportingChart[] { chart };
			}

			@Override
			public ReportingQueryStatus getStatus() {
				return ReportingQueryStatus.ACTIVE;
			}
		};
	}

	private static synchronized void startChartServer(final DocumentServer server) {
		if (chartServer != null) {
			return;
		}
		try {
			chartServer = HttpServer.create(new InetSocketAddress(server.getHost(), Integer.parseInt(server.getPort())), 0);
		} catch (IOException | RuntimeException e) {
			throw new BlueLineException("The report charts cannot be served at " + server.getHost() + ":" + server.getPort() + ": " + e);
		}
		chartServer.createContext(WEBAPP, exchange -> answer(server, exchange));
		chartServer.start();
		LOG.info("Report charts served at http://" + server.getHost() + ":" + server.getPort() + WEBAPP);
	}

	private static void answer(DocumentServer server, HttpExchange exchange) throws IOException {
		Map<String, String> parameters = new TreeMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] nv = pair.split("=", 2);
			parameters.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
		}
		String sessionId = parameters.get("sessionId");
		for (String cookies : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
			for (String cookie : cookies.split(";")) {
				String[] nv = cookie.trim().split("=", 2);
				if (nv.length == 2 && nv[0].endsWith("sessionid")) {
					sessionId = URLDecoder.decode(nv[1], "UTF-8");
				}
			}
		}
		String id = parameters.get("chartId");
		int status = 200;
		String page;
		if (sessionId == null || !((Ticket) server.loginBySessionTicket(null, sessionId, false)).isValid()) {
			status = 403;
			page = "<html><body>The session is not valid.</body></html>";
		} else if (id == null || Definitions.get("report." + id + ".name") == null) {
			status = 404;
			page = "<html><body>No report chart " + id + "</body></html>";
		} else {
			page = chartPage(id, server.localeOf(sessionId));
		}
		byte[] body = page.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The chart's page: one bar per category value, its length the sum of the values (in the session's locale). */
	private static String chartPage(String id, Locale locale) {
		String classId = Definitions.get("report." + id + ".class");
		String category = Definitions.get("report." + id + ".category");
		String value = Definitions.get("report." + id + ".value");
		Map<String, Double> sums = new TreeMap<String, Double>();
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			for (MemoryStore.StoredObject o : store.objects.values()) {
				if (!o.deleted && classId.equals(o.classId) && o.first(category) != null && o.first(value) != null) {
					sums.merge(o.first(category), Double.valueOf(o.first(value)), Double::sum);
				}
			}
		}
		double max = 0;
		for (double d : sums.values()) {
			max = Math.max(max, d);
		}
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(escape(Definitions.get("report." + id + ".name")))
				.append("</title></head><body style=\"font-family:sans-serif\"><h3>").append(escape(Definitions.get("report." + id + ".name")))
				.append("</h3><table>");
		for (Map.Entry<String, Double> e : sums.entrySet()) {
			b.append("<tr><td>").append(escape(e.getKey())).append("</td><td><div class=\"bar\" style=\"background:#4a90d9;height:1em;width:")
					.append(max > 0 ? Math.round(300 * e.getValue() / max) : 0).append("px\"></div></td><td class=\"sum\">")
					.append(String.format(locale, "%.2f", e.getValue())).append("</td></tr>");
		}
		return b.append("</table></body></html>").toString();
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
