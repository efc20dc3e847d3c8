/*
 * Handles the promo-code list reply by parsing it as JSON. Only when both "result" and "status"
 * are present and status is true does it replace PromoAdapter2's static promoList with entries
 * built from the result array. It then asks the adapter to build its list. onStart and onFinished
 * do nothing.
 */
package app.adapters;

import android.util.Log;
import android.widget.Toast;

import app.upload.UploadCallback;
import com.tormevex.cbtchildnurses.webservice.responsepojo.PromoListtModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PromoResponseListener implements UploadCallback {
    public final PromoAdapter2 owner;

    public PromoResponseListener(final PromoAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject resp = new JSONObject(response);
            Log.e("promo result", response);

            // With status false or a key missing, promoList keeps its earlier contents, yet
            // setupRecyclerView below still runs on them.
            if (resp.has("result") && resp.has("status")) {
                if (resp.getBoolean("status")) {
                    if (resp.has("result")) {
                        JSONArray resutArray = resp.getJSONArray("result");
                        // Replaced rather than appended to, so an empty array leaves an empty list
                        // and setupRecyclerView shows the no-promocodes toast.
                        PromoAdapter2.promoList = new ArrayList<>();
                        for (int in = 0; in < resutArray.length(); in++) {
                            PromoListtModel.Result result = new PromoListtModel.Result();
                            JSONObject resultjson = resutArray.getJSONObject(in);
                            // Each field is copied only if present; a missing key leaves that
                            // setter uncalled.
                            if (resultjson.has("promocode_id")) {
                                result.setPromocode_id((resultjson.getString("promocode_id")));
                            }
                            if (resultjson.has("promocode")) {
                                result.setPromocode((resultjson.getString("promocode")));
                            }
                            if (resultjson.has("status")) {
                                result.setStatus((resultjson.getString("status")));
                            }
                            if (resultjson.has("user_id")) {
                                result.setUser_id((resultjson.getString("user_id")));
                            }
                            PromoAdapter2.promoList.add(result);
                        }
                        Log.d("xxx", String.valueOf(PromoAdapter2.promoList.size()));
                    }
                }
            }
            PromoAdapter2.setupRecyclerView(owner);
        }
        catch (JSONException e) {
            // A malformed reply or a non-boolean status lands here. The list is not rebuilt, and
            // the parser message is shown as a toast.
            e.printStackTrace();
            Log.d("promomsg", e.getMessage());
            Toast.makeText(PromoAdapter2.getActivity(owner), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished() {
    }
}
