/*
 * Reports a finished shared task to the server and forwards the untyped result to an IApiView. The
 * caller supplies extra query text, which is appended after the generated parameters. On the main
 * thread, the response code picks success, dialogInvalid or failure.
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

public class Ui3ShareRecallPresenter extends BasePresenter {

    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Read only by the 4001 branch.
     */
    private Context mContext;


    public Ui3ShareRecallPresenter(IApiView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * url is appended verbatim after the generated parameters, so it must already be encoded and
     * carry its own separator. For url "&id=7", the query ends with the parameters followed by
     * "&id=7". A null url becomes the text "null" through string concatenation.
     */
    public void getSharetaskfinish(String url,Map<String, String> params) {
        mApiService
                .getSharetaskfinish("https://www.homework.example/api/" + "v1.quiz/sharetaskfinish?" + UrlEncryptionUtils.getInstance().getParameter()+url,
                        params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<Object> result) {
                        if (result.getCode() == 2000) {
                            // The Object data is forwarded as-is, so the view must cast it itself.
                            mView.onRequestSuccess(result.getData());
                        } else if (result.getCode() == 4001) {
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // ObserverSub's error message goes to the same callback as codes other
                        // than 2000 and 4001.
                        mView.onRequestFail(message);
                    }
                });

    }
}
