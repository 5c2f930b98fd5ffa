/*
 * Requests app version data by sending the caller's params and passes the UpdateAppBen back to an
 * IApiView. The full request URL is logged before the call. On the main thread, the response code
 * chooses between onRequestSuccess, dialogInvalid and onRequestFail.
 */
package tech.jaldevio.homework.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tech.jaldevio.homework.api.ApiManager;
import tech.jaldevio.homework.api.ApiService;
import tech.jaldevio.homework.api.ObserverSub;
import tech.jaldevio.homework.ben.UpdateAppBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class Ui3AppUpdatePresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Used only when the response code is 4001, as the argument to dialogInvalid.
     */
    private Context mContext;


    public Ui3AppUpdatePresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        // Resolved once from ApiManager, and every updatApp call shares this instance.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void updatApp(Map<String, String> params) {
        // getParameter is called once here for the log and again for the request, so the logged
        // query and the sent one come from two separate calls.
        LogUtils.info("https://www.homework.example/api/" + "v1.quiz/getappversion?" + UrlEncryptionUtils.getInstance().getParameter());
        // params is sent next to the generated query string. Subscription is on io and delivery
        // is on the main thread.
        mApiService
                .updatApp("https://www.homework.example/api/" + "v1.quiz/getappversion?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<UpdateAppBen>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<UpdateAppBen> result) {
                        if (result.getCode() == 2000) {
                            // Nothing here compares versions; the UpdateAppBen goes to the view
                            // unchanged.
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Error messages from ObserverSub end in the same onRequestFail as codes
                        // other than 2000 and 4001.
                        mView.onRequestFail(message);
                    }
                });

    }
}
