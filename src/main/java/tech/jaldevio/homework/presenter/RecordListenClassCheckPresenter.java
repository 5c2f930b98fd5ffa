/*
 * Sends a record-listen request from a parameter map and reports the reply to an IApiView. The
 * reply data is typed only as Object, so on code 2000 the view receives getData() with no typed
 * shape. The call runs on the IO scheduler and the result is handled on the main thread. Code 4001
 * goes to dialogInvalid with the Context passed to recordlistenClassCheck, and any other code goes
 * to onRequestFail.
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

public class RecordListenClassCheckPresenter extends BasePresenter {
    private ApiService mApiService;
    private final IApiView mView;

    public RecordListenClassCheckPresenter(IApiView mView) {
        this.mView = mView;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void recordlistenClassCheck(Map<String, String> map, Context context) {
        // Unlike the student endpoints, this path goes through the homework segment. The query
        // part is rebuilt from getParameter on every call.
        mApiService.recordlistenClassCheck("https://test.homework.example/ybo/laibackend/aiapp/public/index.php/api/v1..homework/recordlisten.html?" + UrlEncryptionUtils.getInstance().getParameter(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>() {
                    @Override
                    protected void _onNext(Result<Object> ben) {
                        if (ben.getCode() == 2000) {
                            mView.onRequestSuccess(ben.getData());
                        } else if (ben.getCode() == 4001) {
                            dialogInvalid(context);
                        } else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.onRequestFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
