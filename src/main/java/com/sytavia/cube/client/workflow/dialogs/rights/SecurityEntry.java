package com.sytavia.cube.client.workflow.dialogs.rights;

import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * An access rule of the rights dialog for one workbasket (or organisational element), keyed by its
 * id. The rights read, write and delegate are 0 for granted and 1 for not granted.
 */
public class SecurityEntry implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private WorkBasketObject wb;
	private int type;
	private int rule;
	private int read;
	private int write;
	private int delegate;

	public SecurityEntry() {
	}

	/** @return the id of the workbasket the rule is for */
	public String getKey() {
		return key;
	}

	/** @param key the id of the workbasket the rule is for */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the name of the workbasket, or the key if the workbasket is not known
	 */
	public String getName() {
		return wb != null ? wb.getName() : key;
	}

	/** @param wb the workbasket the rule is for */
	public void setWb(WorkBasketObject wb) {
		this.wb = wb;
	}

	/** @param type the workbasket type */
	public void setType(int type) {
		this.type = type;
	}

	/** @param rule the kind of rule (20 for an access rule) */
	public void setRule(int rule) {
		this.rule = rule;
	}

	/** @return 0 if reading is granted, else 1 */
	public int getRead() {
		return read;
	}

	/** @param read 0 if reading is granted, else 1 */
	public void setRead(int read) {
		this.read = read;
	}

	/** @return 0 if writing is granted, else 1 */
	public int getWrite() {
		return write;
	}

	/** @param write 0 if writing is granted, else 1 */
	public void setWrite(int write) {
		this.write = write;
	}

	/** @return 0 if delegating is granted, else 1 */
	public int getDelegate() {
		return delegate;
	}

	/** @param delegate 0 if delegating is granted, else 1 */
	public void setDelegate(int delegate) {
		this.delegate = delegate;
	}
}
