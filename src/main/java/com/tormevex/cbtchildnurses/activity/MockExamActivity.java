package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetQuizResp;

import d.a.a.a.A;
import d.a.a.a.e_2;
import d.a.a.a.f_2;
import d.a.a.a.v;
import d.a.a.a.z;
import app.payment.ApiClient;
import app.ui.listeners.BillingSetupListener;
import app.ui.listeners.MockExamBackListener;
import app.ui.listeners.MockExamCallback;
import app.ui.listeners.MockExamNoOpListener;
import app.adapters.PromoAdapter2;
import app.base.BaseActivity;
import app.api.ApiService;
import d.g.a.k.m_2;

import java.util.List;

/**
 * Lists the user's quizzes and opens an in-app billing connection for purchases.
 */
public class MockExamActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView refreshButton;
    public RecyclerView examList;
    public Dialog loaderDialog;
    public EndQuizReceiver endQuizReceiver;
    public LinearLayoutManager layoutManager;
    public static long lastPurchaseTime = 0;
    public static String lastEndTime = "";
    public PromoAdapter2 purchaseListener = null;
    public f_2 billingClient;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    public static Dialog getLoaderDialog(MockExamActivity mockExamActivity) {
        return mockExamActivity.loaderDialog;
    }

    public static RecyclerView getExamList(MockExamActivity mockExamActivity) {
        return mockExamActivity.examList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mock_exam);

        setupViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupViews.
        unregisterReceiver(endQuizReceiver);
    }

    @Override
    public void onRestart() {
        loadExams();
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, including the first start. Without a network only
        // the message is shown and nothing loads.
        super.onResume();
        if (isNetworkAvailable(this)) {
            loaderDialog.show();
            loadExams();
        } else {
            showMessage("Please Check Your Internet Connection.");
        }
    }

    public void setupViews() {
        endQuizReceiver = new EndQuizReceiver();
        // Reloads the list whenever an "EndQuiz" broadcast arrives, and stays registered until
        // onDestroy.
        registerReceiver(endQuizReceiver, new IntentFilter("EndQuiz"));

        loaderDialog = new Dialog(this, R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);

        backButton = (ImageView) findViewById(R.id.imgBack);
        refreshButton = (ImageView) findViewById(R.id.imgRefresh);
        examList = (RecyclerView) findViewById(R.id.rvExam);

        setupRecyclerView();

        backButton.setOnClickListener(new MockExamBackListener(this));
        refreshButton.setOnClickListener(new MockExamNoOpListener(this));
    }

    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        examList.setHasFixedSize(true);
        examList.setLayoutManager(layoutManager);

    }

    public void loadExams() {
        ApiClient.create(ApiService.class)
                .getQuiz(m_2.a("UserId", "") + "")
                .a(new MockExamCallback(this));
    }

    /**
     * Builds a new billing client and reports the setup result through BillingSetupListener.
     * purchaseListener must be set before the call, because it starts as null and a null value
     * throws.
     */
    public void startBillingConnection(PromoAdapter2 adapter, List<GetQuizResp.Result> results) {
        PromoAdapter2 listener = this.purchaseListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // The purchases listener passed here is the purchaseListener field, not the adapter
        // argument.
        billingClient = new v(this, 0, 0, true, listener);
        f_2 createdClient = billingClient;
        BillingSetupListener setupListener = new BillingSetupListener(this, results, adapter);

        // Connects the billing client to the Play Store service and reports the setup result
        v client = (v) createdClient;
        z setupResult;
        // A client that already has a valid connection skips setup and reports right away.
        if (client.b()) {
            d.a.a.b.a_2.b("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = A.l;
        } else {
            int state = client.a;
            if (state == 1) {
                d.a.a.b.a_2.c("BillingClient", "Client is already in the process of connecting to billing service.");
                setupResult = A.d_4;
            } else if (state == 3) {
                d.a.a.b.a_2.c("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = A.m;
            } else {
                // With 1 stored here, a repeat check on this client takes the "already connecting"
                // branch above.
                client.a = 1;
                e_2 manager = client.d_4;
                e_2.a_2 receiver = manager.b;
                Context context = manager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag keeps the purchases-updated receiver from being registered twice.
                if (!receiver.b) {
                    context.registerReceiver(receiver, filter);
                    receiver.b = true;
                }
                d.a.a.b.a_2.b("BillingClient", "Starting in-app billing setup.");
                client.i = client.new a_2(setupListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // Limits resolution to the Play Store package. The first match is bound only if it
                // also belongs to that package and has a class name.
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ResolveInfo info = services.get(0);
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = info.serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            // On a successful bind the method returns here without calling
                            // setupListener.a.
                            if (client.e.bindService(bindIntent, client.i, 1)) {
                                d.a.a.b.a_2.b("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        d.a.a.b.a_2.c("BillingClient", message);
                    }
                }
                // Every path that fails to bind resets the value to 0 and reports the unavailable
                // result.
                client.a = 0;
                d.a.a.b.a_2.b("BillingClient", "Billing service unavailable on device.");
                setupResult = A.c;
            }
        }
        // Reached on every path except a successful bind, so the listener hears from this method
        // at most once.
        setupListener.a(setupResult);
    }

    private final class EndQuizReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("EndQuiz")){
                loadExams();
            }
        }
    }
}
