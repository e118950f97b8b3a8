package com.example.gameweb;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.orange.admobmodule.ViooBackgroundEvent;
import com.orange.admobmodule.ViooInitResult;
import com.orange.admobmodule.ViooManager;

/**
 * The app's start: a full-screen WebView that runs the game page, with JsInterface as the page's
 * bridge, and the ad module started with a launch interstitial.
 */
public class MainActivity extends Activity {
    /** The name under which the page reaches JsInterface. */
    public static final String BRIDGE_NAME = "JsInterface";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WebView webView = findViewById(R.id.wv_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(this, webView, this), BRIDGE_NAME);
        webView.loadUrl("file:///android_asset/index.html");

        // Launch interstitial on; 90 s between the heartbeat's interstitials.
        ViooManager.getInstance().initWithLaunchInters(this, true, 90, new ViooInitResult() {
            @Override
            public void isInitSuccess(boolean success) {
                Log.d("zack", "ad init " + success);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViooManager.getInstance().onStart(new ViooBackgroundEvent() {
            @Override
            public void inBackgroundTime(long time) {
                Log.d("zack", "in background " + time + " s");
            }
        });
        JsInterface.isBackground(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ViooManager.getInstance().onStop();
        JsInterface.isBackground(true);
    }
}
