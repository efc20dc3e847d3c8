package app.adapters;

import android.view.View;

/**
 * Return button on a flagged question row; it passes that row's last answer id, found from the
 * holder's current position, to the adapter's AnswerSelectListener.
 */
public class FlagReturnClickListener implements View.OnClickListener {
    final FlagListAdapter adapter;
    final FlagListAdapter.FlagViewHolder holder;

    public FlagReturnClickListener(FlagListAdapter adapter, FlagListAdapter.FlagViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelected(adapter.questions.get(holder.getAdapterPosition()).getLast_ans_id());
    }
}
