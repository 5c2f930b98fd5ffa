/*
 * Asks the server for a SpeakTaskBen built from the caller's params and relays the outcome to an
 * IApiView. It differs from SpeakRobotPresenter only in endpoint path, service method and bean
 * type, so the threading and code branching behave the same way.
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
import tech.jaldevio.homework.ben.SpeakTaskBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class SpeakTaskCheckPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Held for the life of the presenter so the 4001 branch can pass it to dialogInvalid, and no
     * other code here reads it.
     */
    private Context mContext;

    public SpeakTaskCheckPresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        // Looked up once here and reused for every getSpeakTask call.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * params goes to ApiService as a separate argument, next to the generated query string. Work
     * is subscribed on io and observed on the main thread, so view callbacks may touch UI.
     */
    public void getSpeakTask(Map<String, String> params) {
        mApiService
                .getSpeakTask("https://test.homework.example/api/" + "v1..speak/getspeakhomeworkrobot.html?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<SpeakTaskBen>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<SpeakTaskBen> result) {
                        // A 2000 code forwards getData with no check, so a null data payload still
                        // goes to onRequestSuccess.
                        if (result.getCode() == 2000) {
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            // On 4001 the view gets no callback at all; only dialogInvalid is
                            // called with the stored context.
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The message supplied by ObserverSub's error path ends at onRequestFail,
                        // like any code other than 2000 or 4001.
                        mView.onRequestFail(message);
                    }
                });
    }
}
