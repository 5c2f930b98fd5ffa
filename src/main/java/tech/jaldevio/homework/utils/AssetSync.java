package tech.jaldevio.homework.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tech.jaldevio.homework.ui.MyApp;

/**
 * Copies the app's assets (the speech models among them) into MyApp.DATABASE_SYC, keeping their
 * folders. A file already there with the same size is left alone.
 */
public class AssetSync {

    private final AssetManager assets;

    public AssetSync(Context context) {
        assets = context.getAssets();
    }

    public void syncAssets() throws IOException {
        copy("", new File(MyApp.DATABASE_SYC));
    }

    private void copy(String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            for (String child : children) {
                copy(path.isEmpty() ? child : path + "/" + child, new File(target, child));
            }
            return;
        }
        if (path.isEmpty()) {
            return;
        }
        try (InputStream in = assets.open(path)) {
            if (target.length() == in.available()) {
                return;
            }
            FileUtils.writeStream(in, target);
        } catch (FileNotFoundException e) {
            // a name that lists nothing and does not open is an empty folder
        }
    }
}
