package com.lc.ibps.api.form.sql.model;

/**
 * A field the query groups by.
 */
public class GroupField extends BaseField {

	private static final long serialVersionUID = -1549618016733295786L;

}
