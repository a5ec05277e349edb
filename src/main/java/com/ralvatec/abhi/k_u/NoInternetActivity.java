/*
 * Shows a no-connection screen whose retry area opens DashboardActivity and closes this screen;
 * the connection itself is not rechecked here.
 */
package com.ralvatec.abhi.k_u;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class NoInternetActivity extends AppCompatActivity {

    LinearLayout llRetry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        llRetry = (LinearLayout)findViewById(R.id._ll_no_internet);

        llRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NoInternetActivity.this,DashboardActivity.class));
                overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                // finish() takes this screen off the back stack, so Back from the dashboard does
                // not return here.
                finish();
            }
        });
    }
}
