// Stand-in of the BASIC-to-Java Android runtime's SQL library: a wrapper of Android's own SQLiteDatabase.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		setObject(SQLiteDatabase.openDatabase(new File(dir, fileName).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
	}
	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}
	public void ExecNonQuery2(String statement, List args) {
		getObject().execSQL(statement, args.getObject().toArray());
	}
	public Cursor ExecQuery(String query) {
		return ExecQuery2(query, null);
	}
	public Cursor ExecQuery2(String query, String[] args) {
		return getObject().rawQuery(query, args);
	}
	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}
	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor cursor = ExecQuery2(query, args);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}
		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}
		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}
		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}
		public void Close() {
			getObject().close();
		}
	}
}
