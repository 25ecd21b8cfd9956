/*
 * Holds one row of the "apps" table, filled column by column by AppDatabase.queryRecords.
 */
package k4;

/**
 * A monitored app: a row of AppDatabase's "apps" table.
 */
public class AppRecord {
    public int id;
    public String packageName;
    public String type;
    public int count;
}
