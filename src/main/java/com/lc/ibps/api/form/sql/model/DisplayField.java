package com.lc.ibps.api.form.sql.model;

/**
 * A field shown in the dataset view.
 */
public class DisplayField extends BaseField {

	private static final long serialVersionUID = -3377870151431394532L;

}
