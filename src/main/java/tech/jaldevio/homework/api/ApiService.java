/*
 * Declares the app's HTTP calls for Retrofit. Every method takes its target as a @Url argument, so
 * the annotations fix no path and callers pass the full or relative URL each time. Form calls send
 * the given map as url-encoded fields, and multipart calls send the given part list. Most calls
 * return an Observable of Result wrapping a reply type from the ben package; downFiles and down
 * return raw response bodies.
 */
package tech.jaldevio.homework.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import tech.jaldevio.homework.ben.AiMechanismBen;
import tech.jaldevio.homework.ben.AppPersonalLabel;
import tech.jaldevio.homework.ben.ClassDetailsBen;
import tech.jaldevio.homework.ben.CurrentclassBen;
import tech.jaldevio.homework.ben.DictationBen;
import tech.jaldevio.homework.ben.FractionBen;
import tech.jaldevio.homework.ben.HearingBen;
import tech.jaldevio.homework.ben.HomeworkBen;
import tech.jaldevio.homework.ben.NoticeBen;
import tech.jaldevio.homework.ben.PersonalinfoBen;
import tech.jaldevio.homework.ben.SpeakAdvisebypage2Ben;
import tech.jaldevio.homework.ben.SpeakAdvisebypageBen;
import tech.jaldevio.homework.ben.SpeakRobotBen;
import tech.jaldevio.homework.ben.SpeakTaskBen;
import tech.jaldevio.homework.ben.TaskRecordBen;
import tech.jaldevio.homework.ben.Ui2SpeakRobotBean;
import tech.jaldevio.homework.ben.Ui3GetQuizRobotBean;
import tech.jaldevio.homework.ben.Ui3UpdateAplBean;
import tech.jaldevio.homework.ben.UpdateAppBen;
import tech.jaldevio.homework.domain.Result;

public interface ApiService {

    /*登陆*/
    @FormUrlEncoded
    @POST
    Observable<Result<AppPersonalLabel>> loginCheck(@Url String url, @FieldMap Map<String, String> map);

    /**注册*/
    @FormUrlEncoded
    @POST
    Observable<Result<AppPersonalLabel>> registerCheck(@Url String url, @FieldMap Map<String, String> map);

    /*获取课程详情*/
    @FormUrlEncoded
    @POST
    Observable<Result<List<ClassDetailsBen>>> classDetailsCheck(@Url String url,@FieldMap Map<String, String> map);

    /**加入班级*/
    @FormUrlEncoded
    @POST
    Observable<Result<Object>> joinClassCheck(@Url String url, @FieldMap Map<String, String> map);

    /**获取精细听写任务*/
    @FormUrlEncoded
    @POST
    Observable<Result<DictationBen>> dictationCheck(@Url String url, @FieldMap Map<String, String> map);

    /**上传听写作品*/
    @Multipart
    @POST
    Observable<Result<Object >> upDicWork(@Url String url, @Part List<MultipartBody.Part> body);

    /**智能分班*/
    @FormUrlEncoded
    @POST
    Observable<Result<AiMechanismBen>> aiMechanismClassCheck(@Url String url, @FieldMap Map<String, String> map);

    /**获取上节课作业*/
    @FormUrlEncoded
    @POST
    Observable<Result<List<HomeworkBen >>> gethomeworkCheck(@Url String url, @FieldMap Map<String, String> map);

    /**点击完成作业*/
    @FormUrlEncoded
    @POST
    Observable<Result<FractionBen>> getFinish(@Url String url, @FieldMap Map<String, String> map);

    /**口语评测-获取练习录音*/
    @FormUrlEncoded
    @POST
    Observable<Result<SpeakTaskBen>> getSpeakTask(@Url String url, @FieldMap Map<String, String> map);

    /**
     * This is the same kind of form call as getSpeakTask, but it replies with a SpeakRobotBen.
     * That type holds only robot_label, lm, dict and speak_difficulty; the fuller Robot block
     * inside SpeakTaskBen is a separate type.
     */
    @FormUrlEncoded
    @POST
    Observable<Result<SpeakRobotBen>> getSpeakRobot(@Url String url, @FieldMap Map<String, String> map);

    /**上传录音文件*/
    @Multipart
    @POST
    Observable<Result<Object>> uploadAudio(@Url String url, @Part List<MultipartBody.Part> body);

