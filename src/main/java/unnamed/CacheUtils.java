package unnamed;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Cache locations of the app and the size of what they hold.
 */
public class CacheUtils {

    /** The app's files folder; the rn, h5 and i18n caches sit under it. */
    public static String getBaseDir() {
        return AppServices.getContext().getFilesDir().getAbsolutePath();
    }

    /** The app's cache folder. */
    public static String getDefaultDir() {
        return AppServices.getContext().getCacheDir().getAbsolutePath();
    }

    /** Total size of the folders, e.g. "0 B", "12.0 KB", "1.5 MB". Missing folders count 0. */
    public static String computeSize(List<String> dirs) {
        long size = 0;
        for (String dir : dirs) {
            size += sizeOf(new File(dir));
        }
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024.0);
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1f GB", size / (1024.0 * 1024 * 1024));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
