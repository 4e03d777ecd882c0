/*
 * Full-screen screen that centers a white message from the "dooyoo" extra and, when the "centric"
 * extra is positive, closes itself after that many milliseconds with RESULT_OK. On create it sets
 * the shared "cheats" preference to the "patralika" value. The result intent carries an empty
 * string under the key read from "discourse".
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class unabridged extends Activity {
    Bundle extras;
    long timeoutMillis;
    String message, resultKey;
    SharedPreferences prefs;
    CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();

        // Without extras nothing is timed and the text is empty; with extras but no "centric",
        // getLong yields 0, so the timer is skipped and the screen stays until closed.
        if (extras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            timeoutMillis = extras.getLong("centric");
            message = extras.getString("dooyoo");
        }

        prefs = getSharedPreferences("baseball", Context.MODE_PRIVATE);
        resultKey = prefs.getString("discourse", "");
        prefs.edit().putString("cheats", prefs.getString("patralika", "")).apply();

        // requestWindowFeature must run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout rl = new RelativeLayout(this);

        TextView textView = new TextView(this);

        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rl.addView(textView, lp);
        setContentView(rl);

        if (timeoutMillis > 0) {
            // The interval equals the total, so only onFinish matters. Example: centric 3000
            // closes the screen after 3 seconds.
            countDownTimer = new CountDownTimer(timeoutMillis, timeoutMillis) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent resultIntent = new Intent();

                    resultIntent.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
