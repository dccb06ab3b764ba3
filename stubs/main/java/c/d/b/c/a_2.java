/** Stand-in for a shrunken formatting helper (shrunken name c.d.b.c.a_2): readable file sizes and dates. */
package c.d.b.c;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class a_2 {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private a_2() {
    }

    /** A readable size, e.g. "1.5 MB". */
    public static String E(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }

    /** A date as "dd/MM/yyyy". */
    public static String F(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(millis));
    }
}
