/*
 * Asks the app-version check endpoint about an update, sending a map of options from the caller,
 * and passes the typed UpdateAppBen reply to an IApiView. The request runs on RxJava's io
 * scheduler and its results are observed on the Android main thread. The reply code routes the
 * data to onRequestSuccess, the stored Context to the inherited dialogInvalid, or the server
 * message to onRequestFail.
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
import tech.jaldevio.homework.ben.UpdateAppBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class UpdatAppCheckPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    private Context mContext;

    public UpdatAppCheckPresenter(IApiView view, Context context) {
        mView = view;
        mContext=context;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * options is handed to ApiService.updatApp unchanged, and that interface decides how its
     * entries are sent.
     */
    public void updatApp(Map<String, String> options) {
        // getParameter is called once for this log line and again for the request on the next
        // line, so the logged address comes from a separate call.
        LogUtils.info("https://www.homework-service.example/lai/laibackend/aiapp/public/index.php/api/v1.student/checkappversion.html?"+UrlEncryptionUtils.getInstance().getParameter());
        mApiService.updatApp("https://www.homework-service.example/lai/laibackend/aiapp/public/index.php/api/v1.student/checkappversion.html?"+UrlEncryptionUtils.getInstance().getParameter(),options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<UpdateAppBen>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void _onNext(Result<UpdateAppBen> ben) {
                        // 2000: success, 4001: session no longer valid
                        if (ben.getCode()==2000){
                            // Unlike in the upload presenters, the data here is typed as
                            // UpdateAppBen, but the view still receives it through the same
                            // onRequestSuccess callback.
                            mView.onRequestSuccess(ben.getData());
                        }else if (ben.getCode()==4001){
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
