/*
 * Requests class details for the fields in the map and passes the resulting list of
 * ClassDetailsBen to an IApiView. The network call runs on the IO scheduler and the reply is
 * handled on the Android main thread. A reply with code 2000 delivers the list, a reply with code
 * 4001 shows the invalid-account dialog, and any other reply or error delivers a message to
 * onRequestFail.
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
import tech.jaldevio.homework.ben.ClassDetailsBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class ClassDetailsCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;

    /**
     * The view is final and fixed for the presenter's life; every outcome of classDetailsCheck is
     * reported to it.
     */
    public ClassDetailsCheckPresenter(IApiView iApiView) {
        mView = iApiView;
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * Context is only needed for the dialog shown on code 4001, so it is passed per call rather
     * than stored.
     */
    public void classDetailsCheck(Map<String, String> map, final Context mContext){
        // Endpoint plus UrlEncryptionUtils.getParameter() forms the URL, and the map is sent with
        // it unchanged.
        mApiService.classDetailsCheck("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..student/classdetail.html?"+UrlEncryptionUtils.getInstance().getParameter(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<List<ClassDetailsBen>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<List<ClassDetailsBen>> ben) {
                        // The list is passed on as given, with no check for an empty result.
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
                        // The error message goes to the same callback as a non-success code.
                        mView.onRequestFail(message);
                    }

                });
    }
}
