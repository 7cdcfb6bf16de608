package com.lc.ibps.api.form.sql.exception;

/**
 * Thrown when a query's fields are set up wrongly, such as a tree field without a key.
 */
public class FieldException extends RuntimeException {

	private static final long serialVersionUID = -2357908426190837505L;

	public FieldException(String message) {
		super(message);
	}

}
