/*
 * Sends the map to the changeclassCheck endpoint and reports the reply to an IApiView, handing
 * over whatever untyped data the server returned. The request is subscribed on the IO scheduler
 * and observed on the Android main thread. Code 2000 goes to onRequestSuccess, code 4001 opens the
 * invalid-account dialog, and any other code goes to onRequestFail.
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
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class ChangeClassCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;

    public ChangeClassCheckPresenter(IApiView iApiView) {
        mView = iApiView;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * The context is held by the callback until the reply arrives and is used only for the 4001
     * dialog.
     */
    public void changeclassCheck(Map<String, String> map, final Context mContext){
        // Subscribing right away means each call starts a new request; the query string after '?'
        // comes from UrlEncryptionUtils.getParameter().
        mApiService.changeclassCheck("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..student/changeclass.html?"+UrlEncryptionUtils.getInstance().getParameter(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Object> ben) {
                        // With Result<Object> the data is not typed here, so the view has to cast
                        // it itself.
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
                        // A failed call reaches the view through the same onRequestFail as a
                        // rejected reply, so the view sees only the message text.
                        mView.onRequestFail(message);
                    }

                });
    }
}
