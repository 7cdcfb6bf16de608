package com.lc.ibps.api.form.sql.constants;

/**
 * The mode in which a query's SQL is built. Nothing in this library names a mode, so it holds
 * none.
 */
public enum SqlModeEnum {
}
