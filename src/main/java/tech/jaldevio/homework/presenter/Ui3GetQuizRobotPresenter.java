/*
 * Fetches a Ui3GetQuizRobotBean for the caller's params and relays it to an IApiView. The request
 * URL is logged first and the call runs on an io thread. On the main thread, the Result code
 * selects success, dialogInvalid or failure.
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
import tech.jaldevio.homework.ben.Ui3GetQuizRobotBean;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class Ui3GetQuizRobotPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Kept for the 4001 branch, where it is the only argument to dialogInvalid.
     */
    private Context mContext;


    public Ui3GetQuizRobotPresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void getQuizRobot(Map<String, String> params) {
        // The logged URL and the sent URL each call getParameter, so they are built from two
        // independent calls.
        LogUtils.info("api url:" + "https://www.homework.example/api/" + "v1.quiz/getquizrobot?" + UrlEncryptionUtils.getInstance().getParameter());
        mApiService
                .getQuizRobot("https://www.homework.example/api/" + "v1.quiz/getquizrobot?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Ui3GetQuizRobotBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Ui3GetQuizRobotBean> result) {
                        if (result.getCode() == 2000) {
                            // On 2000 only getData is passed on, and getMsg is ignored in this
                            // branch.
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // This message comes from ObserverSub's error path rather than from a
                        // Result, so no code check precedes it.
                        mView.onRequestFail(message);
                    }
                });

    }
}
