/*
 * Appends one LogRecord to the "logs" table of the same "appmonitor" database that holds "apps".
 * It creates the table on first use and closes the database after each insert.
 */
package l4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garlenor.infosoft.internetspeed4gfast.MyApp;

import k4.LogRecord;

/**
 * What each alarm found, in the "logs" table of database "appmonitor".
 */
public class LogDatabase {

    private static final LogDatabase instance = new LogDatabase();

    public static LogDatabase getInstance() {
        return instance;
    }

    public void insert(LogRecord record) {
        SQLiteDatabase database = MyApp.getInstance().openOrCreateDatabase("appmonitor", Context.MODE_PRIVATE, null);
        // The table has no primary key, so repeated checks of the same app id just add rows; the
        // bound values must keep this column order.
        database.execSQL("CREATE TABLE IF NOT EXISTS logs (id INTEGER, packageName TEXT, type TEXT, count INTEGER, installed INTEGER, timestamp INTEGER, dateText TEXT)");
        database.execSQL("INSERT INTO logs VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{record.id, record.packageName,
                record.type, record.count, record.installed, record.timestamp, record.dateText});
        database.close();
    }
}
