package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Workbasket type flags. Each value is one bit, so types can be combined and tested with bitwise
 * operators.
 */
public class EnumWBType implements IsCubeSerializable {

	private static final long serialVersionUID = -455914708650675158L;
	public static final int PERSONAL = 1; // 0x0000000000000001 Person
	public static final int FOREIGNWORKGROUP_WITH_ACCESS = 2; // 0x0000000000000002 FWG mit Zugriff
	public static final int FOREIGNPERSONAL_WITH_ACCESS = 4; // 0x0000000000000004 FsP mit Zugriff
	public static final int FOREIGNWORKGROUP_WITH_NOACCESS = 8; // 0x0000000000000008 FWG ohne Zugriff
	public static final int FOREIGNPERSONAL_WITH_NOACCESS = 16; // 0x0000000000000010 FsP ohne Zugriff
	public static final int PERSONAL_DEACTIVATED = 32; // 0x0000000000000020 Person deaktiviert
	public static final int FOREIGNPERSONAL_DEACTIVATED = 64; // 0x0000000000000040 FsP deaktiviert
	// Orga-Workbasket Typen
	public static final int ORGA_ROLE = 1024; // 0x0000000000000400
	public static final int ORGA_UNIT = 2048; // 0x0000000000000800
	public static final int ORGA_ROLE_WITH_MEMBERS = 4096; // 0x0000000000001000
	public static final int ORGA_UNIT_WITH_MEMBERS = 8192; // 0x0000000000002000

}
