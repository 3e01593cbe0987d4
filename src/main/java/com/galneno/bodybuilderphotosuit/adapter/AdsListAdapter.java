/*
 * Supplies ListView rows for ad entries, each a string map: its app_logo URL is loaded into a
 * thumbnail with Glide and its app_name fills the text views. Rows are recycled through a
 * ViewHolder kept in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.galneno.bodybuilderphotosuit.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galneno.bodybuilderphotosuit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdsListAdapter extends BaseAdapter {

    ArrayList<HashMap<String, String>> data;
    Context mContext;

    public AdsListAdapter(Context applicationContext,
                          ArrayList<HashMap<String, String>> applist) {
        this.data = applist;
        mContext = applicationContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to an entry when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            // The context is cast to Activity to get its inflater, so the constructor must be
            // given an Activity, not an application context, or this throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext)
                    .getLayoutInflater();
            convertView = inflater.inflate(R.layout.ads_list_item, null);
            holder = new ViewHolder();

            holder.thumb_image = convertView
                    .findViewById(R.id.thumb_image);

            holder.txtTitleText = convertView
                    .findViewById(R.id.txtTitleText);
            holder.txtContentText = convertView
                    .findViewById(R.id.txtContentText);

            convertView.setTag(holder);
        } else {
            // A recycled row keeps the holder from its first inflation, and every field below is
            // rebound so content from the earlier position is overwritten.
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> map = data.get(position);

        Log.e("URL", map.get("app_logo"));

        Glide.with(mContext)
                .load(map.get("app_logo"))
                .placeholder(R.drawable.loader_small)
                .into(holder.thumb_image);



        holder.txtTitleText.setText(map.get("app_name"));

        holder.txtContentText.setText(map.get("app_name"));


        return convertView;
    }

    static class ViewHolder {

        ImageView thumb_image;
        TextView txtTitleText,txtContentText;

    }
}
