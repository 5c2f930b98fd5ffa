/*
 * Uploads multipart parts to the upDicWork endpoint and reports the server's untyped reply data to
 * an IApiView. Unlike the map-based presenters, this one receives its Context in the constructor
 * and keeps it for the presenter's lifetime. The upload runs on the IO scheduler and the reply is
 * handled on the Android main thread, with code 2000 as success, 4001 as the invalid-account
 * dialog, and every other code as failure.
 */
package tech.jaldevio.homework.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

import tech.jaldevio.homework.api.ApiManager;
import tech.jaldevio.homework.api.ApiService;
import tech.jaldevio.homework.api.ObserverSub;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class DicWorkCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Held for the presenter's whole life and used only for the 4001 dialog.
     */
    private Context mContext;
    public DicWorkCheckPresenter(IApiView iApiView, Context mContext) {
        mView = iApiView;
        this.mContext = mContext;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * The parts list is sent as built by the caller; nothing here checks it for emptiness.
     */
    public void upDicWork(List<MultipartBody.Part> parts){
        // The URL is the fixed endpoint plus UrlEncryptionUtils.getParameter(), and each call
        // issues a new upload.
        mApiService.upDicWork("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..homework/recorddictation.html?"+UrlEncryptionUtils.getInstance().getParameter(),parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Object> ben) {
                        // Success passes the untyped data on; the view has to cast it.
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
                        // Upload errors reach the view as a message through onRequestFail.
                        mView.onRequestFail(message);
                    }

                });
    }
}
