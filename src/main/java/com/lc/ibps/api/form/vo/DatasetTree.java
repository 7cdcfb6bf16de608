package com.lc.ibps.api.form.vo;

import java.io.Serializable;

/**
 * A node of a dataset's field tree. Nothing in this library reads its
 * members, so it holds none.
 */
public class DatasetTree implements Serializable {

	private static final long serialVersionUID = -6720470825157148330L;

}
