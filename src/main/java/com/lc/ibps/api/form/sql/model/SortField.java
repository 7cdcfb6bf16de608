package com.lc.ibps.api.form.sql.model;

/**
 * A field the query sorts by.
 */
public class SortField extends BaseField {

	private static final long serialVersionUID = 6051993778912140037L;

}
