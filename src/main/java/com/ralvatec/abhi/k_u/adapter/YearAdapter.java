/*
 * Shows a string array as rows, inflating the adapter_year layout for each position and putting
 * that position's string in its text view.
 */
package com.ralvatec.abhi.k_u.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.R;

public class YearAdapter extends ArrayAdapter
{
    String[] arrYear;

    public YearAdapter(Context context, int resource, String[] objects) {
        super(context, R.layout.adapter_year, objects);
        // getView reads rows from this array by position, so row order follows the array given
        // here.
        arrYear=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_year,parent,false);
        TextView tvYear = (TextView)rootView.findViewById(R.id._tv_adapter_year);
        // Sets the row text straight from the kept array.
        tvYear.setText(arrYear[position]);

        return rootView;
    }
}
