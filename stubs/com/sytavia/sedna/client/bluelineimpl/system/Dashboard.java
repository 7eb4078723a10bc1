// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.blueline.dashboards.ObjectContext;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.INamespace;
import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.sedna.client.bluelineimpl.security.ExtSecurityEntries;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * A dashboard definition a user made on the in-memory server. Its settings are kept by the bean's
 * setters and getters; a commit stores it in the {@link MemoryStore} (a new one under a new id) with
 * the time as its modification date. Changes are made on a modifiable copy and committed.
 */
final class Dashboard extends StandInBean {
	private final boolean privateDashboard;
	/** Login of the user who made it. */
	final String owner;
	private String id;
	private final List<IDashboardElement> elements = new ArrayList<IDashboardElement>();
	private final ExtSecurityEntries securityEntries;

	/** A new dashboard of the user in the namespace, not stored yet. */
	Dashboard(boolean privateDashboard, String owner, INamespace namespace) {
		this(privateDashboard, owner, null, new ExtSecurityEntries());
		props.put("Namespace", namespace);
		props.put("ObjectContext", ObjectContext.NONE);
	}

	private Dashboard(boolean privateDashboard, String owner, String id, ExtSecurityEntries securityEntries) {
		this.privateDashboard = privateDashboard;
		this.owner = owner;
		this.id = id;
		this.securityEntries = securityEntries;
	}

	String getID() {
		return id;
	}

	String getSecurityObjectID() {
		return id;
	}

	boolean isPrivate() {
		return privateDashboard;
	}

	String getNamespaceID() {
		INamespace n = (INamespace) props.get("Namespace");
		return n == null ? null : n.getID();
	}

	String getDisplayString(ISession session) {
		return (String) props.get("Name");
	}

	/** The in-memory server keeps no translations of the name. */
	String getPropertyTranslation(Object language, String property) {
		return null;
	}

	/** Without a gradient end colour of its own the dashboard has one colour: the start colour. */
	IColor getBackgroundGradientEndColor() {
		Object end = props.get("BackgroundGradientEndColor");
		return (IColor) (end != null ? end : props.get("BackgroundGradientStartColor"));
	}

	List<IDashboardElement> getElements() {
		return new ArrayList<IDashboardElement>(elements);
	}

	void addElement(IDashboardElement element) {
		elements.add(element);
	}

	void removeElement(IDashboardElement element) {
		elements.remove(element);
	}

	IExtSecurityEntries getSecurityEntries() {
		return securityEntries;
	}

	IDashboardDefinition getModifiableCopy(ISession session) {
		Dashboard copy = new Dashboard(privateDashboard, owner, id, securityEntries);
		copy.props.putAll(props);
		copy.elements.addAll(elements);
		return copy.as(IDashboardDefinition.class);
	}

	void commit() {
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			if (id == null) {
				id = store.newId("DB");
			}
			props.put("ModificationDate", new Date());
			store.dashboards.put(id, this);
		}
	}
}
