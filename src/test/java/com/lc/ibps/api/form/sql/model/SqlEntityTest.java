/*
 * Tests how SqlEntity.getSelectFieldList builds its selected fields from the display, query,
 * result, unique and tree settings. The helpers build entities whose names overlap only in case.
 * The tests check that BaseField's case-blind equality drops repeated names, that a tree's keys
 * replace the display fields, and that an empty tree key throws FieldException. They also check
 * that a non-empty selection is kept and returned on later calls.
 */
package com.lc.ibps.api.form.sql.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.form.sql.exception.FieldException;
import com.lc.ibps.api.form.vo.DatasetTree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

public class SqlEntityTest {

	/**
	 * Both overloads; the tree branch and its key checks stand in each.
	 */
	private static final List<Function<SqlEntity, List<BaseField>>> OVERLOADS = Arrays.asList(
			SqlEntity::getSelectFieldList, sqlEntity -> sqlEntity.getSelectFieldList(false));

	/**
	 * Makes one field of the supplied kind per name, in the given order; the unique field is taken
	 * as the only element of a one-name list.
	 */
	private static <T extends BaseField> List<T> fields(Supplier<T> type, String... names) {
		List<T> list = new ArrayList<>();
		for (String name : names) {
			T field = type.get();
			field.setName(name);
			list.add(field);
		}
		return list;
	}

	/**
	 * Reduces a selection to its names, so assertions compare spelling and order and ignore the
	 * field kinds.
	 */
	private static List<String> names(List<BaseField> fields) {
		List<String> list = new ArrayList<>();
		for (BaseField field : fields) {
			list.add(field.getName());
		}
		return list;
	}

	/**
	 * Each list repeats a name from an earlier list in another case (Name/name, age/AGE), so the
	 * expected lists show which copy survives; a null uniqueName leaves the unique field unset.
	 */
	private static SqlEntity displayQueryResult(String uniqueName) {
		SqlEntity sqlEntity = new SqlEntity();
		sqlEntity.setDisplayFieldList(fields(DisplayField::new, "ID", "Name"));
		sqlEntity.setQueryFieldList(fields(QueryField::new, "name", "age"));
		sqlEntity.setResultFieldList(fields(ResultField::new, "AGE", "score"));
		if (uniqueName != null) {
			sqlEntity.setUniqueField(fields(BaseField::new, uniqueName).get(0));
		}
		return sqlEntity;
	}

	/**
	 * Also sets a display field, so its absence from the results shows that the tree keys replace
	 * the display fields.
	 */
	private static SqlEntity tree(String idKey, String pidKey, String nameKey) {
		TreeDisplayField treeDisplayField = new TreeDisplayField();
		treeDisplayField.setIdKey(idKey);
		treeDisplayField.setPidKey(pidKey);
		treeDisplayField.setNameKey(nameKey);
		SqlEntity sqlEntity = new SqlEntity();
		sqlEntity.setTreeDisplayField(treeDisplayField);
		sqlEntity.setDisplayFieldList(fields(DisplayField::new, "title"));
		return sqlEntity;
	}

	@Test
	public void selectsDisplayThenQueryResultAndUniqueNamesNotYetTaken() {
		// Query name matches display Name and result AGE matches query age, so both are dropped
		// and the first spelling stays.
		assertEquals(Arrays.asList("ID", "Name", "age", "score"),
				names(displayQueryResult(null).getSelectFieldList()));
		assertEquals(Arrays.asList("ID", "Name", "age", "score", "tenant_id"),
				names(displayQueryResult("tenant_id").getSelectFieldList()));
		// SCORE equals the result field score ignoring case, so the unique field is left out.
		assertEquals(Arrays.asList("ID", "Name", "age", "score"),
				names(displayQueryResult("SCORE").getSelectFieldList()));
	}

	@Test
	public void filterQueryFieldLeavesQueryFieldsOut() {
		// With true the query fields are skipped, so result AGE is no longer taken and appears in
		// its own spelling.
		assertEquals(Arrays.asList("ID", "Name", "AGE", "score"),
				names(displayQueryResult(null).getSelectFieldList(true)));
		assertEquals(Arrays.asList("ID", "Name", "age", "score"),
				names(displayQueryResult(null).getSelectFieldList(false)));
	}

