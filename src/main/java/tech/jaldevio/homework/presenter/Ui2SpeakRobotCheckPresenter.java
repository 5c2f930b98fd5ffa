/*
 * Requests a Ui2SpeakRobotBean for the caller's params and reports it to an IApiView. The service
 * call is subscribed on io and the Result is observed on the main thread. Its code picks one of
 * three outcomes: success with data, dialogInvalid, or failure with the server message.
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
import tech.jaldevio.homework.ben.Ui2SpeakRobotBean;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class Ui2SpeakRobotCheckPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Stored at construction and read only by the 4001 branch of the observer.
     */
    private Context mContext;


    public Ui2SpeakRobotCheckPresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void getUi2SpeakRobot(Map<String, String> params) {
        mApiService
                .getUi2SpeakRobot("https://test.homework.example/api/" + "v1..avoid/getspeakrobot?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Ui2SpeakRobotBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Ui2SpeakRobotBean> result) {
                        // Only 2000 and 4001 are singled out, and every other code takes the
                        // onRequestFail branch with getMsg.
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
                        // Called with ObserverSub's error message, so the view's failure handler
                        // receives both server messages and error messages.
                        mView.onRequestFail(message);
                    }
                });

    }
}
