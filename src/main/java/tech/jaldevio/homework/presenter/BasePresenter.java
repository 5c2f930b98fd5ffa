/*
 * Base class for the request presenters, holding a lazily created CompositeDisposable and the
 * dialog shown when a reply reports an invalid account.
 */
package tech.jaldevio.homework.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import tech.jaldevio.homework.ui.dialog.TextTipsDialog;

public class BasePresenter {

    private CompositeDisposable mCompositeDisposable;


    /**
     * Creates the container on first use, so a presenter that never adds a subscription allocates
     * nothing.
     */
    void addDisposable(Disposable s) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(s);
    }

    /**
     * clear() disposes every held subscription but leaves the container usable for later adds; it
     * does nothing if nothing was ever added.
     */
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Shows a tip dialog telling the user the account is no longer valid and to log in again; both
     * buttons only dismiss it.
     */
    public void dialogInvalid(Context mContext){
        TextTipsDialog textTipsDialog=new TextTipsDialog(mContext,true,
                true,"账号失效请重新登陆","","确定");
        textTipsDialog.setTipsListener(new TextTipsDialog.TipsClick() {
            @Override
            public void onTipsCancelClickListener() {
                textTipsDialog.dismiss();
            }

            @Override
            public void onTipsSureClickListener() {
                textTipsDialog.dismiss();
            }
        });
        textTipsDialog.show();
    }
}
