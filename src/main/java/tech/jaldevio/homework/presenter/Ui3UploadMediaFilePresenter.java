/*
 * Uploads multipart parts to the record-upload endpoint and passes the result to an IApiView. The
 * call runs on the io scheduler and its results return on the Android main thread. The reply code
 * routes the data to onRequestSuccess, the stored Context to the inherited dialogInvalid, or the
 * server message to onRequestFail.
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

public class Ui3UploadMediaFilePresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    private Context mContext;

    public Ui3UploadMediaFilePresenter(IApiView view, Context context) {
        mView = view;
        mContext=context;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void upMedia(List<MultipartBody.Part> file) {
        // No log line comes before this request. The query string is the UrlEncryptionUtils
        // parameter, appended to the fixed prefix on each call.
        mApiService.upMedia("https://www.homework-service.example/lai/laibackend/aiapp/public/index.php/api/v1.quiz/uploadrecord?"+UrlEncryptionUtils.getInstance().getParameter(),file)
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
                            // getData is passed as a plain Object, so the view must cast it to
                            // whatever shape it expects from this endpoint.
                            mView.onRequestSuccess(ben.getData());
                        }else if (ben.getCode()==4001){
                            // The view gets neither callback on this path.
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
