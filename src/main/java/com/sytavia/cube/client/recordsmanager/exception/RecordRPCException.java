/*
 * RPC error for the records manager that carries a kind from ExceptionType besides the base
 * response code and message, so a parallel commit failure can be told apart from other errors.
 */
package com.sytavia.cube.client.recordsmanager.exception;

import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecordRPCException extends RPCException 
{
	public enum ExceptionType implements IsCubeSerializable
	{
		UNKNOWN,
		PARALLEL_COMMIT_ERROR
	}
	
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as UNKNOWN, so every constructor yields that kind until setExceptionType is called.
	 */
	private RecordRPCException.ExceptionType type = RecordRPCException.ExceptionType.UNKNOWN;
	
	public RecordRPCException()
	{
		super();
	}
	
	public RecordRPCException(int rspCode, String message)
	{
		super(rspCode, message);
	}
	
	public RecordRPCException(String message)
	{
		super(message);
	}
	
	public void setExceptionType(RecordRPCException.ExceptionType type)
	{
		this.type = type;
	}
	
	public RecordRPCException.ExceptionType getExceptionType()
	{
		return type;
	}
}
