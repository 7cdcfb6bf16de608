package com.lc.ibps.api.form.sql.model;

/**
 * A field the query filters on.
 */
public class QueryField extends BaseField {

	private static final long serialVersionUID = 2694043313862018461L;

}
