package com.lc.ibps.api.form.sql.util;

import java.util.Collection;

/**
 * Tells whether a value is empty: null, a string of length 0 or an empty collection. Any other
 * object is not empty.
 */
public class BeanUtils {

	public static boolean isEmpty(Object o) {
		if (o == null) return true;
		if (o instanceof String) return ((String) o).isEmpty();
		if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
		return false;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

}
