/*
 * Fills the IntroduceActivity's question list from a JSON upload response. onStart shows the
 * progress view and onFinished hides it. onSuccess parses the response only when status is true
 * and result exists, rebuilds activity.introduceModels, and copies it into the adapter's list
 * before notifying it. Missing keys leave the matching model fields unset. A JSONException hides
 * the progress view and stops parsing, which leaves the adapter unchanged.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.IntroduceActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.IntroduceModel;

import app.adapters.IntroduceAdapter;
import app.upload.UploadCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceListCallback implements UploadCallback {
    private final IntroduceActivity activity;
    public IntroduceListCallback(IntroduceActivity activity){this.activity = activity;}
    @Override
    public void onStart() {
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String response) {
        // The raw response is logged at error level under the tag introduce_list before any
        // parsing.
        Log.e("introduce_list", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            if (jsonResponse.has("status")){
                if (jsonResponse.getBoolean("status")){
                    if (jsonResponse.has("result")){
                        // A fresh list replaces the old one, so entries never pile up across
                        // responses.
                        activity.introduceModels = new ArrayList<IntroduceModel>();
                        JSONArray array = jsonResponse.getJSONArray("result");
                        for (int i=0;i<array.length();i++){
                            JSONObject obj = array.optJSONObject(i);
                            IntroduceModel model = new IntroduceModel();
                            if (obj.has("id")){
                                model.setId(obj.getString("id"));
                            }
                            if (obj.has("question_title")){
                                model.setQuestion_title(obj.getString("question_title"));
                            }
                            if (obj.has("time")){
                                model.setTime(obj.getString("time"));
                            }
                            if (obj.has("video_file")){
                                model.setVideo_file(obj.getString("video_file"));
                            }
                            // unansweredMarked acts as a per-response flag. Only the first entry with an
                            // empty video_file gets setVideo(true), and the flag is reset once the
                            // list is built.
                            if (!activity.unansweredMarked && obj.has("video_file") && obj.getString("video_file").length() == 0){
                                // For video_file values "a", "", "", only the second model gets
                                // setVideo(true); the third is skipped because the flag is already
                                // set.
                                activity.unansweredMarked = true;
                                model.setVideo(true);
                            }

                            activity.introduceModels.add(model);
                        }

                        IntroduceAdapter adapter = activity.adapter;
                        ArrayList<IntroduceModel> models = activity.introduceModels;
                        // The adapter's existing list is refilled in place rather than replaced,
                        // and notifyDataSetChanged then tells the view to redraw from it.
                        adapter.introduces.clear();
                        adapter.introduces.addAll(models);
                        adapter.notifyDataSetChanged();
                        activity.unansweredMarked = false;
                    }
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first malformed value, so the progress view is hidden here.
            activity.progressView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinished() {
        activity.progressView.setVisibility(View.GONE);
    }
}
