package tech.jaldevio.homework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Picks, takes and crops a picture for the Activity it was given. Its onActivityResult gets 160
 * for a gallery pick (the picture's Uri in the data), 161 for a camera capture (written to the
 * given file) and 162 when the crop is written to the output Uri.
 */
public class PhotoUtils {

    public static final int GALLERY_REQUEST = 160;
    public static final int CAMERA_REQUEST = 161;
    public static final int CROP_REQUEST = 162;

    private final Context mContext;

    public PhotoUtils(Context context) {
        mContext = context;
    }

    public void choseHeadImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) mContext).startActivityForResult(intent, GALLERY_REQUEST);
    }

    /**
     * Takes a picture into target, a file in the folder dir.
     */
    public void choseHeadImageFromCameraCapture(File target, String dir) {
        new File(dir).mkdirs();
        Uri output = Uri.fromFile(target);
        if (Build.VERSION.SDK_INT >= 24) {
            output = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", target);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) mContext).startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Asks the system cropper for a square crop of source, written to output.
     */
    public void cropRawPhoto(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        ((Activity) mContext).startActivityForResult(intent, CROP_REQUEST);
    }
}
