/*
 * Uploads multipart parts to the speak upload endpoint and reports the outcome to an IApiView. It
 * follows the same pattern as PersonalCheckPresenter: the Context is fixed at construction in
 * mContext, and upMedia takes only the parts. The upload runs on the IO scheduler and the reply is
 * handled on the main thread, where the code decides between success, dialogInvalid and failure.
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

public class SayUpMediaCheckPresenter extends BasePresenter {
    private ApiService mApiService;
    private final IApiView mView;
    private Context mContext;

    public SayUpMediaCheckPresenter(IApiView mView, Context context) {
        this.mView = mView;
        mContext = context;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void upMedia(List<MultipartBody.Part> file) {
        mApiService.upMedia("https://test.homework.example/ybo/laibackend/aiapp/public/index.php/api/v1..speak/uploadrecord.html?" + UrlEncryptionUtils.getInstance().getParameter(), file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>() {
                    @Override
                    protected void _onNext(Result<Object> ben) {
                        if (ben.getCode() == 2000) {
                            mView.onRequestSuccess(ben.getData());
                        } else if (ben.getCode() == 4001){
                            // Only this branch reads mContext, and the view gets no callback when
                            // the code is 4001.
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stream errors and rejected codes both end in onRequestFail, so the view
                        // handles them through one method.
                        mView.onRequestFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
