/*
 * Sends the map's fields to the aiMechanismClassCheck endpoint and reports the reply to an
 * IApiView. The request runs on the RxJava IO scheduler and its callbacks run on the Android main
 * thread. There, the reply's code selects one of three outcomes: the AiMechanismBen data goes to
 * onRequestSuccess, the invalid-account dialog from BasePresenter is shown, or the server message
 * goes to onRequestFail.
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
import tech.jaldevio.homework.ben.AiMechanismBen;
import tech.jaldevio.homework.domain.Result;
import tech.jaldevio.homework.utils.UrlEncryptionUtils;
import tech.jaldevio.homework.view.IApiView;

public class AiMechanismCheckPresenter extends BasePresenter {
    private final IApiView mView;
    private ApiService mApiService;

    public AiMechanismCheckPresenter(IApiView iApiView) {
        mView = iApiView;
        // The shared ApiService is fetched once, when the presenter is built.
        mApiService = ApiManager.getInstance().getCommonApi();
    }

    /**
     * mContext is used only to show the dialog when the reply code is 4001.
     */
    public void aiMechanismClassCheck(Map<String, String> map, final Context mContext) {
        // The URL is the fixed endpoint plus the query string from
        // UrlEncryptionUtils.getParameter(), rebuilt per call; observing on the main thread lets
        // the callbacks update the view and show a dialog, which Android allows only on the UI
        // thread.
        mApiService.aiMechanismClassCheck("https://test.service.example/ybo/laibackend/aiapp/public/index.php/api/v1..student/getinstitutiontemplet.html?"+ UrlEncryptionUtils.getInstance().getParameter(),map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverSub<Result<AiMechanismBen>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(Result<AiMechanismBen> ben) {
                       // Only 2000 counts as success; every code other than 2000 and 4001 reaches
                       // the view as a failure carrying the server's message.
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
                        // Errors arrive here already reduced to a message and share onRequestFail
                        // with rejected replies.
                        mView.onRequestFail(message);
                    }

                });
    }
}