    /**口语评测-结束答题接口*/
    @FormUrlEncoded
    @POST
    Observable<Result<Object>> getSharetaskfinish(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Replies with Ui3UpdateAplBean, whose only fields are the apl and ad strings. It shares
     * nothing with updatApp, which replies with UpdateAppBen.
     */
    @FormUrlEncoded
    @POST
    Observable<Result<Ui3UpdateAplBean>> updateApl(@Url String url, @FieldMap Map<String, String> map);

    /**上传图片*/
    @Multipart
    @POST
    Observable<Result<Object>> uploadPicture(@Url String url, @Part List<MultipartBody.Part> body);

    /**口语评测-获取线上练习*/
    @FormUrlEncoded
    @POST
    Observable<Result<SpeakAdvisebypageBen>> getSpeakadvisebypage(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The reply shape here is SpeakAdvisebypage2Ben, not SpeakAdvisebypageBen, so the two calls are
     * not interchangeable.
     */
    @FormUrlEncoded
    @POST
    Observable<Result<SpeakAdvisebypage2Ben>> getSpeakadvisebypage2(@Url String url, @FieldMap Map<String, String> map);

    /**口语评测*/
    @FormUrlEncoded
    @POST
    Observable<Result<Ui2SpeakRobotBean>> getUi2SpeakRobot(@Url String url, @FieldMap Map<String, String> map);

    /**答题卡*/
    @FormUrlEncoded
    @POST
    Observable<Result<HearingBen>> hearingClassCheck(@Url String url, @FieldMap Map<String, String> map);

    /**答题卡-录音结束*/
    @FormUrlEncoded
    @POST
    Observable<Result<Object>> recordnoticeCheck(@Url String url, @FieldMap Map<String, String> map);

    /**答题卡-听课记录*/
    @FormUrlEncoded
    @POST
    Observable<Result<Object>> recordlistenClassCheck(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The payload is a List of TaskRecordBen inside a single Result, so callers handle the whole
     * list as one value.
     */
    @FormUrlEncoded
    @POST
    Observable<Result<List<TaskRecordBen>>> taskRecordClassCheck(@Url String url, @FieldMap Map<String, String> map);

    /**链接个人信息*/
    @FormUrlEncoded
    @POST
    Observable<Result<PersonalinfoBen>> personalinfoCheck(@Url String url, @FieldMap Map<String, String> map);

    /*上传个人头像*/
    @Multipart
    @POST
    Observable<Result<Object>> uploadAvatar(@Url String url, @Part List<MultipartBody.Part> body);


    /*切换教室*/
    @FormUrlEncoded
    @POST
    Observable<Result<CurrentclassBen>> currentclassCheck(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Unlike currentclassCheck, which returns a CurrentclassBen, this call types its payload as
     * Object, so callers get no typed data beyond the Result wrapper.
     */
    @FormUrlEncoded
    @POST
    Observable<Result<Object>> changeclassCheck(@Url String url, @FieldMap Map<String, String> map);

    /*公益课公告*/
    @FormUrlEncoded
    @POST
    Observable<Result<List<NoticeBen>>> noticeCheck(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The payload is a plain String rather than a ben type, so whatever the server puts there
     * reaches the caller unparsed.
     */
    @FormUrlEncoded
    @POST
    Observable<Result<String>> getChangeCard(@Url String url, @FieldMap Map<String, String> map);

    /*上传设备信息*/
    @FormUrlEncoded
    @POST
    Observable<Result<Object>> sendDeviceInfo(@Url String url, @FieldMap Map<String, String> map);

    /*获取机器人信息*/
    @FormUrlEncoded
    @POST
    Observable<Result<Ui3GetQuizRobotBean>> getQuizRobot(@Url String url, @FieldMap Map<String, String> map);

    //请求app更新接口
    @FormUrlEncoded
    @POST
    Observable<Result<UpdateAppBen>> updatApp(@Url String url, @FieldMap Map<String, String> map);

    //下载apk
    @POST
    Call<ResponseBody> downFiles(@Url String url);


    @GET
    @Streaming
    Observable<ResponseBody> down(@Url String url);

    /**
     * 文件上传
     */
    @Multipart
    @POST
    Observable<Result<Object>> upLoadavatar(@Url String url, @Part List<MultipartBody.Part> body);

    /**
     * Declared exactly like upDicWork, uploadAudio, uploadPicture, uploadAvatar and upLoadavatar,
     * so only the URL the caller passes decides which upload this is.
     */
    @Multipart
    @POST
    Observable<Result<Object >> upMedia(@Url String url, @Part List<MultipartBody.Part> body);
}
