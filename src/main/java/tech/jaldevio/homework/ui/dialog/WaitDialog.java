/*
 * Builds a full-screen, untitled waiting dialog that plays the fixed loading_wait GIF through
 * Glide, like LoadingDialog but without a caller-chosen image.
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

public class WaitDialog {
    public Dialog loadDialog(Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.Plane_Dialog).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Showing first lets setContentView and setLayout apply to a created window; cancel() then
        // hides it, so the dialog is returned ready but not visible.
        alertDialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait,null);
        alertDialog.setContentView(view);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT ,WindowManager.LayoutParams.MATCH_PARENT);
        ImageView mImLoad = view.findViewById(R.id.im_wait);
        // RESOURCE caching writes the decoded, transformed image to the disk cache, so later loads
        // can skip decoding.
        GlideApp.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(R.mipmap.loading_wait).fitCenter().into(mImLoad);
        alertDialog.cancel();
        return  alertDialog;
    }

}
