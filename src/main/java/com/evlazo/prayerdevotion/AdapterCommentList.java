/*
 * Supplies ListView rows for comments, turning each CommentItem in the list into an avatar, a user
 * name, a message and a relative date. The list is kept as passed in, not copied.
 */
package com.evlazo.prayerdevotion;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterCommentList extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<CommentItem> commentItems;

    public AdapterCommentList(Activity activity, List<CommentItem> commentItemList) {
        this.activity = activity;
        this.commentItems = commentItemList;
    }

    @Override
    public int getCount() {
        return commentItems.size();
    }

    @Override
    public Object getItem(int location) {
        return commentItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with its comment when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once, on the first row, and a recycled convertView is reused
        // instead of being inflated again.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.fb_comment_list_item, null);

        RoundedImageView avatar = convertView.findViewById(R.id.avatar);
        TextView name = convertView.findViewById(R.id.name);
        TextView message = convertView.findViewById(R.id.message);
        // The date field holds Unix seconds as text; it is multiplied by 1000 to get milliseconds
        // and shown relative to now at minute resolution, so a value 120 seconds old reads as 2
        // minutes ago. Text that is not a number makes Long.parseLong throw.
        TextView date = convertView.findViewById(R.id.date);

        // getting comment data for the row
        CommentItem c = commentItems.get(position);

        // The exact name "default_avatar.jpg" gets a bundled drawable; any other name is loaded by
        // Picasso from AVATARS_URL plus that name.
        if (c.getAvatar().equals("default_avatar.jpg")) {
            avatar.setImageResource(R.drawable.ic_avtar_dummy);
        } else {
            // avatar
            Picasso.get()
                    .load(Constant.AVATARS_URL + c.getAvatar())
                    .into(avatar);
        }

        // name
        name.setText(c.getUsername());

        // message
        message.setText(c.getMessage());

        // date
        date.setText(DateUtils.getRelativeTimeSpanString(
                Long.parseLong(c.getDate()) * 1000,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS));

        return convertView;
    }

}
