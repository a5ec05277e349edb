package com.ralvatec.abhi.k_u;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class SplashAcivity extends AppCompatActivity {

    TextView tvSplashKanpur;
    /**
     * Delay in milliseconds: 3000 is 3 seconds.
     */
    int SPLASH_TIMEOUT = 3000;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_acivity);

        tvSplashKanpur = (TextView)findViewById(R.id._tv_result_kanpur);
        Typeface font = Typeface.createFromAsset(getAssets(), "Roboto_Bold.ttf");
        tvSplashKanpur.setTypeface(font);


        // The posted Runnable is removed in onDestroy, so leaving the splash with Back before the
        // delay opens nothing. finish() keeps the splash out of the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashAcivity.this, DashboardActivity.class));
                overridePendingTransition(R.anim.pull_in_right,R.anim.push_out_left);
                finish();
            }
        }, SPLASH_TIMEOUT);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
