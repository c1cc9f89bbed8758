/*
 * Makes the bundled database usable in three steps. createDatabase copies the asset into the
 * platform's database path once. openDatabase opens that copy read-write into db, and
 * closeDatabase closes it. Opening needs the copy to exist first, since no create flag is passed.
 */
package app.verses;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled database (assets/bible.db), copied into the app's storage on first use.
 */
public class DatabaseHelper {
    public static final String DB_NAME = "bible.db";
    public final Context context;
    public SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is kept as it is, so a copy made earlier is never replaced, not even by
        // a newer asset.
        if (file.exists()) {
            return;
        }
        // On a fresh install the databases directory may not exist yet, and FileOutputStream
        // cannot create it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; the try block closes
            // both streams whether or not the copy fails.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    public void openDatabase() {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        db.close();
    }
}
