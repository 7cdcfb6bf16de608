package com.lc.ibps.api.form.sql.model;

import java.io.Serializable;

/**
 * A field of a dataset query, known by its name. Two fields are equal when their names are
 * equal ignoring case, whatever their kind.
 */
public class BaseField implements Serializable {

	private static final long serialVersionUID = 4180518624330745071L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof BaseField)) return false;
		String other = ((BaseField) obj).name;
		return name == null ? other == null : name.equalsIgnoreCase(other);
	}

	/**
	 * Folds each character as equalsIgnoreCase compares it, so that equal names hash alike.
	 */
	@Override
	public int hashCode() {
		if (name == null) return 0;
		int hash = 0;
		for (char c : name.toCharArray()) {
			hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(c));
		}
		return hash;
	}

}
