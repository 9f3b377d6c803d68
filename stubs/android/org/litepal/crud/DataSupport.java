// Stands in for the LitePal library (org.litepal.crud.DataSupport); a replacement kept in stubs/.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * Base class of stored models. Each subclass gets a table named after its simple class name in
 * lower case, with an autoincrement "id" column and a TEXT column per String field (the only kind
 * of field the app's models have).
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
                values.put(f.getName(), (String) f.get(this));
            }
            return db.insert(table, "id", values) != -1;
        } catch (IllegalAccessException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The row with the highest id as a new instance, or null if the table is empty or missing. */
    public static <T> T findLast(Class<T> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = ensureTable(db, modelClass, columnFields(modelClass));
        try (Cursor c = db.rawQuery("SELECT * FROM " + table + " ORDER BY id DESC LIMIT 1", null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T obj = ctor.newInstance();
            for (Field f : columnFields(modelClass)) {
                f.set(obj, c.getString(c.getColumnIndexOrThrow(f.getName())));
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + modelClass.getName(), e);
        }
    }

    /** Creates the model's table if it is missing. */
    private static String ensureTable(SQLiteDatabase db, Class<?> c, List<Field> fields) {
        String table = c.getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", ").append(f.getName()).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return table;
    }

    /** Non-static String fields declared in the model classes. */
    private static List<Field> columnFields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }
}
