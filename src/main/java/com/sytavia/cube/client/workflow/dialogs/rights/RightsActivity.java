package com.sytavia.cube.client.workflow.dialogs.rights;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Diese Klasse ist Botschafter eines Rights-Eintrags. <br>
 * 
 */
public class RightsActivity implements IsCubeSerializable {

	/**
	 * The serial id has to stay unchanged, or previously serialized forms of this class no longer
	 * load.
	 */
	private static final long serialVersionUID = -7194895764336303047L;
	
	/**
	 * The state codes are 0, 1, 2 and 4, with -1 as invalid; 3 is not used.
	 */
	public static final int SE_AC_INVALID = -1;    
	public static final int SE_AC_CHECKED = 0;   
	public static final int SE_AC_UNCHECKED = 1; 
	public static final int SE_AC_ACTIVE = 2;  
	public static final int SE_AC_INACTIVE = 4;    


	@SuppressWarnings("unused")
	private int state;

	/**
	 * Der Standard-Konstruktor. 
	 */
	public RightsActivity() {};

	/**
	 * Konstruktor mit Status
	 * 
	 * @param state der Status
	 */
	public RightsActivity(int state) {
		this.state = state;
	}
}
