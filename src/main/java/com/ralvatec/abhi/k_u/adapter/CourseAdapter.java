/*
 * Supplies the course spinner's rows. Each getView call inflates R.layout.adapter_course and sets
 * its TextView to the name at that position in the list given to the constructor, which is also
 * the list the ArrayAdapter counts its items from.
 */
package com.ralvatec.abhi.k_u.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.R;

import java.util.ArrayList;

/**
 * Spinner adapter for the course names fetched from the server, made like YearAdapter.
 */
public class CourseAdapter extends ArrayAdapter
{
    ArrayList<String> arrCourse;

    public CourseAdapter(Context context, int resource, ArrayList<String> objects) {
        super(context, R.layout.adapter_course, objects);
        arrCourse=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_course,parent,false);
        TextView tvCourse = (TextView)rootView.findViewById(R.id._tv_adapter_course);
        // position indexes arrCourse directly, so it must be below the list's size.
        tvCourse.setText(arrCourse.get(position));

        return rootView;
    }
}
