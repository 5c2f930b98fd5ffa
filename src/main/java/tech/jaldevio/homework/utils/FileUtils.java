package tech.jaldevio.homework.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tech.jaldevio.homework.ui.MyApp;

/**
 * Working folders and the cropped picture.
 */
public class FileUtils {

    /**
     * Creates each path that does not exist yet: as a folder when isFolder, else as an empty file.
     */
    public static void initFile(String[] paths, boolean isFolder) {
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                continue;
            }
            if (isFolder) {
                file.mkdirs();
            } else {
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    LogUtils.error("initFile: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Writes the bitmap as MyApp.CASERECORD_IMAGES + "crop.jpg", which the callers then read.
     */
    public static void saveBitmap(Bitmap bitmap) {
        File folder = new File(MyApp.CASERECORD_IMAGES);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "crop.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.error("saveBitmap: " + e.getMessage());
        }
    }

    /**
     * Writes the stream to target, creating its folder.
     */
    public static void writeStream(InputStream in, File target) throws IOException {
        target.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
