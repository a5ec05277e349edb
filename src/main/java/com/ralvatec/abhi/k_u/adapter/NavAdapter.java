/*
 * Feeds drawer rows to a RecyclerView. Each holder inflates adapter_nav, and binding takes the
 * row's title from the caller's list and its icon from a fixed table of drawables at the same
 * index.
 */
package com.ralvatec.abhi.k_u.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.R;

import java.util.ArrayList;

public class NavAdapter extends RecyclerView.Adapter<NavAdapter.CustomViewHolder> {

    Activity activity;
    ArrayList<String> arrayList;

    /**
     * Fifteen icons in the same order as the dashboard's screens. Row i gets entry i, so the title
     * list may hold at most fifteen titles, or binding runs past the end of this table.
     */
    int[] arrNavIcon = {R.drawable.ic_nav_profile, R.drawable.ic_nav_calender, R.drawable.ic_nav_program, R.drawable.ic_nav_fees
            , R.drawable.ic_nav_map, R.drawable.ic_nav_photo, R.drawable.ic_nav_contact, R.drawable.ic_nav_result
            , R.drawable.ic_nav_announcement, R.drawable.ic_nav_event, R.drawable.ic_nav_grievance, R.drawable.ic_nav_login
            , R.drawable.ic_nav_reminder, R.drawable.ic_nav_fullwebsite, R.drawable.ic_nav_feedback};

    public NavAdapter(ArrayList<String> arrayList, Activity activity) {
        // The list is kept by reference, so its current size decides the row count at each layout
        // pass.
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nav, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        holder.navText.setText(arrayList.get(position));
        holder.ivNavIcon.setImageResource(arrNavIcon[position]);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView navText;
        ImageView ivNavIcon;

        public CustomViewHolder(View itemView) {
            super(itemView);
            navText = (TextView) itemView.findViewById(R.id.navText);
            ivNavIcon = (ImageView) itemView.findViewById(R.id._iv_nav_icon);

        }
    }
}
