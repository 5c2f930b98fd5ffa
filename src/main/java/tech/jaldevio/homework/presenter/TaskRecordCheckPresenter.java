/*
 * Loads the homework record list for the caller's params and hands it to an IApiView. The request
 * runs on io, and the Result code is checked on the main thread. Unlike its sibling presenters, it
 * keeps no Context field, and the caller supplies one on each call.
 */
package tech.jaldevio.homework.presenter;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import tech.jaldevio.homework.api.ApiManager;
import tech.jaldevio.homework.api.ApiService;
import tech.jaldevio.homework.api.ObserverSub;
import tech.jaldevio.homework.ben.TaskRecordBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class TaskRecordCheckPresenter extends BasePresenter {

    private final IApiView mView;
    /**
     * Taken from the ApiManager singleton in the constructor and reused for every call.
     */
    private ApiService mApiService;

    public TaskRecordCheckPresenter(IApiView view) {
        this.mView =  view;
        this.mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * The anonymous observer captures context and uses it only if the response code is 4001. It
     * must still be usable when the response arrives on the main thread, which can be well after
     * this method returns.
     */
    public void taskRecordClassCheck(Map<String, String> params, Context context) {
        mApiService
                .taskRecordClassCheck("https://test.homework.example/api/" + "v1..homework/gethomeworkrecord.html?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<List<TaskRecordBen>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<List<TaskRecordBen>> result) {
                        if (result.getCode() == 2000) {
                            // The payload is a List of TaskRecordBen passed through unchanged, so
                            // an empty list still goes to onRequestSuccess.
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            dialogInvalid(context);
                        } else {
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // ObserverSub's error message reaches the view through the same callback
                        // as server failure messages.
                        mView.onRequestFail(message);
                    }
                });
    }
}
