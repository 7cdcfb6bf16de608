/*
 * Carries one dataset query's field choices, paging, parameters and generated SQL text as a
 * serializable bean, and works out from those choices which columns to select. Apart from getters
 * and setters, the only logic is the lazy build of that select list. Tree display keys or display
 * fields come first, then query fields, result fields and the unique field. Each field is added
 * only if no field already in the list has the same name, ignoring case. The result is cached in
 * the object, so the field lists it reads must be set before the first call; later changes to them
 * do not alter a non-empty cached list.
 */
package com.lc.ibps.api.form.sql.model;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.form.sql.constants.SqlModeEnum;
import com.lc.ibps.api.form.sql.exception.FieldException;
import com.lc.ibps.api.form.sql.util.BeanUtils;
import com.lc.ibps.api.form.vo.DatasetTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the inputs for one dataset query and the SQL strings built from them. Every field starts
 * null. getSelectFieldList fills the select field list, and every other field is set only through
 * its setter.
 */
public class SqlEntity implements Serializable {


	/**
	 * Fixed so that serialized instances stay readable while the declared fields stay compatible.
	 */
	private static final long serialVersionUID = -669563354051376084L;

	/**
	 * sql的构建模式
	 */
	private SqlModeEnum sqlMode;

	private String dateTemplateId;

	private DataSet dataSet;

	private List<QueryField> queryFieldList;

	private List<DisplayField> displayFieldList;

	private TreeDisplayField treeDisplayField;

	private List<ResultField> resultFieldList;

	private List<GroupField> groupFieldList;

	private List<SortField> sortFieldList;

	private String conditionRule;

	/**
	 * Cache shared by both getSelectFieldList overloads; it has no setter and is filled on the
	 * first call that finds it empty.
	 */
	private List<BaseField> selectFieldList;

	/**
	 * 查询字段构建的字段
	 */
	private String selectFieldString;

	/**
	 * Appended last to the select list, and only when no selected field already has its name,
	 * ignoring case.
	 */
	private BaseField uniqueField;

	/**
	 * 分页
	 */
	private Page page;

	private String originSql;

	/**
	 * 用于获取主键的原始sql
	 */
	private String originSqlForGetPk;

	private String whereSql;

	private String dataSql;

	private String countSql;

	private Map<String, Object> params;

	/**
	 * sql的结果是否去重复
	 */
	private Boolean isDistinct;

	private Boolean sqlOptimize;

	/**
	 * 该sql中除去排序字段、是否去重复字段的、用逗号隔开的所有字段sql。
	 * (根据sql的构建模式来构建相应的allFieldSql)
	 */
	private String allFieldSql;

	/**
	 * 该sql所有可用的数据集字段，tree形式
	 *
	 */
	private List<DatasetTree> datasetFieldList;


	public SqlModeEnum getSqlMode() {
		return sqlMode;
	}

	public void setSqlMode(SqlModeEnum sqlMode) {
		this.sqlMode = sqlMode;
	}

	public String getDateTemplateId() {
		return dateTemplateId;
	}

	public void setDateTemplateId(String dateTemplateId) {
		this.dateTemplateId = dateTemplateId;
	}

	public DataSet getDataSet() {
		return dataSet;
	}

	public void setDataSet(DataSet dataSet) {
		this.dataSet = dataSet;
	}

	public List<DisplayField> getDisplayFieldList() {
		return displayFieldList;
	}

	public void setDisplayFieldList(List<DisplayField> displayFieldList) {
		this.displayFieldList = displayFieldList;
	}

	public TreeDisplayField getTreeDisplayField() {
		return treeDisplayField;
	}

	public void setTreeDisplayField(TreeDisplayField treeDisplayField) {
		this.treeDisplayField = treeDisplayField;
	}

	public List<ResultField> getResultFieldList() {
		return resultFieldList;
	}

	public void setResultFieldList(List<ResultField> resultFieldList) {
		this.resultFieldList = resultFieldList;
	}

	public List<GroupField> getGroupFieldList() {
		return groupFieldList;
	}

	public void setGroupFieldList(List<GroupField> groupFieldList) {
		this.groupFieldList = groupFieldList;
	}

	public List<SortField> getSortFieldList() {
		return sortFieldList;
	}

	public void setSortFieldList(List<SortField> sortFieldList) {
		this.sortFieldList = sortFieldList;
	}

	public String getConditionRule() {
		return conditionRule;
	}

	public void setConditionRule(String conditionRule) {
		this.conditionRule = conditionRule;
	}

	public BaseField getUniqueField() {
		return uniqueField;
	}

