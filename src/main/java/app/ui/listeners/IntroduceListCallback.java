package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.IntroduceActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.IntroduceModel;

import app.adapters.IntroduceAdapter;
import app.upload.UploadCallback;

import java.util.ArrayList;

import k.b.a_2;
import k.b.b_2;
import k.b.d_2;

/**
 * Parses the introduce list response and replaces the adapter's contents with its entries.
 */
public class IntroduceListCallback implements UploadCallback {
    private final IntroduceActivity activity;
    public IntroduceListCallback(IntroduceActivity activity){this.activity = activity;}
    @Override
    public void onStart() {
        // The progress view is hidden again in onFinished, and also on a parse error.
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String response) {
        Log.e("introduce_list", response);
        try {
            d_2 jsonResponse = new d_2(response);
            // A missing "status" or "result" key, or a false status, leaves the adapter's current
            // list untouched.
            if (jsonResponse.b.containsKey("status")){
                if (jsonResponse.b("status")){
                    if (jsonResponse.b.containsKey("result")){
                        // A new list on each response, so only this response's entries reach the
                        // adapter.
                        activity.introduceModels = new ArrayList<IntroduceModel>();
                        a_2 array = jsonResponse.c("result");
                        for (int i=0;i<array.c();i++){
                            d_2 obj = array.c(i);
                            IntroduceModel model = new IntroduceModel();
                            // Absent keys leave that model field at its default.
                            if (obj.b.containsKey("id")){
                                model.setId(obj.e("id"));
                            }
                            if (obj.b.containsKey("question_title")){
                                model.setQuestion_title(obj.e("question_title"));
                            }
                            if (obj.b.containsKey("time")){
                                model.setTime(obj.e("time"));
                            }
                            if (obj.b.containsKey("video_file")){
                                model.setVideo_file(obj.e("video_file"));
                            }
                            // connected acts as a per-response flag. Only the first entry with an
                            // empty video_file gets setVideo(true), and the flag is reset once the
                            // list is built.
                            if (!activity.connected && obj.b.containsKey("video_file") && obj.e("video_file").length() == 0){
                                activity.connected = true;
                                model.setVideo(true);
                            }

                            activity.introduceModels.add(model);
                        }

                        IntroduceAdapter adapter = activity.adapter;
                        ArrayList<IntroduceModel> models = activity.introduceModels;
                        adapter.list.clear();
                        adapter.list.addAll(models);
                        adapter.notifyDataSetChanged();
                        activity.connected = false;
                    }
                }
            }
        } catch (b_2 e) {
            // After a parse error, the adapter keeps its previous contents.
            activity.progressView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinished() {
        activity.progressView.setVisibility(View.GONE);
    }
}
