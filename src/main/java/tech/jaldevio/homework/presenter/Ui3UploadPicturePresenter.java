/*
 * Uploads multipart parts to the user-picture endpoint and reports the outcome to an IApiView. The
 * request address is a fixed prefix followed by UrlEncryptionUtils' parameter string, and the call
 * goes out on RxJava's io scheduler. The reply code routes the data to onRequestSuccess, the
 * stored Context to the inherited dialogInvalid, or the server message to onRequestFail, and
 * transport errors also end in onRequestFail.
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

public class Ui3UploadPicturePresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    private Context mContext;

    public Ui3UploadPicturePresenter(IApiView view, Context context) {
        mView = view;
        mContext=context;
        // The service is taken once from ApiManager's shared instance, so each upload from this
        // presenter uses the stored service.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void uploadPicture(List<MultipartBody.Part> file) {
        LogUtils.info("api uploadavatar:https://www.homework-service.example/lai/laibackend/aiapp/public/index.php/api/v1.quiz/uploaduserpicture?");
        // subscribeOn puts the network call on an io thread. observeOn then moves _onNext and
        // _onError to the main thread, where calling the view is allowed.
        mApiService.uploadPicture( "https://www.homework-service.example/lai/laibackend/aiapp/public/index.php/api/v1.quiz/uploaduserpicture?"+UrlEncryptionUtils.getInstance().getParameter(),file)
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
                            // The code and server message are logged before the dialog is shown.
                            // The view itself is not notified on this path.
                            LogUtils.info("error:::api uploadavatar:code:"+ben.getCode()+"msg:"+ben.getMsg());
                            dialogInvalid(mContext);
                        }else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                        mView.onRequestFail(message);
                    }
                });
    }



}
