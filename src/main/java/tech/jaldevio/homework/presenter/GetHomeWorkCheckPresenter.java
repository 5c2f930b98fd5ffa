/*
 * Requests homework for the fields in the map and passes the resulting list of HomeworkBen to an
 * IApiView. Work is subscribed on the RxJava IO scheduler and observed on the Android main thread,
 * so the view updates happen on the UI thread. A reply with code 2000 delivers the list, code 4001
 * shows the BasePresenter dialog, and any other code or error delivers a message.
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
import tech.jaldevio.homework.ben.HomeworkBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class GetHomeWorkCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;

    public GetHomeWorkCheckPresenter(IApiView iApiView) {
        mView = iApiView;
        // Looked up once, when the presenter is built, and reused for every request.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * The context is only needed to show the dialog on code 4001.
     */
    public void gethomeworkCheck(Map<String, String> map, final Context mContext){
        // The endpoint is joined with the query string from UrlEncryptionUtils.getParameter(), and
        // the map is sent as given.
        mApiService.gethomeworkCheck("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..homework/gethomework.html?"+UrlEncryptionUtils.getInstance().getParameter(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<List<HomeworkBen>>>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<List<HomeworkBen>> ben) {
                        // The list goes to the view unchanged, so an empty homework list still
                        // counts as success.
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
                        // Any error is reported only by its message text, through the same
                        // onRequestFail as rejected replies.
                        mView.onRequestFail(message);
                    }

                });
    }
}
