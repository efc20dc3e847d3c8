/*
 * Lists purchasable quizzes, sells them through Google Play Billing and offers a separate
 * promo-code list. showPayNowDialog wires its buy button to BuyClickListener, which launches
 * billing. onPurchasesUpdated then acknowledges the purchase and calls verifyPromo, whose
 * QuizStartCallback opens the quiz. For promo codes, showPromoDialog must run before the
 * loadPromoCodes reply arrives, because PromoResponseListener fills the static promoList and calls
 * setupRecyclerView, which uses the recyclerView that dialog set. The progress dialog passed to
 * the constructor is shown by verifyPromo and dismissed by QuizStartCallback.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ApiClient;
import app.prefs.PrefUtils;
import app.upload.VimeoUploader;
import app.api.ApiService;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;
import com.tormevex.cbtchildnurses.webservice.responsepojo.PromoListtModel;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromoAdapter2 extends RecyclerView.Adapter implements PurchasesUpdatedListener {

    public Activity activity;
    /**
     * Static, so one list is shared by all instances; PromoResponseListener replaces it on each
     * successful reply and setupRecyclerView reads it.
     */
    public static ArrayList<PromoListtModel.Result> promoList = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PromoAdapter adapter;
    /**
     * Rows shown by this adapter, not assigned in this class, so getItemCount returns 0 until it
     * is set. Each entry must carry SkuDetails, which binding and the pay dialog read.
     */
    public List<GetQuizResp.Result> promos;
    /**
     * Index into promos that onPurchasesUpdated verifies after a purchase; nothing here sets it,
     * so it must be set before billing returns.
     */
    public int selectedIndex;
    /**
     * Progress dialog from the caller, distinct from the dialogs built in showPromoDialog and
     * showPayNowDialog.
     */
    public Dialog dialog;
    /**
     * When null, BuyClickListener skips billing and only closes its dialog.
     */
    public BillingClient billingClient;
    /**
     * Receives the results of the acknowledgePurchase calls made in onPurchasesUpdated.
     */
    public AcknowledgePurchaseResponseListener purchaseListener = new ResultCallbackAdapter(this);

    public PromoAdapter2(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // Static accessors used by the listener classes.
    public static Activity getActivity(PromoAdapter2 adapter) {
        return adapter.activity;
    }

    public static void loadPromoCodes(PromoAdapter2 adapter) {
        adapter.loadPromoCodes();
    }

    public static void showPromoDialog(PromoAdapter2 adapter) {
        adapter.showPromoDialog();
    }

    public static Dialog getDialog(PromoAdapter2 adapter) {
        return adapter.dialog;
    }

    public static void setupRecyclerView(PromoAdapter2 adapter) {
        adapter.setupRecyclerView();
    }

    /**
     * The text is trimmed, so message must not be null.
     */
    public void showToast(String message) {
        Toast.makeText(activity, message.trim(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return promos == null ? 0 : promos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_list, parent, false);
        PromoViewHolder exViewHolder = new PromoViewHolder(view);
        exViewHolder.container.setOnClickListener(new MockExamClickListener(this, exViewHolder));
        return exViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        PromoViewHolder holder = (PromoViewHolder) vh;
        holder.titleView.setText("" + promos.get(position).getTitle());
        holder.amountView.setText("" + promos.get(position).getSkuDetails().getPrice());
        holder.subTitleView.setText("" + promos.get(position).getTitle());
        // The pay badge is hidden when the row's price is empty or "0" or getPayment is true. For
        // example, price "0" gives GONE, while "4.99" with getPayment false gives VISIBLE. The
        // amount text comes from the SKU price, not from getPrice.
        holder.paymentLayout.setVisibility(promos.get(position).getPrice().isEmpty() ||
                promos.get(position).getPrice().equalsIgnoreCase("0") ||
                promos.get(position).getPayment()?View.GONE:View.VISIBLE);
    }

    public class PromoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView titleView;
        public TextView subTitleView;
        public TextView amountView;
        public LinearLayout paymentLayout;

        public PromoViewHolder(final View view) {
            super(view);
            container = view.findViewById(R.id.rlMain);
            titleView = view.findViewById(R.id.txtTitle);
            subTitleView = view.findViewById(R.id.txtSubTitle);
            amountView = view.findViewById(R.id.txtAmount);
            CardView cardView = view.findViewById(R.id.cardView);
            paymentLayout = view.findViewById(R.id.layoutPayment);
        }
    }

    /**
     * Shows the progress dialog, then asks the backend to verify the quiz for the stored user id;
     * a missing UserId preference sends an empty id. QuizStartCallback dismisses the dialog and
     * opens the quiz on success.
     */
    public void verifyPromo(String quizeId) {
        dialog.show();
        ApiService apiservice = ApiClient.create(ApiService.class);
        Call verifyPromoCode = apiservice.verifyPromoCode(""+PrefUtils.getString("UserId", ""), ""+quizeId);
        verifyPromoCode.enqueue(new QuizStartCallback(this,quizeId));
    }

    public final void showPromoDialog() {
        // A new local dialog that shadows the dialog field; only its recycler view is kept, in
        // recyclerView, for setupRecyclerView.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.promo_dialog);
        dialog.show();
        recyclerView = dialog.findViewById(R.id.recyclerViewpromo);
    }

    /**
     * index must be valid in promos; the buy button gets a BuyClickListener bound to that index
     * and to this dialog so the listener can close it.
     */
    public void showPayNowDialog(int index) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.paynow_dialog);
        CardView btnBuyNow = dialog.findViewById(R.id.cardBuy);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtSubTitle = dialog.findViewById(R.id.txtSubtitle);
        TextView txtCurrency = dialog.findViewById(R.id.txtCurrency);
        TextView txtPromocode = dialog.findViewById(R.id.promocode);
        txtTitle.setText("" + promos.get(index).getTitle());
        txtSubTitle.setText("" + promos.get(index).getTitle());
        txtCurrency.setText("" + promos.get(index).getSkuDetails().getPrice());
        txtPromocode.setOnClickListener(new DialogCloseClickListener(this, dialog));
        btnBuyNow.setOnClickListener(new BuyClickListener(this, index, dialog));
        dialog.show();
    }

    public final void loadPromoCodes() {
        HashMap<String, String> postDatamap = new HashMap<String, String>();
        String userid = PrefUtils.getString("UserId", "");
        String BASE_URL = ApiClient.backendUrl();
        postDatamap.put("user_id", userid);
        Log.d("user", userid);
        // The uploader object is not kept; the reply goes to PromoResponseListener, which fills
        // promoList and calls setupRecyclerView.
        VimeoUploader uploadService = new VimeoUploader(activity, BASE_URL + "get_promocode", postDatamap, new PromoResponseListener(this));
    }

    public final void setupRecyclerView() {
        // An empty list only shows a toast and leaves any earlier adapter in place. Otherwise a
        // fresh PromoAdapter over the shared promoList is attached, which needs recyclerView
        // already set by showPromoDialog.
        if (promoList.size() == 0) {
            Toast.makeText(activity, "Right now no promocodes available for you.", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new PromoAdapter(activity,promoList);
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                // A null list under OK carries nothing to handle.
                if (purchases == null) {
                    return;
                }
                for (Purchase purchase : purchases) {
                    try {
                        // Pending or unspecified purchases are skipped; only completed ones are
                        // acknowledged and verified.
                        boolean isPurchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                        if (isPurchased) {
                            if (!purchase.isAcknowledged()) {
                                String purchaseToken = purchase.getPurchaseToken();
                                AcknowledgePurchaseParams consumeParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchaseToken).build();
                                // Acknowledgement completes asynchronously through
                                // purchaseListener, and verifyPromo below does not wait for it.
                                billingClient.acknowledgePurchase(consumeParams, purchaseListener);

                            }
                            // Verification uses selectedIndex, not the purchase's own product, so
                            // every completed purchase in the list verifies the same quiz.
                            verifyPromo("" + promos.get(selectedIndex).getId());
                        }
                    } catch (Exception e) {
                        // Caught per purchase, so a failure on one entry does not stop the
                        // remaining ones.
                        e.printStackTrace();
                    }
                }
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // An already owned item is verified straight away, without acknowledging.
                verifyPromo(promos.get(selectedIndex).getId());
                return;
            // Cancellation and every other response code are ignored with no message.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return;
            default:
                return;
        }
    }
}
