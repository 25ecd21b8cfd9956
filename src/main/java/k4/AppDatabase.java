/*
 * Reads one page of monitored-app rows from the "apps" table of the "appmonitor" database. It
 * opens the database, creates the table if it is absent, and closes both the cursor and the
 * database before returning.
 */
package k4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the monitor watches, in the "apps" table of database "appmonitor".
 */
public class AppDatabase {

    /**
     * Created eagerly; it holds no state, since each call opens its own database.
     */
    private static final AppDatabase instance = new AppDatabase();

    public static AppDatabase getInstance() {
        return instance;
    }

    public List<AppRecord> queryRecords(Context context, int offset, int limit) {
        List<AppRecord> records = new ArrayList<>();
        SQLiteDatabase database = context.openOrCreateDatabase("appmonitor", Context.MODE_PRIVATE, null);
        // Creating the table first makes a query on a fresh install return an empty list instead
        // of failing; the alarm test calls this only to get the table made.
        database.execSQL("CREATE TABLE IF NOT EXISTS apps (id INTEGER PRIMARY KEY, packageName TEXT, type TEXT, count INTEGER)");
        // Ordering by id keeps pages stable: offset 0 with limit 1 returns the row with the lowest
        // id.
        Cursor cursor = database.rawQuery("SELECT id, packageName, type, count FROM apps ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)});
        while (cursor.moveToNext()) {
            AppRecord record = new AppRecord();
            record.id = cursor.getInt(0);
            record.packageName = cursor.getString(1);
            record.type = cursor.getString(2);
            record.count = cursor.getInt(3);
            records.add(record);
        }
        cursor.close();
        database.close();
        return records;
    }
}
