package com.lc.ibps.api.base.page;

import java.io.Serializable;

/**
 * The page of rows that a query asks for. Nothing in this library reads its
 * members, so it holds none.
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1872366402739518821L;

}
