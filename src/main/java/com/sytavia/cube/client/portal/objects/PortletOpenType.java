/*
 * Generic holder of one default open type and a list of available open types, with document and
 * workflow open-type enums and one concrete subclass for each.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound keeps both the default and the list elements serializable along with the enclosing
 * object.
 */
public class PortletOpenType <T extends IsCubeSerializable> implements IsCubeSerializable {

	public enum DocumentOpenType implements IsCubeSerializable {
		DOWNLOAD,
		IECMLINK,
		DISPLAY,
		WEBCUBE
	};
	public enum WfOpenType implements IsCubeSerializable {
		IECMLINK,
		WEBCUBE
	};
	
	public static class WfOpenTypes extends PortletOpenType<WfOpenType> {
		private static final long serialVersionUID = 3595549195688923388L;

		/**
		 * Sets WEBCUBE as the default but leaves the available list empty.
		 */
		public WfOpenTypes() {
			super();
			this.setDefaultOpenType(WfOpenType.WEBCUBE);
		}		
	}
	
	public static class DocumentOpenTypes extends PortletOpenType<DocumentOpenType> {
		private static final long serialVersionUID = 8154298326074216340L;

		/**
		 * Same pattern as WfOpenTypes: WEBCUBE default, nothing added to the available list.
		 */
		public DocumentOpenTypes() {
			super();
			this.setDefaultOpenType(DocumentOpenType.WEBCUBE);
		}		
	}	
	
	private static final long serialVersionUID = 262293645673045793L;
	private T defaultOpenType = null;
	private List<T> availableOpenTypes = new ArrayList<T>();

	/**
	 * Private, so only the nested WfOpenTypes and DocumentOpenTypes classes can construct or
	 * extend this type.
	 */
	private PortletOpenType() {
	}

	public T getDefaultOpenType() {
		return defaultOpenType;
	}
	public void setDefaultOpenType(T defaultOpenType) {
		this.defaultOpenType = defaultOpenType;
	}
	/**
	 * Returns the live list, so changes by callers alter this object.
	 */
	public List<T> getAvailableOpenTypes() {
		return availableOpenTypes;
	}
	/**
	 * Appends without checking for duplicates or for the default; the default does not have to be
	 * in this list.
	 */
	public void add(T openType) {
		availableOpenTypes.add(openType);
	}

}