	public void setUniqueField(BaseField uniqueField) {
		this.uniqueField = uniqueField;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public String getOriginSql() {
		return originSql;
	}

	public void setOriginSql(String originSql) {
		this.originSql = originSql;
	}

	public String getOriginSqlForGetPk() {
		return originSqlForGetPk;
	}

	public void setOriginSqlForGetPk(String originSqlForGetPk) {
		this.originSqlForGetPk = originSqlForGetPk;
	}

	public String getDataSql() {
		return dataSql;
	}

	public void setDataSql(String dataSql) {
		this.dataSql = dataSql;
	}

	public String getCountSql() {
		return countSql;
	}

	public void setCountSql(String countSql) {
		this.countSql = countSql;
	}

	public String getWhereSql() {
		return whereSql;
	}

	public void setWhereSql(String whereSql) {
		this.whereSql = whereSql;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public List<QueryField> getQueryFieldList() {
		return queryFieldList;
	}

	public void setQueryFieldList(List<QueryField> queryFieldList) {
		this.queryFieldList = queryFieldList;
	}

	public Boolean getIsDistinct() {
		return isDistinct;
	}

	public void setIsDistinct(Boolean isDistinct) {
		this.isDistinct = isDistinct;
	}

	public Boolean getSqlOptimize() {
		return sqlOptimize;
	}

	public void setSqlOptimize(Boolean sqlOptimize) {
		this.sqlOptimize = sqlOptimize;
	}

	public String getAllFieldSql() {
		return allFieldSql;
	}

	public void setAllFieldSql(String allFieldSql) {
		this.allFieldSql = allFieldSql;
	}

	public List<DatasetTree> getDatasetFieldList() {
		return datasetFieldList;
	}

	public void setDatasetFieldList(List<DatasetTree> datasetFieldList) {
		this.datasetFieldList = datasetFieldList;
	}

	public String getSelectFieldString() {
		return selectFieldString;
	}

	public void setSelectFieldString(String selectFieldString) {
		this.selectFieldString = selectFieldString;
	}


	/**
	 * Builds the list once and returns the same instance afterwards, so callers that modify the
	 * returned list change the cached list. Any of the three tree keys being empty throws
	 * FieldException before later lists are considered. Example: display fields [ID, Name], query
	 * fields [name, Age], result fields [age] and unique field id give [ID, Name, Age].
	 */
	public List<BaseField> getSelectFieldList() {
		if (BeanUtils.isNotEmpty(selectFieldList)) return selectFieldList;

		selectFieldList = new ArrayList<>();
		// A tree display field takes precedence: when it is present, displayFieldList is ignored
		// entirely.
		if (BeanUtils.isNotEmpty(treeDisplayField)) {
			String idKey = treeDisplayField.getIdKey();
			if (BeanUtils.isEmpty(idKey)) {
				throw new FieldException("树型展示字段id字段名为空！");
			}

			String pidKey = treeDisplayField.getPidKey();
			if (BeanUtils.isEmpty(pidKey)) {
				throw new FieldException("树型展示字段pid字段名为空！");
			}

			String nameKey = treeDisplayField.getNameKey();
			if (BeanUtils.isEmpty(nameKey)) {
				throw new FieldException("树型展示字段文本字段名为空！");
			}

			BaseField baseField = new BaseField();
			baseField.setName(idKey);
			selectFieldList.add(baseField);

			// List.remove drops an entry equal to the new field by BaseField equality, and the new
			// field is then appended at the end; the case-insensitive name check from repeat is
			// not used for the three tree keys.
			baseField = new BaseField();
			baseField.setName(pidKey);
			selectFieldList.remove(baseField);
			selectFieldList.add(baseField);

			baseField = new BaseField();
			baseField.setName(nameKey);
			selectFieldList.remove(baseField);
			selectFieldList.add(baseField);

		} else if (BeanUtils.isNotEmpty(displayFieldList)) {

			//去掉重复
			List<BaseField> repeat = repeatDisplayField(displayFieldList, selectFieldList);
			// Only display fields whose names are absent are added; duplicates within
			// displayFieldList itself are kept, because repeat compares only against the existing
			// list.
			selectFieldList.addAll(repeat);

		}

		// Query, result and unique fields are merged in this order, so an earlier source wins when
		// two share a name that differs only in case.
		if (BeanUtils.isNotEmpty(queryFieldList)) {
			//去掉重复
			List<BaseField> repeat = repeatQuery(queryFieldList, selectFieldList);
			selectFieldList.addAll(repeat);
		}
		if (BeanUtils.isNotEmpty(resultFieldList)) {
			//去掉重复
			List<BaseField> repeat = repeatResult(resultFieldList, selectFieldList);
			selectFieldList.addAll(repeat);
		}

		// The single-field repeat returns null when the name is already selected, which is why the
		// result is checked before adding.
		if (BeanUtils.isNotEmpty(uniqueField)) {
			BaseField baseField = repeat(selectFieldList, uniqueField);
			if (BeanUtils.isNotEmpty(baseField)) {
				selectFieldList.add(baseField);
			}
		}

		return selectFieldList;
	}
	
	/**
	 * Same build as the no-argument version, except that query fields are skipped when
	 * filterQueryField is true. A null flag throws NullPointerException on unboxing, but only if
	 * queryFieldList is non-empty, because the && check stops before the flag otherwise. The flag
	 * has no effect once the cache is filled, so a list built earlier by the other overload is
	 * returned unchanged.
	 */
	public List<BaseField> getSelectFieldList(Boolean filterQueryField) {
		if (BeanUtils.isNotEmpty(selectFieldList)) return selectFieldList;

		selectFieldList = new ArrayList<>();
		if (BeanUtils.isNotEmpty(treeDisplayField)) {
			String idKey = treeDisplayField.getIdKey();
			if (BeanUtils.isEmpty(idKey)) {
				throw new FieldException("树型展示字段id字段名为空！");
			}

			String pidKey = treeDisplayField.getPidKey();
			if (BeanUtils.isEmpty(pidKey)) {
				throw new FieldException("树型展示字段pid字段名为空！");
			}

			String nameKey = treeDisplayField.getNameKey();
			if (BeanUtils.isEmpty(nameKey)) {
				throw new FieldException("树型展示字段文本字段名为空！");
			}

			BaseField baseField = new BaseField();
			baseField.setName(idKey);
			selectFieldList.add(baseField);

			baseField = new BaseField();
			baseField.setName(pidKey);
			selectFieldList.remove(baseField);
			selectFieldList.add(baseField);

			baseField = new BaseField();
			baseField.setName(nameKey);
			selectFieldList.remove(baseField);
			selectFieldList.add(baseField);

		} else if (BeanUtils.isNotEmpty(displayFieldList)) {

			//去掉重复
			List<BaseField> repeat = repeatDisplayField(displayFieldList, selectFieldList);
			selectFieldList.addAll(repeat);

		}

		// The empty check runs first, so the flag is only unboxed when there are query fields to
		// merge.
		if (BeanUtils.isNotEmpty(queryFieldList) && !filterQueryField) {
			//去掉重复
			List<BaseField> repeat = repeatQuery(queryFieldList, selectFieldList);
			selectFieldList.addAll(repeat);
		}
		if (BeanUtils.isNotEmpty(resultFieldList)) {
			//去掉重复
			List<BaseField> repeat = repeatResult(resultFieldList, selectFieldList);
			selectFieldList.addAll(repeat);
		}


		if (BeanUtils.isNotEmpty(uniqueField)) {
			BaseField baseField = repeat(selectFieldList, uniqueField);
			if (BeanUtils.isNotEmpty(baseField)) {
				selectFieldList.add(baseField);
			}
		}

		return selectFieldList;
	}

	/**
	 * The fields are copied into a List<BaseField> because a List<QueryField> cannot be passed
	 * where List<BaseField> is expected. The same holds for the display and result variants below.
	 */
	private List<BaseField> repeatQuery(List<QueryField> queryFieldList, List<BaseField> list2) {
		List<BaseField> list1 = new ArrayList<>();
		list1.addAll(queryFieldList);
		return repeat(list1, list2);
	}


	private List<BaseField> repeatDisplayField(List<DisplayField> displayFieldList, List<BaseField> list2) {
		List<BaseField> list1 = new ArrayList<>();
		list1.addAll(displayFieldList);
		return repeat(list1, list2);
	}


	private List<BaseField> repeatResult(List<ResultField> resultFieldList, List<BaseField> list2) {
		List<BaseField> list1 = new ArrayList<>();
		list1.addAll(resultFieldList);
		return repeat(list1, list2);
	}


	/**
	 * 去除重复
	 *
	 * @param list1 待加入的字段
	 * @param list2 已有的字段
	 * @return list1中名称（忽略大小写）不在list2中的字段
	 */
	private List<BaseField> repeat(List<BaseField> list1, List<BaseField> list2) {
		// Builds a new list, so neither input is modified; the caller decides whether to append
		// the result.
		List<BaseField> list = new ArrayList<>();
		for (BaseField field1 : list1) {
			boolean flag = true;
			// Linear scan for each candidate, so the cost is the product of the two list sizes.
			for (BaseField field2 : list2) {
				// If an existing field has a null name this throws NullPointerException. A null
				// candidate name never matches, because equalsIgnoreCase(null) is false, so that
				// candidate is kept.
				if (field2.getName().equalsIgnoreCase(field1.getName())) {
					flag = false;
					break;
				}
			}
			// Example: existing [ID] with candidates [id, Name, name] returns [Name, name]; only
			// id is dropped.
			if (flag) {
				list.add(field1);
			}
		}
		return list;
	}

	/**
	 * Returns f itself when its name is new, or null when a field in the list matches ignoring
	 * case. If f has a null name, a NullPointerException is thrown as soon as the list is
	 * non-empty.
	 */
	private BaseField repeat(List<BaseField> list1, BaseField f) {
		for (BaseField field1 : list1) {
			if (f.getName().equalsIgnoreCase(field1.getName())) {
				return null;
			}
		}
		return f;
	}

}
