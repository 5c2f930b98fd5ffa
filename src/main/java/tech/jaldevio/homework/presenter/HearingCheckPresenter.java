/*
 * Sends the map's fields to the hearingClassCheck endpoint and hands the returned HearingBen to an
 * IApiView. The call is subscribed on the IO scheduler and observed on the Android main thread, so
 * the view callbacks and the dialog run on the UI thread. A reply with code 2000 goes to
 * onRequestSuccess, code 4001 shows the invalid-account dialog, and any other code goes to
 * onRequestFail with the server message.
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
import tech.jaldevio.homework.ben.HearingBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class HearingCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;

    public HearingCheckPresenter(IApiView iApiView) {
        mView = iApiView;
        // The shared ApiService is taken from ApiManager.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * mContext is read only inside the callback, and only when the reply code is 4001.
     */
    public void hearingClassCheck(Map<String, String> map, final Context mContext){
        // Each call appends the query string from UrlEncryptionUtils.getParameter() and starts a
        // new request.
        mApiService.hearingClassCheck("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..homework/getlistennhomework.html?"+UrlEncryptionUtils.getInstance().getParameter(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<HearingBen>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<HearingBen> ben) {
                        // A non-2000 reply with a code other than 4001 shows the server's message
                        // through onRequestFail.
                        if (ben.getCode()==2000){
                            mView.onRequestSuccess(ben.getData());
                        }else if (ben.getCode()==4001){
                            dialogInvalid(mContext);
                        }else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reach the view as a message, in the same way as rejected replies.
                        mView.onRequestFail(message);
                    }

                });
    }
}
