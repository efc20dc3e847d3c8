/*
 * Click handler that hands the video it was built with to the adapter's listener, so a tap reports
 * the model its row was bound to.
 */
package app.adapters;

import android.view.View;

import com.tormevex.cbtchildnurses.webservice.responsepojo.VideoListModel;

public class VideoClickListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final VideoListModel video;

    public VideoClickListener( VideoAdapter adapter, VideoListModel video ) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick( View v ) {
        adapter.listener.onVideoSelected( video );
    }

}
