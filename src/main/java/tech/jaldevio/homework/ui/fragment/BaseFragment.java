/*
 * Gives each page a fixed creation order in onCreateView: inflate the layout whose id the subclass
 * returns, bind its views, store the context, build a wait dialog, then call init, setUpView and
 * setUpData in that order. All of this repeats on every view creation, so each hook sees bound
 * views and a ready dialog, and subclass setup runs again when the view is recreated. Also offers
 * helpers that load rounded images and that show or hide the wait dialog.
 */
package tech.jaldevio.homework.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import io.reactivex.annotations.Nullable;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ui.dialog.WaitDialog;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.GlideRoundTransform;

public abstract class BaseFragment extends Fragment {

    /***
     *
     * 提供 抽象方法  setLayoutResourceID 获取布局id
     * setUpView()   处理view 的一些处理之类的
     * setUpData()    请求数据进行展示之类的逻辑处理
     */

    private Context mContext;
    public Dialog waitDialog;
    public View mContentView;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        ButterKnife.bind(this, mContentView);
        // This stays null until the first view is created, so getMContext returns null before
        // then.
        mContext = getContext();
        waitDialog = new WaitDialog().loadDialog(mContext);
        init();
        setUpView();
        setUpData();

        return mContentView;
    }


    /**
     * 在其他的初始化之前进行其他的操作
     */
    protected void init() {
    }

    public View getContentView() {
        return mContentView;
    }


    public Context getMContext() {
        return mContext;
    }

    protected abstract int setLayoutResourceID();

    /**
     * 初始化View
     */
    protected abstract void setUpView();

    /**
     * 初始化数据
     */
    protected abstract void setUpData();

    /**
     * Uses the shared default placeholder; the overload below takes one chosen by the caller.
     */
    public void setImage(String path, ImageView imageView) {
        GlideApp.with(this).load(path).placeholder(R.mipmap.place).fitCenter()
                .transform(new GlideRoundTransform(getMContext(), 2))
                .into(imageView);
    }

    public void setImage(int placeholder, String path, ImageView imageView) {
        GlideApp.with(this).load(path).placeholder(placeholder).fitCenter()
                .transform(new GlideRoundTransform(getMContext(), 2))
                .into(imageView);
    }

    public void show() {
        // waitDialog is set only in onCreateView, so show and dismiss need the view to have been
        // created.
        waitDialog.show();
    }

    public void dismiss() {
        waitDialog.dismiss();
    }
}
