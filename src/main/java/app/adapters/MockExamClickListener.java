/*
 * Decides what a tap on a mock exam row in PromoAdapter2 does. A paid exam opens either its result
 * screen or the quiz itself, with the product id as "QuizId". An unpaid exam is saved as the
 * adapter's selected index and in prefs, then the pay dialog opens for that position.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.prefs.PrefUtils;

import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.activity.QuizResultActivity;

/**
 * Click on a mock exam row. The position is looked up at click time, and every branch sets
 * MockExamActivity.selectedQuizId to the row's id first.
 */
public class MockExamClickListener implements View.OnClickListener {
    final PromoAdapter2 adapter;
    final PromoAdapter2.PromoViewHolder holder;

    public MockExamClickListener(PromoAdapter2 promoAdapter2, PromoAdapter2.PromoViewHolder holder) {
        adapter = promoAdapter2;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // getPayment() splits paid exams from unpaid ones.
        if (adapter.promos.get(holder.getAdapterPosition()).getPayment()) {
            MockExamActivity.selectedQuizId = "" + adapter.promos.get(holder.getAdapterPosition()).getId();
            // A finished mock test goes to QuizResultActivity, otherwise to QuizActivity; both get
            // the product id, not the row id stored in selectedQuizId.
            if (adapter.promos.get(holder.getAdapterPosition()).getEndMockTest()) {
                PromoAdapter2.getActivity(adapter).startActivity(new Intent(PromoAdapter2.getActivity(adapter), QuizResultActivity.class)
                        .putExtra("QuizId", "" + adapter.promos.get(holder.getAdapterPosition()).getProductId())
                );
            } else {
                PromoAdapter2.getActivity(adapter).startActivity(new Intent(PromoAdapter2.getActivity(adapter), QuizActivity.class)
                        .putExtra("QuizId", "" + adapter.promos.get(holder.getAdapterPosition()).getProductId())
                );
            }

        } else {
            // The selected index is set before the dialog opens so the adapter knows which row the
            // payment is for.
            adapter.selectedIndex = holder.getAdapterPosition();

            MockExamActivity.selectedQuizId = "" + adapter.promos.get(holder.getAdapterPosition()).getId();
            // The promo list (PromoAdapter) reads the selected quiz's id from pref "exam_id".
            PrefUtils.putString("exam_id", MockExamActivity.selectedQuizId);
            adapter.showPayNowDialog(holder.getAdapterPosition());

        }
    }
}
