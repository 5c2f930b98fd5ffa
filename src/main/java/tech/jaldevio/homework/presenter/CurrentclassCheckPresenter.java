/*
 * Fetches the current-class data for the fields in the map and hands the CurrentclassBen to an
 * IApiView. The request runs on the IO scheduler and the callbacks run on the Android main thread.
 * The reply code decides the outcome: 2000 calls onRequestSuccess with the data, 4001 shows the
 * BasePresenter dialog, and any other code calls onRequestFail with the server message.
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
import tech.jaldevio.homework.ben.CurrentclassBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class CurrentclassCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;

    public CurrentclassCheckPresenter(IApiView iApiView) {
        mView = iApiView;
        // Taken from the ApiManager singleton, so all presenters share one ApiService.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * mContext is captured by the callback and read only when the reply code is 4001.
     */
    public void currentclassCheck(Map<String, String> map, final Context mContext) {
        // The query string from UrlEncryptionUtils.getParameter() is fetched anew for every
        // request.
        mApiService.currentclassCheck("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..student/currentclass.html?"+UrlEncryptionUtils.getInstance().getParameter(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<CurrentclassBen>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<CurrentclassBen> ben) {
                        // Codes other than 2000 and 4001 are failures, and the server's own
                        // message is what the view shows.
                        if (ben.getCode()==2000){
                            mView.onRequestSuccess(ben.getData());
                        }else if (ben.getCode()==4001){
                            dialogInvalid(mContext);
                        }else {
                            mView.onRequestFail(ben.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request reports only its message, the same way as a rejected
                        // reply.
                        mView.onRequestFail(message);
                    }

                });
    }
}
