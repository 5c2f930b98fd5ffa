/*
 * Uploads a caller-built list of multipart parts and reports the untyped result to an IApiView.
 * Unlike the map-based presenters, the body is a list of MultipartBody.Part. The request runs on
 * io and the response code is checked on the main thread.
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

public class Ui3UploadAudioFilePresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Stored for the 4001 branch only.
     */
    private Context mContext;


    public Ui3UploadAudioFilePresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * The caller builds each MultipartBody.Part, including its name and content. This method only
     * adds the generated query string and passes the list straight to the service.
     */
    public void uploadAudio(List<MultipartBody.Part> params) {
        mApiService
                .uploadAudio("https://www.homework.example/api/" + "v1.quiz/uploaduseraudio?" + UrlEncryptionUtils.getInstance().getParameter(),params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Object> result) {
                        if (result.getCode() == 2000) {
                            // The data is typed Object, so on 2000 the view gets an untyped
                            // payload.
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reported by ObserverSub reach the view as a message through
                        // onRequestFail.
                        mView.onRequestFail(message);
                    }
                });

    }
}
