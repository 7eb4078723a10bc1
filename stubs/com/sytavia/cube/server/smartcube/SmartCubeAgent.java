// Stand-in for the smart cube agent, the desktop program that edits documents locally, which cannot
// be had here: it answers the calls of the browser client on http://localhost:<port>/smartCube/.
package com.sytavia.cube.server.smartcube;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sytavia.cube.server.smartcube.handler.SmartCubeBaseHandler;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;

import de.ser.doxis4.crypto.api.EncryptionMethod;
import de.ser.doxis4.crypto.api.IDoxis4CryptoFactory;

/**
 * Started with the web application when the system property smartCubeAgentPort names its port.
 * Like the agent it keeps the connection it was handed (user, system, role, the web application's
 * URL and cookies), downloads checked-out content into its storage directory
 * (java.io.tmpdir/smartCube), where the user edits the file ("open" logs its path), and uploads
 * the file to the check-in URL it is handed.
 */
@WebListener
public class SmartCubeAgent implements ServletContextListener
{
	private static final Logger LOGGER = Logger.getLogger(SmartCubeAgent.class);

	private static final String CONTENT_KEY = "SMARTCUBE-CONTENT-KEY-PLACEHOLDER";

	private HttpServer server;

	private final Map<String, String> connection = new HashMap<>();

	private final File storage = new File(System.getProperty("java.io.tmpdir"), "smartCube");

