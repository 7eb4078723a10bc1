// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubewiki.wiki.server.ClientProfile;
import com.sytavia.cubewiki.wiki.util.ServletUtil;
import com.sytavia.evITAWeb.htmlControls.Control;
import java.util.Vector;

/** Tells wiki pages apart from other documents. */
public final class WikiUtil {

	private WikiUtil() {
	}

	private static String value(IDocument document, IDescriptor descriptor) {
		IValueDescriptor vd = descriptor == null ? null : document.getDescriptor(descriptor);
		String[] values = vd == null ? null : vd.getStringValues();
		return values == null || values.length == 0 ? null : values[0];
	}

	/** @return whether the wiki is set up and the document has a wiki title and namespace */
	public static boolean isWikiDocument(WebSession session, IDocument document) {
		ClientProfile profile = session.getWikiObjects().getWikiSession().getClient();
		return document != null && profile.isValidWikiProfile() && value(document, profile.getTitelDescriptor()) != null
				&& value(document, profile.getNameSpaceDescriptor()) != null;
	}

	/** @return the topic of a wiki document ("Title" or "Namespace:Title") */
	public static String getWikiTopic(WebSession session, IDocument document) {
		ClientProfile profile = session.getWikiObjects().getWikiSession().getClient();
		return ServletUtil.toTopic(value(document, profile.getNameSpaceDescriptor()), value(document, profile.getTitelDescriptor()));
	}

	/** Makes the title and namespace controls read-only, as they name the page. */
	public static void makeWikiControlsReadonly(Vector<Control> controls, WebSession session) {
		ClientProfile profile = session.getWikiObjects().getWikiSession().getClient();
		for (Control control : controls) {
			String id = control.getDescriptorId();
			if (id != null && (id.equals(profile.getTitelDescriptor().getId()) || id.equals(profile.getNameSpaceDescriptor().getId()))) {
				control.setReadonly(true);
			}
		}
	}
}
