package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.fragment.ReferFragment;
import com.tormevex.cbtchildnurses.webservice.responsepojo.ExperienceModel;

import java.util.ArrayList;

/**
 * Shows each experience option as an image with a name in a RecyclerView. Images load through
 * Glide and the name is the option's button name. A tap on a row goes through
 * ReferItemClickListener, which passes that row's button name to the ReferAction listener. The
 * list and listener are public so that click listener can read them.
 */
public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ExperienceViewHolder> {
    public ReferFragment.ReferAction listener;
    public ArrayList<ExperienceModel> experiences;

    public ExperienceAdapter(ArrayList<ExperienceModel> experiences, ReferFragment.ReferAction listener) {
        this.experiences = experiences;
        this.listener = listener;
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience, parent, false);
        ExperienceViewHolder experienceViewHolder = new ExperienceViewHolder(view);
        // The click listener is attached once, when the holder is made, and finds its row from the
        // holder's position at tap time, so rebinding a holder to another row needs no new
        // listener.
        experienceViewHolder.itemView.setOnClickListener(new ReferItemClickListener(this, experienceViewHolder));
        return experienceViewHolder;
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder holder, int position) {
        // Glide is given the application context, so the image load is not tied to the lifecycle
        // of the screen; centerCrop fills the ImageView and trims what overflows.
        Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(experiences.get(position).getImage_url())
                .centerCrop()
                .into(holder.getImageView());

        // The button name shown here is the same string the click listener submits.
        holder.getNameView().setText(experiences.get(position).getButton_name());
    }

    @Override
    public int getItemCount() {
        return experiences.size();
    }

    public class ExperienceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView imageView;

        public ExperienceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtName);
            imageView = itemView.findViewById(R.id.imgExp);
        }

        public TextView getNameView() {
            return nameView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
