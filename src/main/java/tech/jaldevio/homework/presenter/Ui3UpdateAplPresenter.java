/*
 * Posts the caller's params to a fixed endpoint and returns the resulting Ui3UpdateAplBean to an
 * IApiView. The URL is logged first and the request then runs on io. On the main thread, the
 * response code selects among onRequestSuccess, dialogInvalid and onRequestFail.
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
import tech.jaldevio.homework.ben.Ui3UpdateAplBean;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class Ui3UpdateAplPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Only consulted when a response arrives with code 4001.
     */
    private Context mContext;


    public Ui3UpdateAplPresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        // Fetched from the ApiManager singleton at construction and reused by every updateApl
        // call.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    public void updateApl(Map<String, String> params) {
        // This log and the request each call getParameter, so the logged query is built separately
        // from the one sent.
        LogUtils.info("api url:"+"https://www.homework.example/api/"+"v1.base/upuserapl?" + UrlEncryptionUtils.getInstance().getParameter());
        // params is passed next to the generated query string. The call runs on io and the result
        // is delivered on the main thread.
        mApiService
                .updateApl("https://www.homework.example/api/"+"v1.base/upuserapl?" + UrlEncryptionUtils.getInstance().getParameter(),
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Ui3UpdateAplBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Ui3UpdateAplBean> result) {
                        // A 2000 response passes the bean on, while a 4001 response never reaches
                        // the view.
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
                        // Errors reported by ObserverSub arrive as a plain message and go to
                        // onRequestFail.
                        mView.onRequestFail(message);
                    }
                });

    }
}
