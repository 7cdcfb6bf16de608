package com.lc.ibps.api.form.sql.model;

import java.io.Serializable;

/**
 * Shows the query's rows as a tree: the names of the id, parent id and text fields.
 */
public class TreeDisplayField implements Serializable {

	private static final long serialVersionUID = -8212687043574496839L;

	private String idKey;

	private String pidKey;

	private String nameKey;

	public String getIdKey() {
		return idKey;
	}

	public void setIdKey(String idKey) {
		this.idKey = idKey;
	}

	public String getPidKey() {
		return pidKey;
	}

	public void setPidKey(String pidKey) {
		this.pidKey = pidKey;
	}

	public String getNameKey() {
		return nameKey;
	}

	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}

}
