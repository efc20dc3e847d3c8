/*
 * Opens VideoPlayActivity for the skill at the stored position, passing its video id as a
 * "VideoId" string extra.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.VideoPlayActivity;

public class SkillClickListener implements View.OnClickListener {

    public final SkillAdapter adapter;
    public final int position;

    public SkillClickListener( SkillAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick( View v ) {
        // Concatenating with "" turns the id into text whatever its type, and a null id into
        // "null".
        adapter.activity.startActivity(new Intent(adapter.activity, VideoPlayActivity.class).putExtra("VideoId", "" +adapter.skills.get( position ).getVideoId()));
    }

}
