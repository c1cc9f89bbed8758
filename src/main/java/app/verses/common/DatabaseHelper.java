/*
 * Builds the path the same way the other helper does and keeps the opened database in db until
 * close. open must run first, and the copy must already exist because no create flag is passed.
 */
package app.verses.common;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens the same database file as app.verses.DatabaseHelper, through SQLCipher.
 */
public class DatabaseHelper {
    public final Context context;
    public SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void open() {
        String path = context.getDatabasePath(app.verses.DatabaseHelper.DB_NAME).getPath();
        db = SQLiteDatabase.openDatabase(path, "", null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        db.close();
    }
}
