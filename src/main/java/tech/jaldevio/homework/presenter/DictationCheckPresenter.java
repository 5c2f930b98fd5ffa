/*
 * Sends the map's fields to the dictationCheck endpoint and hands the resulting DictationBen to an
 * IApiView. The network call is subscribed on the IO scheduler and observed on the Android main
 * thread, so the view callbacks and the dialog run on the UI thread. Code 2000 yields
 * onRequestSuccess, code 4001 opens the invalid-account dialog, and everything else yields
 * onRequestFail.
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
import tech.jaldevio.homework.ben.DictationBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class DictationCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;

    public DictationCheckPresenter(IApiView iApiView) {
        mView = iApiView;
        // The ApiService comes from ApiManager's shared instance.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * The context is used only to show the dialog on code 4001, so callers must pass one that can
     * display a dialog.
     */
    public void dictationCheck(Map<String, String> map, final Context mContext){
        // The query string from UrlEncryptionUtils.getParameter() is appended after '?' on every
        // call.
        mApiService.dictationCheck("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..homework/getdictationhomework.html?"+UrlEncryptionUtils.getInstance().getParameter(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<DictationBen>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<DictationBen> ben) {
                        // The view is told nothing on code 4001 apart from the dialog appearing.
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
                        // Error messages share onRequestFail with rejected replies.
                        mView.onRequestFail(message);
                    }

                });
    }
}
