/*
 * Shows one student's exam result, fetched as a JSON array from a remote endpoint using the year,
 * course and roll number carried by the launching Intent. onCreate binds the views through init,
 * shows the progress layout and starts a Volley request built in getJsonArrayRequest. The response
 * listener either fills the text views or, when data is empty, connectivity is lost or the request
 * fails, opens ResultActivity or NoInternetActivity and finishes. Back is ignored, and sharing
 * builds plain text from whatever the text views hold at that moment.
 */
package com.ralvatec.abhi.k_u;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvatec.abhi.k_u.app.AppController;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultDetailsActivity extends AppCompatActivity {

    /**
     * Assigned in init and written by the response listener, so init must run before any request
     * is started.
     */
    TextView tvResultDetailsCourse,tvResultDetailsRollno,tvResultDetailsEnrollno
            ,tvResultDetailsName,tvResultDetailsResult
            ,tvResultDetailsYear,tvResultDetailsTotal
        ,tvResultDetailsCenterName,tvResultDetailsFatherName;
    LinearLayout llprogressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, because findViewById searches the layout inflated here.
        setContentView(R.layout.activity_result_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

        Intent getintent = getIntent();
        if(getintent != null){
            // Stays visible until a non-empty response arrives; every other outcome finishes the
            // activity instead.
            llprogressbar.setVisibility(View.VISIBLE);
            // Year and course are null when Next was tapped before the course list loaded.
            Log.d("===>Y",String.valueOf(getintent.getStringExtra("RESULT_YEAR")));
            Log.d("===>C",String.valueOf(getintent.getStringExtra("RESULT_COURSE")));
            Log.d("===>R",getintent.getStringExtra("RESULT_ROLLNO"));
            // Arguments are passed in the method's parameter order of year, course, roll number,
            // which differs from the order of the query string it builds.
            getJsonArrayRequest(getintent.getStringExtra("RESULT_YEAR"),getintent.getStringExtra("RESULT_COURSE")
                ,getintent.getStringExtra("RESULT_ROLLNO"));
        }
    }

    @Override
    public void onBackPressed() {
        //don't allow user to go back
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Activity's default returns true, so the inflated share menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id){
            case R.id.action_share :
                // Share the displayed result as plain text
                Intent sendIntent =  new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Reads the views' current text, so sharing before the response arrives sends the
                // layout's initial values.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "College Name:"+tvResultDetailsCenterName.getText()
                                +"\nStudent Name:"+tvResultDetailsName.getText()
                                +"\nRoll No.:"+tvResultDetailsRollno.getText()
                                +"\nCourse:"+tvResultDetailsCourse.getText()
                                +"\nYear:"+tvResultDetailsYear.getText()
                                +"\nTotal Marks:"+tvResultDetailsTotal.getText()
                                +"\nResult:"+tvResultDetailsResult.getText()
                                +"\n\nTo visit our website:"
                                +"\nhttp://www.kanpuruniversity.org/");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                // Falls through to super, which returns false for this handled item as for any
                // other.
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each lookup returns null if the id is absent from the inflated layout, and later setText
     * calls would then fail.
     */
    void init(){
        tvResultDetailsCourse = (TextView)findViewById(R.id._tv_result_details_course);
        tvResultDetailsEnrollno = (TextView)findViewById(R.id._tv_result_details_enroll);
        tvResultDetailsName = (TextView)findViewById(R.id._tv_result_details_name);
        tvResultDetailsResult = (TextView)findViewById(R.id._tv_result_details_result);
        tvResultDetailsRollno = (TextView)findViewById(R.id._tv_result_details_rollno);
        tvResultDetailsTotal = (TextView)findViewById(R.id._tv_result_details_marks);
        tvResultDetailsYear = (TextView)findViewById(R.id._tv_result_details_year);
        tvResultDetailsCenterName = (TextView)findViewById(R.id._tv_result_details_college_name);
        tvResultDetailsFatherName = (TextView)findViewById(R.id._tv_result_details_father_name);
        llprogressbar = (LinearLayout)findViewById(R.id.progressbarLayout);
    }

    // URL-encodes a query parameter value; null stays null
    String encodeParam(String value){
        // A null then reaches string concatenation in the caller, giving a literal "null", e.g.
        // "&course=null".
        if(value == null){
            return null;
        }
        try{
            // Form encoding turns spaces into "+" and "&" into "%26", so "B Sc" becomes "B+Sc" and
            // a value cannot split into extra query parameters.
            return URLEncoder.encode(value, "UTF-8");
        }catch(UnsupportedEncodingException e){
            // UTF-8 is a charset every Java platform must support, so this fallback returns the
            // raw value only in theory.
            return value;
        }
    }

    void getJsonArrayRequest(String YEAR,String COURSE,String ROLLNO){
        // Parameters are appended with "&", so the url_result resource must already contain a
        // query part; with course "BA", roll "12" and year "3" the tail is
        // "&course=BA&roll_no=12&year=3".
        String  url_details = getResources().getString(R.string.url_result)+"&course="+encodeParam(COURSE)+"&roll_no="+encodeParam(ROLLNO)+"&year="+encodeParam(YEAR);

        Log.d("====>url",url_details);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url_details, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Checked only after a response has already arrived, so it chooses the branch
                // rather than guarding the request.
                if(isConnectingToInternet()) {
                    if (response.length() > 0) {
                        // Each element writes the same views, so with several objects the last one
                        // is what stays on screen.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A missing key throws JSONException partway through, leaving the
                                // fields already set and skipping the rest of that element.
                                JSONObject childJson = response.getJSONObject(i);
                                tvResultDetailsName.setText(childJson.getString("name"));
                                tvResultDetailsRollno.setText(childJson.getString("roll_no"));
                                tvResultDetailsCenterName.setText(childJson.getString("centreName"));
                                tvResultDetailsFatherName.setText(childJson.getString("f_Name"));
                                tvResultDetailsEnrollno.setText(childJson.getString("enroll_No"));
                                tvResultDetailsCourse.setText(childJson.getString("course"));
                                tvResultDetailsYear.setText(childJson.getString("year"));
                                tvResultDetailsTotal.setText(childJson.getString("total"));
                                tvResultDetailsResult.setText(childJson.getString("result"));
                                // Only the exact string "FAIL" turns red.
                                // Any other value, including "fail", turns green.
                                if(childJson.getString("result").equals("FAIL")){
                                    tvResultDetailsResult.setTextColor(Color.RED);
                                }else{
                                    tvResultDetailsResult.setTextColor(Color.GREEN);
                                }
                            } catch (JSONException e) {
                                // The loop continues after a failed element, and the progress
                                // layout is still hidden afterwards.
                                e.printStackTrace();
                            }
                        }
                        // The progress bar is hidden on a non-empty response.
                        llprogressbar.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_LONG).show();
                        // A new ResultActivity is started because this one finishes and Back
                        // cannot reach the previous screen.
                        startActivity(new Intent(ResultDetailsActivity.this, ResultActivity.class));
                        overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                        finish();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                    // Reached only when a response arrived yet no network reports CONNECTED at
                    // that moment.
                    startActivity(new Intent(ResultDetailsActivity.this,NoInternetActivity.class));
                    overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with no data: back to a fresh ResultActivity, since Back is blocked here.
                Toast.makeText(getApplicationContext(), "Could Not Load Result", Toast.LENGTH_LONG).show();
                startActivity(new Intent(ResultDetailsActivity.this, ResultActivity.class));
                overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                finish();
            }
        });
        // The url_course string is passed to the app-wide queue as this request's tag.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest,getResources().getString(R.string.url_course));
    }

    public boolean isConnectingToInternet(){

        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(ResultActivity.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // A null manager or a null array both fall through to false.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Returns true at the first network in the CONNECTED state; connecting or
                    // disconnected networks are skipped.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }

                }
            }
        }

        return false;
    }
}
