/*
 * Holds the meter's latest download and upload speeds and two fixed-length histories. DataService
 * feeds them once a second and the screens read them. format turns a speed into the text those
 * screens show.
 */
package stats;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The meter's readings in bytes per second: the current ones and the last 300 one-second
 * readings, oldest first.
 */
public class SpeedStats {

    /**
     * Both histories always hold exactly this many readings: five minutes at one reading per
     * second.
     */
    public static final int HISTORY_SIZE = 300;

    public static Long currentDownload = 0L;
    public static Long currentUpload = 0L;
    /**
     * Starts filled with zeroes so the list is full from the beginning; add drops the oldest
     * reading before appending, keeping the size at 300.
     */
    public static List<Long> downloadHistory = new ArrayList<>(Collections.nCopies(HISTORY_SIZE, 0L));
    public static List<Long> uploadHistory = new ArrayList<>(Collections.nCopies(HISTORY_SIZE, 0L));

    public static void add(long download, long upload) {
        currentDownload = download;
        currentUpload = upload;
        downloadHistory.remove(0);
        downloadHistory.add(download);
        uploadHistory.remove(0);
        uploadHistory.add(upload);
    }

    // A speed as the screens show it: below 1024 in B/s, below 1048576 in KB/s, else in MB/s.
    public static String format(long bytesPerSecond) {
        DecimalFormat speedFormat = new DecimalFormat("#.##");
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + " B/s";
        } else if (bytesPerSecond < 1048576) {
            // At most two decimals, rounded: 1536 gives "1.5 KB/s", and 1048575 gives "1024 KB/s"
            // because 1023.999 rounds up.
            return speedFormat.format(bytesPerSecond / 1024.0) + " KB/s";
        }
        return speedFormat.format(bytesPerSecond / 1048576.0) + " MB/s";
    }
}
