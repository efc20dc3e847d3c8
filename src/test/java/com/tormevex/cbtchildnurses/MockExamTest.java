/*
 * Drives the mock-exam list against the stub server and the test billing client: which store
 * products become rows, which rows are locked behind payment, and what a tap starts. Each test
 * logs in, opens the list through openList, then acts on row 0, already open to user 1, or row 1,
 * which is not. Payment state is a static flag on BillingClient, so resetStore clears it after
 * every test. Error tests switch the backend to answer not found, then expect the NOT_FOUND toast
 * with the loader or pay dialog closed.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.activity.QuizActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapters.PromoAdapter2;

import stubserver.Model;

/** The mock-exam list: store products and prices, opening a paid quiz, the pay dialog, the store purchase, promo codes. */
public class MockExamTest extends AppTest {

    /**
     * setPaidForTest is static, so a paid flag set by one test would otherwise carry into the next
     * and unlock quiz 2 there.
     */
    @After
    public void resetStore() {
        BillingClient.setPaidForTest("mock_exam_2", false);
    }

    /** Opens the list as the home tile does and waits until the store's two products are listed. */
    private static RecyclerView openList() {
        MockExamActivity list = Robolectric.buildActivity(MockExamActivity.class).setup().get();
        RecyclerView exams = list.findViewById(R.id.rvExam);
        // Both the adapter's item count and the laid-out child count are awaited, because callers
        // index rows directly with getChildAt.
        waitFor(() -> exams.getAdapter() != null && exams.getAdapter().getItemCount() == 2 && exams.getChildCount() == 2);
        return exams;
    }

    @Test
    public void listsStoreProductsAndOpensPaidQuiz() {
        // The store does not list this quiz's product id, yet openList still waits for exactly two
        // rows. So rows follow the store's products, not the backend's quiz list.
        Model.Quiz unknownToStore = new Model.Quiz();
        unknownToStore.id = "3";
        unknownToStore.title = "Mock Exam 3";
        unknownToStore.price = "1.00";
        unknownToStore.product_id = "mock_exam_3";
        unknownToStore.time = "60";
        server.backend.quizzes.add(unknownToStore);
        logIn("1");
        RecyclerView exams = openList();

        assertEquals("Mock Exam 1", text(exams.getChildAt(0), R.id.txtTitle));
        assertEquals("£4.99", text(exams.getChildAt(1), R.id.txtAmount));
        assertTrue(exams.getChildAt(1).findViewById(R.id.layoutPayment).isShown());
        assertFalse(exams.getChildAt(0).findViewById(R.id.layoutPayment).isShown());
        // quizTimeSeconds and selectedQuizId are statics on MockExamActivity, so they are read
        // straight from the class after loading and after the tap.
        assertEquals(5400L, MockExamActivity.quizTimeSeconds);

        // Row 0 opens the quiz directly. The started intent carries the store product id as
        // QuizId, while selectedQuizId holds the backend id of the same quiz.
        exams.getChildAt(0).findViewById(R.id.rlMain).performClick();
        Intent quiz = assertStarted(QuizActivity.class);
        assertEquals("mock_exam_1", quiz.getStringExtra("QuizId"));
        assertEquals("1", MockExamActivity.selectedQuizId);
    }

    @Test
    public void unpaidQuizOpensPayDialogAndUnpaidPurchaseUnlocksNothing() {
        logIn("1");
        RecyclerView exams = openList();
        exams.getChildAt(1).findViewById(R.id.rlMain).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("Mock Exam 2", ((TextView) pay.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("£4.99", ((TextView) pay.findViewById(R.id.txtCurrency)).getText().toString());

        // With the store left unpaid, the buy flow closes the dialog but starts nothing and grants
        // no access row on the backend.
        pay.findViewById(R.id.cardBuy).performClick();
        waitFor(() -> !pay.isShowing());
        assertNull(nextStarted());
        assertTrue(server.backend.access.stream().noneMatch(a -> a.user_id.equals("1") && a.quiz_id.equals("2")));
    }

    @Test
    public void paidPurchaseUnlocksQuizAndOpensIt() {
        // Set before the list opens, so the purchase started by the buy card comes back paid.
        BillingClient.setPaidForTest("mock_exam_2", true);
        logIn("1");
        RecyclerView exams = openList();
        exams.getChildAt(1).findViewById(R.id.rlMain).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardBuy).performClick();
        // Access is granted on the server before the quiz starts, so the test waits for the access
        // row first and then polls for the started activity. The one-element array lets the lambda
        // keep the intent it pulled. Here QuizId is the backend id "2".
        waitFor(() -> server.backend.access.stream().anyMatch(a -> a.user_id.equals("1") && a.quiz_id.equals("2")));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(QuizActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2", started[0].getStringExtra("QuizId"));
    }

    @Test
    public void promoDialogListsCodesAndApplyingOneUnlocksTheQuiz() {
        logIn("1");
        RecyclerView exams = openList();
        exams.getChildAt(1).findViewById(R.id.rlMain).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.promocode).performClick();
        RecyclerView codes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewpromo);
        waitFor(() -> codes.getChildCount() == 1);
        assertEquals("WELCOME1", text(codes.getChildAt(0), R.id.txt_promocode));

        // Applying a code sets its status to "1" against quiz 2 and adds an access row whose
        // source is promocode. A second tap on the same code is refused with a toast.
        codes.getChildAt(0).findViewById(R.id.card_griditem).performClick();
        waitForToast("Promocode applied successfully");
        Model.PromoCode code = server.backend.promocodes.get(0);
        assertEquals("1", code.status);
        assertEquals("2", code.quiz_id);
        assertTrue(server.backend.access.stream().anyMatch(a -> a.user_id.equals("1") && a.quiz_id.equals("2")
                && a.source.equals("promocode")));

        codes.getChildAt(0).findViewById(R.id.card_griditem).performClick();
        waitForToast("Promocode already used");
    }

    @Test
    public void errorStatusIsShownAndClosesTheLoader() {
        logIn("1");
        // With the stub answering not found, the list load fails at once, so the toast must appear
        // and the loader must be dismissed.
        backendAnswersNotFound();
        MockExamActivity failed = Robolectric.buildActivity(MockExamActivity.class).setup().get();
        waitForToast(NOT_FOUND);
        assertFalse(MockExamActivity.getLoaderDialog(failed).isShowing());

        // pointAppHere restores the normal backend so the list can load. The failure is switched
        // on again just before the purchase, so only the unlock request fails.
        server.pointAppHere();
        BillingClient.setPaidForTest("mock_exam_2", true);
        RecyclerView exams = openList();
        backendAnswersNotFound();
        // Cleared so waitForToast cannot match the toast left over from the first failure.
        ShadowToast.reset();
        exams.getChildAt(1).findViewById(R.id.rlMain).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardBuy).performClick();
        waitForToast(NOT_FOUND);
        // The pay dialog is held by the list's adapter and reached through getDialog. It must be
        // closed, with no quiz started.
        assertFalse(PromoAdapter2.getDialog((PromoAdapter2) exams.getAdapter()).isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void promoDialogWithoutCodesSaysSo() {
        // For user 2, row 0 opens the pay dialog, and that user has no promo codes, so the promo
        // button only shows the empty-list toast.
        logIn("2");
        RecyclerView exams = openList();
        exams.getChildAt(0).findViewById(R.id.rlMain).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.promocode).performClick();
        waitForToast("Right now no promocodes available for you.");
    }
}
