import com.lc.ibps.api.form.sql.model.BaseField;
import com.lc.ibps.api.form.sql.model.DisplayField;
import com.lc.ibps.api.form.sql.model.QueryField;
import com.lc.ibps.api.form.sql.model.ResultField;
import com.lc.ibps.api.form.sql.model.SqlEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a SqlEntity with display, query and result fields, some names repeating in another
 * case, and a unique field, then prints the names that getSelectFieldList() picks, one a line.
 */
public class SelectFields {

	public static void main(String[] args) throws Exception {
		SqlEntity sqlEntity = new SqlEntity();
		sqlEntity.setDisplayFieldList(fields(DisplayField.class, "ID", "Name"));
		sqlEntity.setQueryFieldList(fields(QueryField.class, "name", "age"));
		sqlEntity.setResultFieldList(fields(ResultField.class, "AGE", "score"));
		BaseField uniqueField = new BaseField();
		uniqueField.setName("tenant_id");
		sqlEntity.setUniqueField(uniqueField);

		for (BaseField field : sqlEntity.getSelectFieldList()) {
			System.out.println(field.getName());
		}
	}

	private static <T extends BaseField> List<T> fields(Class<T> type, String... names) throws Exception {
		List<T> list = new ArrayList<>();
		for (String name : names) {
			T field = type.getDeclaredConstructor().newInstance();
			field.setName(name);
			list.add(field);
		}
		return list;
	}

}
