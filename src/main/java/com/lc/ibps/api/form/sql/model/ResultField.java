package com.lc.ibps.api.form.sql.model;

/**
 * A field the query returns beside the display fields.
 */
public class ResultField extends BaseField {

	private static final long serialVersionUID = 7741322915904376210L;

}
