/*
 * Uploads multipart parts to the avatar-update endpoint and reports the outcome to an IApiView.
 * The request runs on RxJava's io scheduler and is observed on the Android main thread, so the
 * view callbacks can touch the UI. The reply code picks one of three paths: the data goes to
 * onRequestSuccess, the stored Context goes to the inherited dialogInvalid, or the server message
 * goes to onRequestFail.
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
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class Ui3UploadAvatarPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    private Context mContext;

    public Ui3UploadAvatarPresenter(IApiView view, Context context) {
        mView = view;
        mContext=context;
        // The service is fetched once here, so every later upload from this presenter reuses this
        // instance.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void uploadAvatar(List<MultipartBody.Part> file) {
        LogUtils.info("api uploadavatar:https://www.homework-service.example/lai/laibackend/aiapp/public/index.php/api/v1.quiz/updateavatar?");
        // The parameter string is read again on each call and placed after the '?', so it makes up
        // the whole query string.
        mApiService.uploadAvatar( "https://www.homework-service.example/lai/laibackend/aiapp/public/index.php/api/v1.quiz/updateavatar?"+UrlEncryptionUtils.getInstance().getParameter(),file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void _onNext(Result<Object> ben) {
                        // 2000: success, 4001: session no longer valid
                        if (ben.getCode()==2000){
                            mView.onRequestSuccess(ben.getData());
                        }else if (ben.getCode()==4001){
                            LogUtils.info("error:::api uploadavatar:code:"+ben.getCode()+"msg:"+ben.getMsg());
                            // Neither view callback runs on this path, so the view gets no
                            // completion signal from this request.
                            dialogInvalid(mContext);
                        }else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                        // Transport errors reach the view the same way as failures the server
                        // reports, as a single message string.
                        mView.onRequestFail(message);
                    }
                });
    }



}
