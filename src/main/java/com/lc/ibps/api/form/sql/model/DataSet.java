package com.lc.ibps.api.form.sql.model;

import java.io.Serializable;

/**
 * The dataset that a query reads. Nothing in this library reads its
 * members, so it holds none.
 */
public class DataSet implements Serializable {

	private static final long serialVersionUID = 3309154412368723117L;

}
