/*
 * Appends text to monitor.log in the app's files directory, opening and closing the file on every
 * call.
 */
package m4;

import com.garlenor.infosoft.internetspeed4gfast.MyApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to monitor.log in the app's files folder.
 */
public class Logger {

    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void log(String text) {
        try (FileWriter writer = new FileWriter(new File(MyApp.getInstance().getFilesDir(), "monitor.log"), true)) {
            // No newline is added, so callers end their own lines; an IOException is printed and
            // otherwise ignored.
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
