/*
 * Supplies cells that each show one frame image, loaded by Picasso from the string in frameList
 * and resized to 250x250. Cells are recycled through a Holder stored in the view tag.
 */
package com.galneno.bodybuilderphotosuit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galneno.bodybuilderphotosuit.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter {


    LayoutInflater inflater = null;

    /**
     * This is shared across calls and reassigned at the start of every getView, so it only holds
     * the holder of the row being bound.
     */
    Holder holder;

    ArrayList<String> frameList;
    Context context;

    public FrameAdapter(Context context,
                        ArrayList<String> mFrameList) {
        this.frameList = mFrameList;

        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return frameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        ImageView img;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {

            holder = new Holder();

            rowView = inflater.inflate(R.layout.template_row, null);

            holder.img = rowView
                    .findViewById(R.id.imgTemplate);
            rowView.setTag(holder);

        } else {

            holder = (Holder) rowView.getTag();

        }
        
        // This runs for new and recycled rows alike, so each cell shows the frame at its current
        // position, with loader_small visible until loading ends.
        Picasso.with(context).load(frameList.get(position)).placeholder(R.drawable.loader_small).resize(250, 250).into(holder.img);

        return rowView;


    }

}
