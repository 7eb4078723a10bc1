/*
 * Tags an id as a document, folder (record) or work item, using the type codes 1, 3 and 2, and
 * answers which kind it is.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class InfoObject implements IsCubeSerializable
{
	private static final long serialVersionUID = 2605753755913592205L;

	private static final int FOLDER = 3;

	private static final int WI = 2;

	private static final int DOC = 1;


	private String id = "";

	/**
	 * Defaults to DOC, so an instance made with the no-argument constructor reports isDocument
	 * until setType is called.
	 */
	private int type = DOC;


	public static InfoObject createDocumentObject(String id)
	{
		InfoObject io = new InfoObject();
		io.setType(DOC);
		io.setId(id);
		return io;
	}

	/**
	 * Uses the FOLDER code, so a record object answers true to isFolder.
	 */
	public static InfoObject createRecordObject(String id)
	{
		InfoObject io = new InfoObject();
		io.setType(FOLDER);
		io.setId(id);
		return io;
	}

	public static InfoObject createWorkItemInfoObject(String id)
	{
		InfoObject io = new InfoObject();
		io.setType(WI);
		io.setId(id);
		return io;
	}

	public String getId()
	{
		return id;
	}

	public int getType()
	{
		return type;
	}

	public boolean isDocument()
	{
		return type == DOC;
	}

	public boolean isFolder()
	{
		return type == FOLDER;
	}

	public boolean isWorkItem()
	{
		return type == WI;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Accepts any int; a value outside 1 to 3 makes isDocument, isFolder and isWorkItem all return
	 * false.
	 */
	public void setType(int type)
	{
		this.type = type;
	}


}
