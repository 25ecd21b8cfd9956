// Stand-in for the chart library's Utils (not served as a jar): reports the platform SDK level.
package a3;

import android.os.Build;

public class i_2 {

    public static int s() {
        return Build.VERSION.SDK_INT;
    }
}
