package app.adapters;

import android.view.View;

/**
 * Tap on an experience row; it passes that row's button name, found from the holder's current
 * position, to the adapter's ReferAction listener.
 */
public class ReferItemClickListener implements View.OnClickListener {
    final ExperienceAdapter adapter;
    final ExperienceAdapter.ExperienceViewHolder holder;

    public ReferItemClickListener(ExperienceAdapter experienceAdapter, ExperienceAdapter.ExperienceViewHolder experienceViewHolder) {
        adapter = experienceAdapter;
        holder = experienceViewHolder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.submitWithButton(adapter.experiences.get(holder.getAdapterPosition()).getButton_name());
    }
}
