/*
 * Extends an app row with whether the app was installed (1 or 0), when it was checked, and that
 * time as text.
 */
package k4;

/**
 * A monitored app as the alarm found it: a row of LogDatabase's "logs" table.
 */
public class LogRecord extends AppRecord {
    public int installed;
    public long timestamp;
    public String dateText;
}