	@Test
	public void treeKeysReplaceDisplayFieldsAndRepeatedKeyStandsLast() {
		for (Function<SqlEntity, List<BaseField>> overload : OVERLOADS) {
			assertEquals(Arrays.asList("id", "pid", "text"), names(overload.apply(tree("id", "pid", "text"))));
			// ID and id are one name ignoring case; only the later spelling is kept, and it stands
			// first.
			assertEquals(Arrays.asList("id", "text"), names(overload.apply(tree("ID", "id", "text"))));
			// The same rule keeps PID in place of pid.
			assertEquals(Arrays.asList("id", "PID"), names(overload.apply(tree("id", "pid", "PID"))));
		}
	}

	@Test
	public void emptyTreeKeyThrowsItsOwnMessage() {
		for (Function<SqlEntity, List<BaseField>> overload : OVERLOADS) {
			// A null key and an empty string are both rejected, each with its own message.
			assertEquals("树型展示字段id字段名为空！", assertThrows(FieldException.class,
					() -> overload.apply(tree(null, "pid", "text"))).getMessage());
			assertEquals("树型展示字段pid字段名为空！", assertThrows(FieldException.class,
					() -> overload.apply(tree("id", "", "text"))).getMessage());
			assertEquals("树型展示字段文本字段名为空！", assertThrows(FieldException.class,
					() -> overload.apply(tree("id", "pid", ""))).getMessage());
		}
	}

	@Test
	public void nonEmptySelectionIsSharedAndEmptyOneIsRebuilt() {
		SqlEntity sqlEntity = displayQueryResult(null);
		List<BaseField> first = sqlEntity.getSelectFieldList(true);
		sqlEntity.setDisplayFieldList(fields(DisplayField::new, "other"));
		// Neither new display fields nor the other flag value change the result: the list from the
		// first call comes back, still holding its filtered selection.
		assertSame(first, sqlEntity.getSelectFieldList());
		assertSame(first, sqlEntity.getSelectFieldList(false));
		assertEquals(Arrays.asList("ID", "Name", "AGE", "score"), names(first));

		sqlEntity = new SqlEntity();
		// An empty result is not kept, so after a display field is set the next call builds the
		// list anew.
		assertEquals(Collections.emptyList(), sqlEntity.getSelectFieldList());
		sqlEntity.setDisplayFieldList(fields(DisplayField::new, "ID"));
		assertEquals(Arrays.asList("ID"), names(sqlEntity.getSelectFieldList(false)));
	}

	@Test
	public void filledEntitySurvivesSerialization() throws Exception {
		SqlEntity sqlEntity = tree("id", "pid", "text");
		sqlEntity.setQueryFieldList(fields(QueryField::new, "age"));
		sqlEntity.setResultFieldList(fields(ResultField::new, "score"));
		// Group and sort fields are set but do not appear in the selection below.
		sqlEntity.setGroupFieldList(fields(GroupField::new, "age"));
		sqlEntity.setSortFieldList(fields(SortField::new, "score"));
		sqlEntity.setUniqueField(fields(BaseField::new, "tenant_id").get(0));
		sqlEntity.setDataSet(new DataSet());
		sqlEntity.setPage(new Page());
		sqlEntity.setDatasetFieldList(Collections.singletonList(new DatasetTree()));
		sqlEntity.setParams(Collections.singletonMap("age", 30));
		List<String> selected = names(sqlEntity.getSelectFieldList());
		// Order is tree keys, then query, then result, then the unique field.
		assertEquals(Arrays.asList("id", "pid", "text", "age", "score", "tenant_id"), selected);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(sqlEntity);
		}
		// The copy must give the same names, so every object set above has to survive Java
		// serialization.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			SqlEntity copy = (SqlEntity) in.readObject();
			assertEquals(selected, names(copy.getSelectFieldList()));
		}
	}

}
