/*
 * Supplies a RecyclerView with one cell per label, inflating adapter_grid for each holder and
 * filling its text and image from two parallel arrays handed in by the caller. The item count
 * comes from the label array alone.
 */
package com.ralvatec.abhi.k_u.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.R;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.CustomViewHolder> {

    String[] arrGridText;
    int[] arrGridIcon;


    /**
     * Both arrays are kept by reference and must line up: icon i is drawn beside label i, so the
     * icon array needs at least as many entries as there are labels.
     */
    public GridAdapter(int[] arrGridIcon, String[] arrGridText) {
        this.arrGridIcon = arrGridIcon;
        this.arrGridText = arrGridText;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        holder.tvGridText.setText(arrGridText[position]);
        holder.ivGridIcon.setImageResource(arrGridIcon[position]);
    }

    @Override
    public int getItemCount() {
        return arrGridText.length;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvGridText;
        ImageView ivGridIcon;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tvGridText= (TextView)itemView.findViewById(R.id._tv_grid);
            ivGridIcon=(ImageView)itemView.findViewById(R.id._iv_grid);

        }
    }
}
