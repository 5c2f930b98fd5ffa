/*
 * Sends the map's fields to the getFinish endpoint and hands the returned FractionBen to an
 * IApiView. Like DicWorkCheckPresenter, it takes its Context once in the constructor rather than
 * on each call. The request runs on the IO scheduler and its result is handled on the Android main
 * thread: code 2000 is success, 4001 shows the invalid-account dialog, and any other code is a
 * failure carrying the server message.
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
import tech.jaldevio.homework.ben.FractionBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class FractionCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;
    /**
     * Kept from the constructor for the presenter's life; it is read only when a reply has code
     * 4001.
     */
    private Context mContext;

    public FractionCheckPresenter(IApiView iApiView, Context context) {
        mView = iApiView;
        mContext = context;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * Each call issues a new request with the given map; there is no check for a request already
     * in flight.
     */
    public void getFinish(Map<String, String> map) {
        // The URL joins the fixed endpoint with UrlEncryptionUtils.getParameter(), computed afresh
        // per call.
        mApiService.getFinish("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..speak/finishhomework.html?" + UrlEncryptionUtils.getInstance().getParameter(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<FractionBen>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<FractionBen> ben) {
                        // Only 2000 passes data to the view; the FractionBen is handed over as
                        // received.
                        if (ben.getCode() == 2000) {
                            mView.onRequestSuccess(ben.getData());
                        } else if (ben.getCode() == 4001) {
                            dialogInvalid(mContext);
                        } else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures arrive as a message and go to onRequestFail unchanged.
                        mView.onRequestFail(message);
                    }

                });
    }
}
