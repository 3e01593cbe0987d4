/*
 * Feeds a RecyclerView with promoted-app rows built from DialogImages items. Each row shows a
 * Picasso-loaded icon and the app name, and tapping the row opens that app's Google Play details
 * page. Rows use the same ads_list_item layout as AdsListAdapter, and Mholder caches the view
 * lookups once per created row.
 */
package com.galneno.bodybuilderphotosuit.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneno.bodybuilderphotosuit.R;
import com.galneno.bodybuilderphotosuit.model.DialogImages;
import com.galneno.bodybuilderphotosuit.util.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.Mholder> {
    private Context mContext;
    ArrayList<DialogImages> mdialogImages;

    public DialogAdapter(Context mContext, ArrayList<DialogImages> mdialog) {
        this.mContext = mContext;
        this.mdialogImages = mdialog;
    }

    @Override
    public Mholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_list_item, parent, false);
        return new Mholder(v);
    }

    @Override
    public void onBindViewHolder(Mholder holder, final int position) {

        // The image field is a path relative to Constant.ADS_IMAGE_URL.
        String imgPath = Constant.ADS_IMAGE_URL + mdialogImages.get(position).getImage();
        Log.e("imgPath", imgPath);
        // Picasso resizes the icon to 250x250 pixels before display and shows the launcher icon
        // until loading finishes.
        Picasso.with(mContext).load(imgPath).placeholder(R.drawable.ic_launcher).resize(250, 250).into(holder.img_app);
        holder.txtName.setText(mdialogImages.get(position).getAppname());

        // The bound position is captured here, so the click reads whatever item sits at that index
        // in mdialogImages when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getApplink() supplies the value after id=, so it must be a bare package name
                // rather than a full link.
                String url = "https://play.google.com/store/apps/details?id=" + mdialogImages.get(position).getApplink();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                mContext.startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mdialogImages.size();
    }

    public class Mholder extends RecyclerView.ViewHolder {

        ImageView img_app, btn_install;
        TextView txtName;

        public Mholder(View itemView) {
            super(itemView);
            img_app = itemView.findViewById(R.id.thumb_image);
            txtName = itemView.findViewById(R.id.txtTitleText);
            btn_install = itemView.findViewById(R.id.btn_install);

        }
    }
}
