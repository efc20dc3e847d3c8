package app.adapters;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of a dialog: it dismisses the dialog, then asks the PromoAdapter2 to reload its
 * promo codes and show its promo dialog, in that order.
 */
public class DialogCloseClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PromoAdapter2 adapter;

    public DialogCloseClickListener(PromoAdapter2 promoAdapter2, Dialog d) {
        adapter = promoAdapter2;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        adapter.loadPromoCodes();
        adapter.showPromoDialog();
    }
}
