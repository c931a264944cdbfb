package free.makeup.youcam.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects the saved images that the grid and the full-screen pager show, in one shared list.
 */
class ImageScanner
{
    /**
     * Shared by the grid and the pager. collectImages only appends, so scanning the same folder
     * twice lists each file twice.
     */
    static ArrayList<String> imagePaths = new ArrayList<String>();

    /**
     * Adds the path of every png, jpg and jpeg file in dir, sorted by name; a missing or empty
     * folder adds nothing.
     */
    static void collectImages(File dir)
    {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is missing or not a directory, or on an I/O error.
        if (files == null)
        {
            return;
        }
        // File sorts by path name, so the list follows name order within dir.
        Arrays.sort(files);
        for (File file : files)
        {
            // Lower-cased so that endings like ".JPG" match too.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")))
            {
                imagePaths.add(file.getAbsolutePath());
            }
        }
    }
}