	@Override
	public void contextInitialized(ServletContextEvent event)
	{
		String port = System.getProperty("smartCubeAgentPort");
		if (port == null)
		{
			return;
		}
		try
		{
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port)), 0);
			server.createContext("/smartCube/", this::handle);
			server.start();
			LOGGER.info("smart cube agent stand-in on port " + port + ", files in " + storage);
		}
		catch (IOException e)
		{
			LOGGER.error("smart cube agent stand-in not started", e);
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event)
	{
		if (server != null)
		{
			server.stop(0);
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		exchange.getResponseHeaders().add("Access-Control-Allow-Origin", "*");
		exchange.getResponseHeaders().add("Access-Control-Allow-Headers", "Content-type");
		String action = exchange.getRequestURI().getPath().substring("/smartCube/".length());
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		int status = 200;
		String answer = "";
		try
		{
			if ("OPTIONS".equals(exchange.getRequestMethod()))
			{
				answer = "";
			}
			else if ("getLocalPort".equals(action))
			{
				answer = String.valueOf(server.getAddress().getPort());
			}
			else if ("getVersionInfo".equals(action))
			{
				answer = "{\"Major\":2,\"Minor\":0,\"Patch\":0,\"Build\":0}";
			}
			else if ("connect".equals(action))
			{
				connection.clear();
				connection.putAll(parse(decrypt(query.get("ticket"), SmartCubeBaseHandler.SMART_CUBE_DEFAULT_UNIQUE_KEY)));
			}
			else if ("logout".equals(action))
			{
				connection.clear();
			}
			else if ("getConnectionStatus".equals(action))
			{
				JSONObject state = new JSONObject();
				state.put("isAlive", !connection.isEmpty());
				for (String key : new String[] { "CSBServerId", "CSBServerUrl", "systemId", "userId", "roleId" })
				{
					state.put(key, connection.getOrDefault(key, ""));
				}
				state.put("documentStoragePath", storage.getPath());
				answer = IDoxis4CryptoFactory.getInstance(null).encrypt(state.toString(),
						SmartCubeBaseHandler.SMART_CUBE_DEFAULT_UNIQUE_KEY, EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING);
			}
			else if ("getDocumentInfo".equals(action))
			{
				JSONArray infos = new JSONArray();
				File[] files = new File(storage, query.get("docId")).listFiles();
				// a folder whose file was deleted holds no checked-out content
				for (int i = 0; files != null && i < files.length; i++)
				{
					if (files[i].list().length == 0)
					{
						continue;
					}
					String[] numbers = files[i].getName().split("_");
					infos.put(new JSONObject().put("docId", query.get("docId")).put("readOnly", false).put("isCheckout", true)
							.put("repNo", Integer.parseInt(numbers[0])).put("contentObjNo", Integer.parseInt(numbers[1])));
				}
				answer = infos.toString();
			}
			else if ("download".equals(action) || "openFile".equals(action) || "upload".equals(action) || "deleteFile".equals(action))
			{
				JSONObject content = query.containsKey("ticket") ? ticket(query) : content(exchange);
				File folder = new File(storage, content.getString("docId") + "/" + content.getInt("repNo") + "_" + content.getInt("contentObjNo"));
				File[] files = folder.listFiles();
				File file = files == null || files.length == 0 ? null : files[0];
				if ("download".equals(action))
				{
					answer = download(content.getString("downloadURL"), folder);
				}
				else if (file == null)
				{
					status = 404;
				}
				else if ("openFile".equals(action))
				{
					LOGGER.info("smart cube agent stand-in: edit " + file);
				}
				else if ("upload".equals(action))
				{
					answer = upload(content.getString("uploadURL"), file);
				}
				else
				{
					Files.delete(file.toPath());
					Files.delete(folder.toPath());
				}
			}
			else
			{
				status = 404;
			}
		}
		catch (Exception e)
		{
			LOGGER.error("smart cube agent stand-in: " + action, e);
			status = 500;
			answer = error("", String.valueOf(e));
		}
		if (answer.startsWith("WEBCUBE"))
		{
			status = 500;
			answer = error(answer, "");
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	/** The body is a JSON string: the document id and its ticket, itself encrypted with the document's key. */
	private JSONObject content(HttpExchange exchange) throws Exception
	{
		String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
		JSONObject outer = new JSONObject(decrypt(body.substring(1, body.length() - 1), CONTENT_KEY));
		String key = new DocumentID(outer.getString("docId")).getUniqueKey();
		return new JSONObject(decrypt(outer.getString("ticket"), key));
	}

	/** The query form (a delete after an undone check-out): the document id and its ticket, encrypted with the document's key. */
	private static JSONObject ticket(Map<String, String> query) throws Exception
	{
		return new JSONObject(parse(decrypt(query.get("ticket"), new DocumentID(query.get("docId")).getUniqueKey())));
	}

	/** Gets the checked-out content from the web application into the folder; an error code of it is returned. */
	private String download(String url, File folder) throws Exception
	{
		HttpURLConnection http = open(url);
		String error = http.getHeaderField("errorcode");
		if (error != null)
		{
			return "WEBCUBE" + error;
		}
		String name = "content";
		String disposition = http.getHeaderField("Content-Disposition");
		if (disposition != null && disposition.contains("filename=\""))
		{
			name = disposition.substring(disposition.indexOf("filename=\"") + 10, disposition.lastIndexOf('"'));
		}
		folder.mkdirs();
		File[] old = folder.listFiles();
		for (int i = 0; old != null && i < old.length; i++)
		{
			Files.delete(old[i].toPath());
		}
		try (InputStream in = http.getInputStream())
		{
			Files.write(new File(folder, new File(name).getName()).toPath(), read(in));
		}
		return "";
	}

	/** Sends the file to the check-in URL as a form upload; returns the answer, or the error code of the web application. */
	private String upload(String url, File file) throws Exception
	{
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection http = open(url);
		http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream())
		{
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(Files.readAllBytes(file.toPath()));
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		String error = http.getHeaderField("errorcode");
		try (InputStream in = http.getInputStream())
		{
			String answer = new String(read(in), StandardCharsets.UTF_8);
			return error != null ? "WEBCUBE" + error : answer;
		}
	}

	private HttpURLConnection open(String url) throws IOException
	{
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		http.setRequestProperty("Cookie", connection.get("webcubeparameters"));
		return http;
	}

	private static String error(String code, String message)
	{
		return "{\"ErrorCode\":" + JSONObject.quote(code) + ",\"ErrorMessage\":" + JSONObject.quote(message) + "}";
	}

	private static String decrypt(String ticket, String key) throws Exception
	{
		return IDoxis4CryptoFactory.getInstance(null).decrypt(URLDecoder.decode(ticket, "UTF-8"), key,
				EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING);
	}

	private static Map<String, String> parse(String query) throws IOException
	{
		Map<String, String> values = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&"))
		{
			int equals = pair.indexOf('=');
			if (equals > 0)
			{
				values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return values;
	}

	private static byte[] read(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return bytes.toByteArray();
	}
}
