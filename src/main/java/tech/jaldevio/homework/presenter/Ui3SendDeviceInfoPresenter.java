/*
 * Sends the caller's device info params and reports the outcome to an IApiView, with the Result
 * payload typed as plain Object. Only the path is logged before the call. On the main thread, the
 * code chooses success, a logged dialogInvalid, or failure.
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
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class Ui3SendDeviceInfoPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Used only in the 4001 branch.
     */
    private Context mContext;


    public Ui3SendDeviceInfoPresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void sendDeviceInfo(Map<String, String> params) {
        // The log line stops at the '?' and leaves out the generated parameters, while the request
        // below includes them.
        LogUtils.info("api senddeviceinfo:" + "https://www.homework.example/api/" + "v1.quiz/senddeviceinfo?");
        mApiService
                .sendDeviceInfo("https://www.homework.example/api/" + "v1.quiz/senddeviceinfo?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Object> result) {
                        if (result.getCode() == 2000) {
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            // For 4001 the code and message are logged before dialogInvalid runs.
                            // For example, a 4001 response with msg "x" logs "error:::api
                            // sendDeviceInfo:code:4001msg:x", with no separator before msg.
                            LogUtils.info("error:::api sendDeviceInfo:code:" + result.getCode() + "msg:" + result.getMsg());
                            dialogInvalid(mContext);
                        } else {
                            // Any other code passes the server message to the view.
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Error messages from ObserverSub share this failure callback with server
                        // messages.
                        mView.onRequestFail(message);
                    }
                });

    }
}
