/*
 * Pages through tips in a ViewPager, one page per tip, each showing the tip's message with its
 * links made clickable. Each page is inflated on demand, added to the container and returned as
 * its own key. destroyItem removes that same view.
 */
package app.adapters;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.TipsResp;

import android.support.v4.view.PagerAdapter;

import java.util.List;

public class TipsPagerAdapter extends PagerAdapter {
    public List<TipsResp.Result> tips;

    public TipsPagerAdapter(boolean cacheEnabled, List<TipsResp.Result> tips) {
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    /**
     * Pages are matched by identity because instantiateItem(ViewGroup, int) returns the page layout itself as
     * its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        // The page is inflated without a parent because instantiateItem must add it to the
        // container itself, as done below.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tips_list_item, null);
        TextView textView = (TextView) layout.findViewById(R.id.pager_textview);
        textView.setText( tips.get( position ).getMessage() );
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        // ALL also links email addresses and phone numbers, beyond the web addresses linked just
        // above.
        Linkify.addLinks(textView, Linkify.ALL);
        // Every page gets the same id.
        layout.setId(R.id.item_id);

        collection.addView(layout);

        return layout;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The cast relies on the key being the LinearLayout that instantiateItem returned.
        container.removeView((LinearLayout) view);

    }
}
