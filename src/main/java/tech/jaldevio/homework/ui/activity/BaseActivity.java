/*
 * Common base for screens: onCreate drops the window title, registers with AppManager and keeps
 * the Context, and onDestroy calls AppManager.finishActivity after the framework's teardown. Both
 * setContentView overloads end in the View form, which also builds the waiting and loading dialogs
 * before the subclass hooks run, so those hooks can use them. It also gives subclasses title-bar
 * helpers, Glide image loading, animated navigation and a permission request that creates the app
 * folders.
 */
package tech.jaldevio.homework.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoLayoutActivity;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.manager.AppManager;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.dialog.LoadingDialog;
import tech.jaldevio.homework.ui.dialog.WaitDialog;
import tech.jaldevio.homework.utils.FileUtils;
import tech.jaldevio.homework.utils.GlideApp;

/**
 * Base of the native screens. setContentView binds the views, wires the shared title bar that the
 * layouts include (back arrow im_title_back, title say_tv_homework_name), then calls initView,
 * initData and initListener.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {

    protected Context mContext;
    /**
     * Protected so subclasses can show and dismiss it; it is built in setContentView, so it is
     * null before content is set.
     */
    protected Dialog loadingDialog;
    /**
     * Used only through waitingDialogShow and waitingDialogDismiss, which move onto the UI thread.
     */
    private Dialog waitingDialog;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content is set, which holds because subclasses call setContentView
        // after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null root and then calling the View overload routes layout ids through
        // the same binding and init steps.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        View back = findViewById(R.id.im_title_back);
        if (back != null) {
            back.setOnClickListener(v -> finishWithAnim());
        }
        // Binding runs after super.setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        // Both dialogs are recreated on each setContentView call and exist before initView,
        // initData and initListener run.
        waitingDialog = new WaitDialog().loadDialog(mContext);
        loadingDialog = new LoadingDialog().loadDialog(mContext, R.mipmap.square226205);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * The title bar: the back arrow's visibility and the title text.
     */
    protected void setTitle2(int visibility, String title) {
        // Sets the arrow through setTitle3, then the title text; a layout without the title view
        // leaves only the arrow changed.
        setTitle3(visibility);
        TextView text = findViewById(R.id.say_tv_homework_name);
        if (text != null) {
            text.setText(title);
        }
    }

    /**
     * The title bar's back arrow: View.VISIBLE or View.GONE; the screen sets the title itself.
     */
    protected void setTitle3(int visibility) {
        View back = findViewById(R.id.im_title_back);
        if (back != null) {
            back.setVisibility(visibility);
        }
    }

    /**
     * The speaking screen's title bar, whose robot list icon the screen drives itself.
     */
    protected void setTitle4(int visibility) {
        // Currently sets only the back arrow's visibility, exactly like setTitle3.
        setTitle3(visibility);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void waitingDialogShow() {
        runOnUiThread(() -> {
            // Skips showing once the activity is finishing, since a dialog cannot be shown on a
            // window that is going away.
            if (!isFinishing()) {
                waitingDialog.show();
            }
        });
    }

    public void waitingDialogDismiss() {
        runOnUiThread(() -> waitingDialog.dismiss());
    }

    public void setImage(String url, ImageView iv) {
        // Caches both source and transformed images on disk and uses the shared place image while
        // loading.
        GlideApp.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.place).fitCenter().into(iv);
    }

    public void setImage(int placeholder, String url, ImageView iv) {
        // Uses the caller's placeholder and Glide's default disk caching.
        GlideApp.with(this).load(url).placeholder(placeholder).fitCenter().into(iv);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // The transition is set right after startActivity so it applies to this switch.
        overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
    }

    protected void finishWithAnim() {
        // overridePendingTransition follows finish() so the backward animation replaces the
        // default exit.
        finish();
        overridePendingTransition(R.anim.activity_backward_enter, R.anim.activity_backward_exit);
    }

    /**
     * Once the permissions are granted, creates the app's working folders.
     */
    public void callStorager() {
        // RxPermissions emits one boolean here that is true only when all five permissions are
        // granted.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) {
                // Folders are created only on a full grant; a partial grant creates nothing.
                FileUtils.initFile(new String[]{MyApp.HIGN_WAY_FOLDER, MyApp.DATABASE_FOLDER, MyApp.DATABASE_SYC,
                        MyApp.CASERECORD_IMAGES, MyApp.PATROLRECORD_VOICES, MyApp.ERROR_LOG,
                        MyApp.HIGH_WAY_FILE_NEXT_DOWNLOAD}, true);
            }
        });
    }

    public boolean isTabletDevice(Context context) {
        // Masks out the screen-size bits; LARGE and XLARGE count as tablet, NORMAL and SMALL do
        // not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
