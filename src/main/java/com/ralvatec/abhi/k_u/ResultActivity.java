/*
 * Collects a course, a year and a seven-character roll number and hands them to
 * ResultDetailsActivity through Intent extras. onCreate binds the views with init, then, if a
 * network is connected, shows the progress bar and requests the course list; the response fills
 * the course spinner from the JSON and the year spinner from a fixed array. The spinner listeners
 * copy the selected text into strGetCourse and strGetYear, which the Next button reads when it
 * builds the Intent. With no connection, at start or on Next, the screen switches to
 * NoInternetActivity and finishes.
 */
package com.ralvatec.abhi.k_u;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class ResultActivity extends AppCompatActivity {
    Spinner spnResultYear,spnResultCourse;
    EditText etResultRollno;
    Button btnResultNext;
    TextView tvResultKanpur;
    /**
     * strGetCourse and strGetYear are written only by the spinner listeners, so they stay null
     * until an adapter has been set and an item selected.
     */
    String strGetCourse;
    String strGetYear;
    String strGetRollno;
    ImageView ivCourseClick,ivYearClick;
    LinearLayout llprogressbar;
    ArrayList<String> arrayList;

    /**
     * Fixed year choices for the year spinner; the server is not asked for years.
     */
    String[] arrYear = new String[] {"2014", "2015", "2016", "2017"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_result);

        init();

        if(isConnectingToInternet()){
            llprogressbar.setVisibility(View.VISIBLE);
            getJsonArrayRequest();
        }else{
            Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
            // finish() does not return, so the rest of onCreate still runs and sets up listeners
            // on a closing screen.
            startActivity(new Intent(ResultActivity.this,NoInternetActivity.class));
            overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
            finish();
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto_Light.ttf");
        tvResultKanpur.setTypeface(typeface);

        btnResultNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on each tap, since the network may have dropped
                // after the screen opened.
                if(isConnectingToInternet()) {
                    strGetRollno = etResultRollno.getText().toString();

                    // Only a length of exactly 7 passes: "1234567" opens the details screen, while
                    // "123456" or "12345678" sets an error on the field and stays here. The
                    // characters themselves are not checked.
                    if (etResultRollno.length() == 7) {
                        Intent intent = new Intent(ResultActivity.this,
                                ResultDetailsActivity.class);
                        // These keys must match the names ResultDetailsActivity reads back with
                        // getStringExtra.
                        intent.putExtra("RESULT_YEAR", strGetYear);
                        intent.putExtra("RESULT_COURSE", strGetCourse);
                        intent.putExtra("RESULT_ROLLNO", strGetRollno);
                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    } else {
                        etResultRollno.setError("Wrong Rollno!!");
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ResultActivity.this,NoInternetActivity.class));
                    overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                    finish();
                }
            }
        });

        // The arrow icons open their spinner's dropdown as if the spinner itself were tapped.
        ivCourseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Stores whatever the adapter returns for the chosen position, turned into a
                // string.
                strGetCourse = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnResultYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strGetYear = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    void init(){
        spnResultYear = (Spinner)findViewById(R.id._spn_result_year);
        spnResultCourse = (Spinner)findViewById(R.id._spn_result_course);
        etResultRollno = (EditText)findViewById(R.id._et_result_rollno);
        btnResultNext = (Button)findViewById(R.id._btn_result_next);
        tvResultKanpur = (TextView)findViewById(R.id._tv_result_kanpur);
        ivCourseClick = (ImageView)findViewById(R.id._iv_course_click);
        ivYearClick = (ImageView)findViewById(R.id._iv_year_click);
        llprogressbar = (LinearLayout)findViewById(R.id.progressbarLayout);
    }

    /**
     * Returns true as soon as any network the ConnectivityManager lists is in the CONNECTED state;
     * a null manager or null list gives false. Being connected does not mean the server is
     * reachable.
     */
    public boolean isConnectingToInternet(){

        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(ResultActivity.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }

                }
            }
        }

        return false;
    }

    /**
     * On success both spinners are filled and the progress bar is hidden. On a failure the progress
     * bar is hidden and a message shown, and the spinners stay empty.
     */
    void getJsonArrayRequest(){
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(getResources().getString(R.string.url_course), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A new list is built on each response, so the adapter gets only this response's
                // courses.
                arrayList = new ArrayList<>();
                for(int i = 0 ; i < response.length() ; i++){
                    try{
                        JSONObject childJson = response.getJSONObject(i);
                        // getString throws JSONException when an element lacks "course", so that
                        // element is skipped and the loop continues with the next one.
                        Log.d("===childJson",childJson.getString("course"));

                        arrayList.add(childJson.getString("course"));

                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }

                // The adapters are given the item count along with the data; an empty response
                // yields an empty course spinner but still fills the years.
                CourseAdapter courseAdapter = new CourseAdapter(ResultActivity.this,arrayList.size(),arrayList);
                spnResultCourse.setAdapter(courseAdapter);

                YearAdapter yearAdapter = new YearAdapter(ResultActivity.this,arrYear.length,arrYear);
                spnResultYear.setAdapter(yearAdapter);
                llprogressbar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress bar is hidden here as well, so it never stays visible after a
                // failed load.
                llprogressbar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"Could Not Load Courses",Toast.LENGTH_SHORT).show();
            }
        });
        // The request is queued through AppController, tagged with the course URL string.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest,getResources().getString(R.string.url_course));
    }
}
