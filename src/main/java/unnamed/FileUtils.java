package unnamed;

import java.io.File;

public class FileUtils {

    /** Deletes a file, or a folder with everything in it. A missing file is left alone. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
