/*
 * Shows support chat messages in a sticky-header list, one row per message. getView places each
 * message in either the user card or the admin card depending on its status string, with its text
 * and creation date. All rows report the same header id, so one header view covers the whole list.
 * The constructor casts its Context to Activity, so it must be given an Activity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.SupportReplyResp;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * List adapter for support chat messages. It implements StickyListHeadersAdapter through the two
 * header methods below.
 */
public class ChatAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    DisplayMetrics metrics;
    /**
     * Public list read by position for the count, items and rows; each entry must have a non-null
     * status.
     */
    public List<SupportReplyResp.Result> messages;
    private LayoutInflater inflater;

    public ChatAdapter(Context context, ArrayList<Object> arrayList, List<SupportReplyResp.Result> message) {

        this.messages = message;
        inflater = LayoutInflater.from(context);

        // Reads the display size of the Activity's default display.
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int he = metrics.heightPixels;
        int wi = metrics.widthPixels;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position, so ids follow positions rather than messages.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder = new ChatViewHolder();
        // A fresh row is inflated on every call and the passed-in convertView is replaced, so no
        // row view is reused.
        convertView = inflater.inflate(R.layout.chat_list_item, parent, false);
        holder.adminTimeView = (TextView) convertView.findViewById(R.id.txtAdminTime);
        holder.adminTextView = (TextView) convertView.findViewById(R.id.txtAdmin);
        holder.userTimeView = (TextView) convertView.findViewById(R.id.txtUserTime);
        holder.userTextView = (TextView) convertView.findViewById(R.id.txtUser);
        holder.userCard = (MaterialCardView) convertView.findViewById(R.id.cardUser);
        holder.adminCard = (MaterialCardView) convertView.findViewById(R.id.cardAdmin);
        convertView.setTag(holder);

        // Status "0" shows the user card and hides the admin card; any status other than "0" or
        // "1" changes neither card, leaving both as the layout defines them.
        if (messages.get(position).getStatus().equals("0")) {
            holder.userCard.setVisibility(View.VISIBLE);
            holder.adminCard.setVisibility(View.GONE);
            // Concatenating with "" turns a null message or date into the text "null" rather than
            // throwing.
            holder.userTextView.setText("" + messages.get(position).getMessage());
            holder.userTimeView.setText("" + messages.get(position).getCreatedDate());
        }
        if (messages.get(position).getStatus().equals("1")) {
            holder.userCard.setVisibility(View.GONE);
            holder.adminCard.setVisibility(View.VISIBLE);
            holder.adminTextView.setText("" + messages.get(position).getMessage());
            holder.adminTimeView.setText("" + messages.get(position).getCreatedDate());
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // every item shares the same header
        return 1212;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // A header view is inflated only when none is offered for reuse; otherwise the one passed
        // in is returned as is.
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = inflater.inflate(R.layout.header, parent, false);
            TextView text1 = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    class ChatViewHolder {
        TextView adminTimeView;
        TextView adminTextView;
        TextView userTimeView;
        TextView userTextView;
        MaterialCardView userCard, adminCard;
    }

    class HeaderHolder {

    }
}
