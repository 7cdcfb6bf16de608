import com.lc.ibps.api.form.sql.model.BaseField;
import com.lc.ibps.api.form.sql.model.DisplayField;
import com.lc.ibps.api.form.sql.model.QueryField;
import com.lc.ibps.api.form.sql.model.ResultField;
import com.lc.ibps.api.form.sql.model.SqlEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Fills a SqlEntity with display, query and result fields, some names repeating in another
 * case, and a unique field, then prints the names that getSelectFieldList() picks, one a line.
 */
public class SelectFields {

	public static void main(String[] args) {
		SqlEntity sqlEntity = new SqlEntity();
		sqlEntity.setDisplayFieldList(fields(DisplayField::new, "ID", "Name"));
		sqlEntity.setQueryFieldList(fields(QueryField::new, "name", "age"));
		sqlEntity.setResultFieldList(fields(ResultField::new, "AGE", "score"));
		BaseField uniqueField = new BaseField();
		uniqueField.setName("tenant_id");
		sqlEntity.setUniqueField(uniqueField);

		for (BaseField field : sqlEntity.getSelectFieldList()) {
			System.out.println(field.getName());
		}
	}

	private static <T extends BaseField> List<T> fields(Supplier<T> type, String... names) {
		List<T> list = new ArrayList<>();
		for (String name : names) {
			T field = type.get();
			field.setName(name);
			list.add(field);
		}
		return list;
	}

}
