/*
 * Turns taps on a RecyclerView's rows into item clicks. The constructor registers a child attach
 * listener that gives every row, as it is attached, one shared View.OnClickListener. That listener
 * looks up the tapped row's adapter position and passes it, with the list and the row, to the
 * listener set by setOnItemClickListener. Call addTo, then set the listener before any row can be
 * tapped.
 */
package com.ralvatec.abhi.k_u.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports taps on a RecyclerView's rows with the tapped row's adapter position.
 */
public class ItemClickSupport
{
    RecyclerView recyclerView;
    OnItemClickListener onItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        // Every row attached to the list gets the click listener.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row whose adapter position is not yet known reports RecyclerView.NO_POSITION here.
            onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
        }
    };

    public static ItemClickSupport addTo(RecyclerView recyclerView)
    {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
