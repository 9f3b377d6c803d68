// Stands in for the LitePal library (org.litepal); a replacement kept in stubs/.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database file "litepal.db". Tables are created on demand by DataSupport.
 */
public class LitePal {

    private static SQLiteOpenHelper helper;
    private static Context owner;

    /** Opens the database of context's application; a new application (a new test) gets its own. */
    public static synchronized void initialize(Context context) {
        if (helper != null && owner == context.getApplicationContext()) {
            return;
        }
        if (helper != null) {
            helper.close();
        }
        owner = context.getApplicationContext();
        helper = new SQLiteOpenHelper(owner, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made per model class on first use.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Internal: the open database, used by DataSupport. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
