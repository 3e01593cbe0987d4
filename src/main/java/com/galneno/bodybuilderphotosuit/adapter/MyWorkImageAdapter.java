/*
 * Shows saved images in an adapter view, one ImageView per stored path, loaded with Glide. Rows
 * are inflated from mywork_row once and then recycled through a Holder in the view tag. Tapping an
 * image starts ResultActivity with that path in the "path" extra.
 */
package com.galneno.bodybuilderphotosuit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galneno.bodybuilderphotosuit.R;
import com.galneno.bodybuilderphotosuit.ResultActivity;

import java.util.ArrayList;

public class MyWorkImageAdapter extends BaseAdapter {

    private Activity _activity;
    private ArrayList<String> _filePaths = new ArrayList<String>();
    LayoutInflater inflater = null;
    /**
     * This is reassigned on every getView call, so it refers only to the row currently being
     * bound.
     */
    Holder holder;

    public MyWorkImageAdapter(Activity activity, ArrayList<String> filePaths,
                              int imageWidth) {
        this._activity = activity;
        this._filePaths = filePaths;


        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public class Holder {
        ImageView img;


    }

    @Override
    public int getCount() {
        return this._filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this._filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {

            holder = new Holder();

            rowView = inflater.inflate(R.layout.mywork_row, null);

            holder.img = rowView
                    .findViewById(R.id.imgMyWork);
            rowView.setTag(holder);

        } else {

            holder = (Holder) rowView.getTag();

        }

        // Glide receives the stored string directly, so each entry must be something Glide can
        // load.
        Glide.with(_activity)
                .load(_filePaths.get(position))
                .placeholder(R.drawable.loader_small)
                .into(holder.img);


        // A new listener replaces the old one each time a recycled row is rebound, so a tap always
        // opens the path for the row's current position.
        holder.img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(_activity, ResultActivity.class);
                i.putExtra("path", _filePaths.get(position));
                _activity.startActivity(i);


            }
        });
        return rowView;


    }
}
