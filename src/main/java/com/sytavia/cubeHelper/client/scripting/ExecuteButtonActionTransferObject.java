package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the client sends when a scripted button is clicked: the button, the selected rows, the
 * parameters and the values entered in an open dialog, in the order of its controls.
 */
public class ExecuteButtonActionTransferObject implements IsCubeSerializable {

	private static final long serialVersionUID = 5180716334928376614L;

	/**
	 * One value entered in an open dialog; password values travel encrypted.
	 */
	public static class OpenDialogActionControlValueTransfer implements IsCubeSerializable {

		private static final long serialVersionUID = -2519016120826233095L;

		private String value;
		private boolean encrypted;

		/**
		 * Needed for serialization.
		 */
		public OpenDialogActionControlValueTransfer() {
		}

		/**
		 * @param value the entered value, encrypted if encrypted is true
		 * @param encrypted whether the value is encrypted
		 */
		public OpenDialogActionControlValueTransfer(String value, boolean encrypted) {
			this.value = value;
			this.encrypted = encrypted;
		}

		public String getValue() {
			return value;
		}

		public boolean isEncrypted() {
			return encrypted;
		}
	}

	private CustomIcon customIcon;
	private String[] selectedIds;
	private HashMap<String, String> params = new HashMap<String, String>();
	private ArrayList<OpenDialogActionControlValueTransfer> openDialogActionControlValues = new ArrayList<OpenDialogActionControlValueTransfer>();

	public CustomIcon getCustomIcon() {
		return customIcon;
	}

	public void setCustomIcon(CustomIcon customIcon) {
		this.customIcon = customIcon;
	}

	public String[] getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(String[] selectedIds) {
		this.selectedIds = selectedIds;
	}

	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * @param params the parameters, copied; null clears them
	 */
	public void setParams(Map<String, String> params) {
		this.params = new HashMap<String, String>();
		if (params != null) {
			this.params.putAll(params);
		}
	}

	/**
	 * @return the live list of dialog values, in the order of the dialog's controls
	 */
	public List<OpenDialogActionControlValueTransfer> getOpenDialogActionControlValues() {
		return openDialogActionControlValues;
	}
}
