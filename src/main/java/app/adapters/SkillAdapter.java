/*
 * Lists skills, each with its title and a banner image that Glide loads, center-cropped, from the
 * skill's image path. Rows without a path are cleared and show a placeholder. Tapping a row opens
 * VideoPlayActivity for that skill's video through SkillClickListener.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SkilldemoResp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {

    public Activity activity;
    public List<SkilldemoResp.Result> skills;
    public DisplayMetrics metrics;

    public SkillAdapter(Activity activity, List<SkilldemoResp.Result> skills) {
        this.activity = activity;
        this.skills = skills;

        // The metrics are read once from the activity's default display at construction.
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

    }
    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skill_list, parent, false);
        return new SkillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SkillViewHolder holder, final int position) {

        // Prefixing "" shows a null title as the text "null".
        holder.titleText.setText(""+skills.get(position).getTitle());

        // getImage must not be null; an empty string takes the placeholder branch below.
        if(skills.get(position).getImage().length() > 0){
            String path= ""+skills.get(position).getImage();
            RequestBuilder<Drawable> request = Glide.with(activity).load(path);
            // Every request reuses Glide's one shared center-crop options instance.
            request.apply(RequestOptions.centerCropTransform()).into(holder.bannerImage);
        } else {
            // A recycled row drops the banner (and any load still running) of the skill it showed
            // before, and shows the layout's placeholder as a new row does.
            Glide.with(activity).clear(holder.bannerImage);
            holder.bannerImage.setImageResource(R.drawable.placeholder);
        }

        // A fresh listener on each bind keeps the captured position current after the holder is
        // recycled.
        holder.mainLayout.setOnClickListener(new SkillClickListener(this , position));
    }

    @Override
    public int getItemCount() {
        // skills must not be null; a null list throws here.
        return skills.size();
    }


    public class SkillViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;
        public TextView titleText;
        public ImageView bannerImage;

        public SkillViewHolder(View itemView) {
            super(itemView);

            mainLayout = (RelativeLayout) itemView.findViewById(R.id.rlMain);
            titleText = (TextView) itemView.findViewById(R.id.txtTitle);
            bannerImage = (ImageView) itemView.findViewById(R.id.imgBanner);
        }
    }
}
