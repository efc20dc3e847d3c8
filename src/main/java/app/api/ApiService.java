/*
 * Declares the backend calls as a Retrofit interface. Each method only builds a Call, and the
 * caller runs it with enqueue or execute and handles the reply, as UpdateProfileCallback and
 * FlagListApiCallback do. Almost every call is a form-encoded POST. Its @Field names are the exact
 * keys sent to the backend, so renaming a key changes the request, while renaming a Java parameter
 * does not. Endpoints share reply types: ForgotPassResp carries a plain status and message for
 * several actions, and LoginResp returns the user record for login, profile update and photo
 * upload. Retrofit leaves out any @Field whose value is null.
 */
package app.api;

import com.tormevex.cbtchildnurses.webservice.responsepojo.ApplyPromocode;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BackQuestionResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.EndQuizResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.FlagListResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ForgotPassResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuestionResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetResultResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetSupportResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.LoginResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.RegisterResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SkilldemoResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SubmitQuestionResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SubmitReplyResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SupportReplyResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.TipsResp;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The app's backend; paths are relative to ApiClient.backendUrl().
 */
public interface ApiService {

    /**
     * The last three fields describe the device. The device token is the stored FCM token
     * (PreferenceKeys.DEVICE_TOKEN).
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResp> login(@Field("email") String email, @Field("password") String password, @Field("device_token") String deviceToken, @Field("device_type") String deviceType, @Field("unique_id") String uniqueId);

    /**
     * Sends the profile fields plus the same three device fields as login, but its reply type is
     * RegisterResp, not LoginResp.
     */
    @FormUrlEncoded
    @POST("sign_up")
    Call<RegisterResp> signUp(@Field("name") String name, @Field("email") String email, @Field("password") String password, @Field("phone") String phone, @Field("qualification") String qualification, @Field("country") String country, @Field("device_token") String deviceToken, @Field("device_type") String deviceType, @Field("unique_id") String uniqueId);

    @FormUrlEncoded
    @POST("forgot_password")
    Call<ForgotPassResp> forgotPassword(@Field("email") String email);

    /**
     * Sends the old password along with the new one, keyed by user id. The reply has the same
     * ForgotPassResp shape as forgotPassword.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<ForgotPassResp> changePassword(@Field("user_id") String userId, @Field("password") String password, @Field("old_password") String oldPassword);

    /**
     * UpdateProfileCallback reads name, phone, qualification and country from this reply's result
     * and stores them in preferences.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<LoginResp> updateProfile(@Field("user_id") String userId, @Field("name") String name, @Field("phone") String phone, @Field("qualification") String qualification, @Field("country") String country);

    /**
     * Each map entry becomes a text part named by its key, and image is the file part.
     * UploadImageCallback reads the new photo URL from result.getProfile().
     */
    @Multipart
    @POST("upload_image")
    Call<LoginResp> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("get_quiz")
    Call<GetQuizResp> getQuiz(@Field("user_id") String userId);

    /**
     * Sends only the user and quiz ids. The promocode text itself goes to applyPromocode.
     */
    @FormUrlEncoded
    @POST("verify_promocode")
    Call<ForgotPassResp> verifyPromoCode(@Field("user_id") String userId, @Field("quiz_id") String quizId);

    /**
     * Here the exam is sent under the form key exam_id, while the other quiz calls use quiz_id.
     */
    @FormUrlEncoded
    @POST("apply_promocode")
    Call<ApplyPromocode> applyPromocode(@Field("promocode") String promocode, @Field("promocode_id") String promocodeId, @Field("exam_id") String examId, @Field("user_id") String userId);

    /**
     * Besides quiz and user, sends last_ans_id, the same key that markFlag and deleteFlag use to
     * name an answer.
     */
    @FormUrlEncoded
    @POST("show_next_quiz")
    Call<GetQuestionResp> showNextQuiz(@Field("quiz_id") String quizId, @Field("user_id") String userId, @Field("last_ans_id") String lastAnsId);

    /**
     * Records one answer. Every value, including the answer fields, is sent as a string.
     */
    @FormUrlEncoded
    @POST("save_response")
    Call<SubmitQuestionResp> saveResponse(@Field("user_id") String userId, @Field("quiz_id") String quizId, @Field("question_id") String questionId, @Field("currect") String currect, @Field("selected_ans") String selectedAns, @Field("option") String option);

    /**
     * Its reply type is BackQuestionResp, unlike getFlags and deleteFlag, which both return
     * FlagListResp.
     */
    @FormUrlEncoded
    @POST("mark_flag")
    Call<BackQuestionResp> markFlag(@Field("last_ans_id") String lastAnsId, @Field("user_id") String userId);

    /**
     * FlagListApiCallback turns this reply into the flag list.
     */
    @FormUrlEncoded
    @POST("get_flags")
    Call<FlagListResp> getFlags(@Field("user_id") String userId, @Field("quiz_id") String quizId);

    /**
     * Sends only last_ans_id, with no user or quiz id.
     */
    @FormUrlEncoded
    @POST("delete_flag")
    Call<FlagListResp> deleteFlag(@Field("last_ans_id") String lastAnsId);

    /**
     * remaining_time is a string, so the caller must format the timer value before sending it.
     */
    @FormUrlEncoded
    @POST("end_test")
    Call<EndQuizResp> endTest(@Field("quiz_id") String quizId, @Field("user_id") String userId, @Field("remaining_time") String remainingTime);

    @FormUrlEncoded
    @POST("start_test")
    Call<ForgotPassResp> startTest(@Field("user_id") String userId, @Field("quiz_id") String quizId);

    @FormUrlEncoded
    @POST("show_result")
    Call<GetResultResp> showResult(@Field("user_id") String userId, @Field("quiz_id") String quizId);

    @FormUrlEncoded
    @POST("get_educator_messages")
    Call<GetSupportResp> getEducatorMessages(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("send_educator_message")
    Call<ForgotPassResp> sendEducatorMessage(@Field("user_id") String userId, @Field("message") String message, @Field("subject") String subject);

    /**
     * Replies are looked up by support_id alone, with no user id.
     */
    @FormUrlEncoded
    @POST("get_support_replies")
    Call<SupportReplyResp> getSupportReplies(@Field("support_id") String supportId);

    @FormUrlEncoded
    @POST("submit_support_reply")
    Call<SubmitReplyResp> submitSupportReply(@Field("support_id") String supportId, @Field("message") String message);

    /**
     * Takes no parameters, so the POST carries no form fields. tipsList below works the same way.
     */
    @POST("skill_list")
    Call<SkilldemoResp> skillList();

    @POST("tips_list")
    Call<TipsResp> tipsList();
}
