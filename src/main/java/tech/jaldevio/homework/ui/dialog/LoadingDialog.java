/*
 * Builds a full-screen, untitled dialog whose single image plays an animated GIF chosen by
 * resource id, loaded through Glide with RESOURCE disk caching.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.utils.GlideApp;

public class LoadingDialog {
    public Dialog loadDialog(Context context,Integer resourceid) {
        AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.Plane_Dialog).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // show() runs before setContentView and setLayout so the window exists when they are
        // applied; cancel() at the end then hides it, so the dialog is returned built but not
        // visible.
        alertDialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load,null);
        alertDialog.setContentView(view);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT ,WindowManager.LayoutParams.MATCH_PARENT);
        ImageView mImLoad = view.findViewById(R.id.im_load);
        // fitCenter scales the GIF to fit inside the image view while keeping its aspect ratio.
        GlideApp.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(resourceid).fitCenter().into(mImLoad);
        alertDialog.cancel();
        return  alertDialog;
    }
}
