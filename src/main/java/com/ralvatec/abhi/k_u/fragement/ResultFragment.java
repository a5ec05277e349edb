/*
 * Collects a year, a course and a roll number, and opens ResultDetailsActivity with them. When the
 * view is built and a network is connected, a Volley request fetches the course list as a JSON
 * array. Its response fills the course spinner, then the year spinner with 2014 to 2017, and hides
 * the progress layout. The spinners' listeners keep the chosen values in strGetCourse and
 * strGetYear; the Next button reads them after checking the connection and that the roll number
 * has seven characters. Without a connection, the fragment opens NoInternetActivity instead.
 */
package com.ralvatec.abhi.k_u.fragement;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.ralvatec.abhi.k_u.NoInternetActivity;
import com.ralvatec.abhi.k_u.R;
import com.ralvatec.abhi.k_u.ResultDetailsActivity;
import com.ralvatec.abhi.k_u.adapter.CourseAdapter;
import com.ralvatec.abhi.k_u.adapter.YearAdapter;
import com.ralvatec.abhi.k_u.app.AppController;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultFragment extends Fragment
{

    Spinner spnResultYear,spnResultCourse;
    EditText etResultRollno;
    Button btnResultNext;
    ImageView ivCourseClick,ivYearClick;
    String strGetYear,strGetCourse,strGetRollno;

    //progressbar
    LinearLayout llprogressbar;

    ArrayList<String> arrayList;
    /**
     * Years offered for the search, shown by YearAdapter in this order.
     */
    String[] arrYear={"2014","2015","2016","2017"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView=inflater.inflate(R.layout.fragment_result,container,false);
        spnResultYear=(Spinner)rootView.findViewById(R.id._spn_result_year);
        spnResultCourse=(Spinner)rootView.findViewById(R.id._spn_result_course);
        etResultRollno=(EditText)rootView.findViewById(R.id._et_result_rollno);
        btnResultNext=(Button)rootView.findViewById(R.id._btn_result_next);
        ivCourseClick=(ImageView)rootView.findViewById(R.id._iv_course_click);
        ivYearClick=(ImageView)rootView.findViewById(R.id._iv_year_click);

        llprogressbar=(LinearLayout)rootView.findViewById(R.id.progressbarLayout);

        if (isConnectingToInternet())
        {
            // The progress layout stays visible until the response or the error hides it.
            llprogressbar.setVisibility(View.VISIBLE);
            getJsonArrayRequest();
        }
        else {
            Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(),NoInternetActivity.class));
            // overridePendingTransition applies to the activity just started, so it must directly
            // follow startActivity.
            getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
        }

        btnResultNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (isConnectingToInternet())
                {
                    // The text is read before the length check and before the field is cleared
                    // below, so the extra carries what the user typed.
                    strGetRollno=etResultRollno.getText().toString();
                    // length() counts characters, not digits: "1234567" passes, "123456" shows the
                    // error, and seven letters would pass too.
                    if(etResultRollno.length()==7)
                    {
                        etResultRollno.setText("");
                        Intent resultintent=new Intent(getActivity(),ResultDetailsActivity.class);
                        // If the course request failed, neither spinner has an adapter, so both
                        // values are still null and go out as null extras.
                        resultintent.putExtra("RESULT_YEAR",strGetYear);
                        resultintent.putExtra("RESULT_COURSE",strGetCourse);
                        resultintent.putExtra("RESULT_ROLLNO",strGetRollno);
                        startActivity(resultintent);
                        getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                    }
                    else {
                        etResultRollno.setError("Wrong RollNo!!");
                    }
                }
                else {
                    Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(),NoInternetActivity.class));
                    getActivity().overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                }

            }
        });

        ivCourseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick on a spinner opens its drop-down, so each image acts as an extra
                // handle for its list.
                spnResultCourse.performClick();
            }
        });
        ivYearClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spnResultYear.performClick();
            }
        });

        spnResultCourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After an adapter is set, the spinner selects its first entry and reports it
                // here. The field therefore holds the first course even if the user picks nothing.
                strGetCourse=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnResultYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strGetYear=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return rootView;
    }

    //Network connectivity
    public boolean isConnectingToInternet()
    {
        // Returns true as soon as any network reports CONNECTED; a null manager or a null array of
        // networks gives false. getActivity() must be non-null, so the fragment must be attached.
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }

        }
        return false;
    }


    void getJsonArrayRequest()
    {
        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest((getResources().getString(R.string.url_course)), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response)
            {
                // The user may have left the screen before the answer came.
                if (getActivity() == null)
                {
                    return;
                }
                arrayList=new ArrayList<>();

                for(int i=0;i<response.length();i++)
                {
                    try {
                        // Each element must be an object with a string "course". An element that
                        // fails throws at the log line and is skipped while the loop goes on, so
                        // [{"course":"A"},{"x":1}] yields one entry.
                        JSONObject childJson=response.getJSONObject(i);
                        Log.d("===childJson",childJson.getString("course"));

                        arrayList.add(childJson.getString("course"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                spnResultCourse.setAdapter(new CourseAdapter(getActivity(),arrayList.size(),arrayList));
                // YearAdapter ignores its second argument, so the length passed here has no
                // effect. The year list appears only once this response arrives.
                spnResultYear.setAdapter(new YearAdapter(getActivity(),arrYear.length,arrYear));

                llprogressbar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On error the progress layout is hidden and a toast is shown; both spinners stay
                // without adapters.
                if (getActivity() == null)
                {
                    return;
                }
                llprogressbar.setVisibility(View.GONE);
                Toast.makeText(getActivity(),"Could Not Load Courses",Toast.LENGTH_SHORT).show();
            }
        });

        // The request is sent only once it is queued here, with the course URL as the second
        // argument. Volley delivers the response or the error to the listeners above on the main
        // thread.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest, getResources().getString(R.string.url_course));
    }

}
