package com.sytavia.cube.server.dms.document;

import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class ContentLinkHelper {

	private static final Logger log = Logger.getLogger(ContentLinkHelper.class);

	private static final Set<String> allowedProtocols = new HashSet<String>(Arrays.asList("http", "https"));

	private ContentLinkHelper() {
	}

	/**
	 * The link string is read before the type check, so for URL and UNC links it must be non-null,
	 * because the helpers call isEmpty on it; a link of neither type returns true without
	 * inspection.
	 */
	public static boolean isValidContentLink(InformationObjectContentLink contentLink) {
		boolean valid = true;
		String linkString = contentLink.getContentLink();

		if (contentLink.isContentLinkTypeURL()) {
			valid = handleUrlValidation(linkString);
		} else if (contentLink.isContentLinkTypeUNC()) {
			valid = handleUncValidation(linkString);
		}

		return valid;
	}

	private static boolean handleUrlValidation(String linkString) {
		boolean valid;
		if (!linkString.isEmpty()) {
			String url = linkString;
			if (!url.contains("://")) {
				url = "http://" + linkString;
			}
			try {
				URL anUrl = new URL(url);
				String protocol = anUrl.getProtocol();
				valid = allowedProtocols.contains(protocol);
				if (!valid) {
					log.error("error in content link validation for URL - invalid protocol: " + linkString);
				}
			} catch (MalformedURLException e) {
				valid = false;
				log.error("error in content link validation for URL", e);
			}
		} else {
			valid = false;
			log.error("error in content link validation for URL - the content link is empty");
		}
		return valid;
	}

	private static boolean handleUncValidation(String linkString) {
		boolean valid;
		if (!linkString.isEmpty()) {
			// The Java literal is two backslash characters, so "\\server\share" passes and
			// "C:\dir" fails.
			valid = linkString.startsWith("\\\\");
			if (!valid) {
				log.error("error in content link validation for UNC - invalid path: " + linkString);
			}
		} else {
			valid = false;
			log.error("error in content link validation for UNC - the content link is empty");
		}
		return valid;
	}
}
