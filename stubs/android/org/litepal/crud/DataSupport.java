// Stands in for the LitePal library (org.litepal.crud.DataSupport); a replacement kept in stubs/.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.litepal.LitePal;

/**
 * Base class of stored models. Each subclass gets a table named after its simple class name in
 * lower case, with an autoincrement "id" column and one column per stored field.
 */
public class DataSupport {

    /** Inserts this object as a new row. Returns true when the row was written. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            List<Field> fields = columnFields(getClass());
            String table = ensureTable(db, getClass(), fields);
            ContentValues values = new ContentValues();
            for (Field f : fields) {
                Object v = f.get(this);
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof Integer) {
                    values.put(name, (Integer) v);
                } else if (v instanceof Long) {
                    values.put(name, (Long) v);
                } else if (v instanceof Float) {
                    values.put(name, (Float) v);
                } else {
                    values.put(name, (Double) v);
                }
            }
            if (values.size() == 0) {
                return db.insert(table, "id", null) != -1;
            }
            return db.insert(table, null, values) != -1;
        } catch (IllegalAccessException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The row with the highest id as a new instance, or null if the table is empty or missing. */
    public static <T> T findLast(Class<T> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableName(modelClass);
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            if (!c.moveToFirst()) {
                return null;
            }
        }
        try (Cursor c = db.rawQuery("SELECT * FROM " + table + " ORDER BY id DESC LIMIT 1", null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T obj = ctor.newInstance();
            for (Field f : columnFields(modelClass)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || (c.isNull(i) && f.getType().isPrimitive())) {
                    continue;
                }
                Class<?> t = f.getType();
                if (c.isNull(i)) {
                    f.set(obj, null);
                } else if (t == String.class) {
                    f.set(obj, c.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(obj, c.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(obj, c.getLong(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(obj, c.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(obj, c.getFloat(i));
                } else {
                    f.set(obj, c.getDouble(i));
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + modelClass.getName(), e);
        }
    }

    private static String tableName(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Creates the table if missing and adds any column a newer field needs. */
    private static String ensureTable(SQLiteDatabase db, Class<?> c, List<Field> fields) {
        String table = tableName(c);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor cur = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cur.moveToNext()) {
                existing.add(cur.getString(cur.getColumnIndex("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
            }
        }
        return table;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /** Non-static, non-transient fields of supported types declared in the model classes. */
    private static List<Field> columnFields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                boolean supported = t == String.class || t == int.class || t == Integer.class
                        || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class
                        || t == double.class || t == Double.class || t == float.class || t == Float.class;
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !supported
                        || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }
}
