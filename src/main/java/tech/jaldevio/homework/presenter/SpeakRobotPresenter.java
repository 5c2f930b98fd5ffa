/*
 * Fetches a SpeakRobotBean for the caller's params and reports it to an IApiView. The request goes
 * through the shared ApiService on an io thread. On the main thread, the Result code sorts the
 * response into success, a dialogInvalid call or failure.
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
import tech.jaldevio.homework.ben.SpeakRobotBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class SpeakRobotPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Kept only to be handed to dialogInvalid when a response carries code 4001.
     */
    private Context mContext;


    public SpeakRobotPresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        // The service comes from the ApiManager singleton once, at construction, so every call on
        // this presenter reuses it.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void getSpeakRobot(Map<String, String> params) {
        mApiService
                .getSpeakRobot("https://test.homework.example/api/" + "v1..speak/getrobot?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<SpeakRobotBen>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<SpeakRobotBen> result) {
                        // Exactly one branch runs per response: 2000 gives getData to
                        // onRequestSuccess, 4001 skips the view entirely, and any other code
                        // passes getMsg to onRequestFail.
                        if (result.getCode() == 2000) {
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors surfaced by ObserverSub as a message reach the same onRequestFail
                        // used for other codes, so the view receives both through one callback.
                        mView.onRequestFail(message);
                    }
                });

    }
}
