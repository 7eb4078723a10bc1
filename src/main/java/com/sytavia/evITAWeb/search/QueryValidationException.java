/*
 * Exception that carries a list of validation errors alongside the usual message and cause;
 * callers collect errors with add or addAll before throwing and read them back when handling it.
 */
package com.sytavia.evITAWeb.search;

import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.evITAWeb.EvitaWebException;

import java.util.LinkedList;
import java.util.List;

public class QueryValidationException extends EvitaWebException {

	private static final long serialVersionUID = -8620310316568728680L;
	/**
	 * Starts empty under every constructor; errors keep the order they were added in, and
	 * duplicates are kept.
	 */
	private final List<ValidationError> errors = new LinkedList<ValidationError>();
	
	public QueryValidationException() {
		super();
	}

	public QueryValidationException(final String message) {
		super(message);
	}
	
	public QueryValidationException(final String message, final Throwable cause) {
		super(message, cause);
	}
	
	public QueryValidationException(final Throwable cause) {
		super(cause);
	}
	
	public void add(final ValidationError err) {
		errors.add(err);
	}
	
	public void addAll(final List<ValidationError> errs) {
		errors.addAll(errs);
	}
	
	/**
	 * Returns the internal list itself, so changes made through it also change what size reports.
	 */
	public List<ValidationError> getValidationErrors() {
		return errors;
	}

	public int size() {
		return errors.size();
	}
}
