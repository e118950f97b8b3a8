package com.example.gameweb;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.orange.admobmodule.ViooIntersCallback;
import com.orange.admobmodule.ViooManager;
import com.orange.admobmodule.ViooRewardCallback;

/**
 * Bridge between page JavaScript and the ad module. Results go back to the page by loading
 * javascript: URLs that call functions on its ZSDK object.
 */
public class JsInterface {
    private Context _context;
    private final WebView _webview;
    int  count=0;
    /**
     * Holds the WebView of the most recently built instance, so the static isBackground can reach
     * it. It is null until a JsInterface is constructed.
     */
    static  WebView  mWebView;
    public  JsInterface(Context c, WebView w, MainActivity m){
        _context = c;
        _webview = w;
        mWebView=w;
        _m = m;
    }
    private  MainActivity _m ;
    public static void isBackground( boolean isbackground ){
        // Posted so that loadUrl runs on the WebView's own thread.
        mWebView. post(new Runnable() {
            public void run() {

                String url="javascript:ZSDK.isInBackground("+isbackground+");";
                mWebView.loadUrl(url,null);
                }
            });
        }

    /**
     * JavaScript calls this on a binder thread, not the UI thread. Unknown func names are ignored
     * and param is never read.
     */
    @JavascriptInterface
    public  void  callFunc(String func, String param ) {
        Log.d("zack","callFunc "+func);
        switch (func) {
            case "showBanner":
                // The banner's views may only be touched on the UI thread.
                _webview.post(new Runnable() {
                    public void run() {
                        ViooManager.getInstance().showBanner();
                    }
                });
                break;
            case "hiddenBanner":
                _webview.post(new Runnable() {
                    public void run() {
                        ViooManager.getInstance().hiddenBanner();
                    }
                });
                break;
            case "showVideo":
                // The ad check and every WebView call are moved onto the UI thread.
                _webview.post(new Runnable() {
                    public void run() {
                         if (  ViooManager.getInstance().isRewardVideoReady() == false ) {

                            // The page always gets a videoCall answer, so it is never left waiting
                            // when no video is loaded.
                            Toast(_context,"Ad play failed");
                            _webview.loadUrl("javascript:ZSDK.videoCall(false);",null);
                        } else {
                            ViooManager.getInstance().showReward(new ViooRewardCallback()  {
                                @Override
                                public void onClose(boolean isFinish) {
                                    // Only a finished video reports true. Closing early reports
                                    // false, like a failed play.
                                    if( isFinish ){
                                        _webview.loadUrl("javascript:ZSDK.videoCall(true);",null);
                                    } else {
                                        Toast(_context,"Ad play failed");
                                        _webview.loadUrl("javascript:ZSDK.videoCall(false);",null);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
                case "showIns":
                    _webview.post(new Runnable() {
                        public void run() {
                            if (ViooManager.getInstance().isInterstitialReady() == false) {
                                Log.d("zack", "插屏广告加载失败  跳过广告");
                                // The page gets the same close code whether the ad was skipped or
                                // shown, so it resumes the same way.
                                _webview.loadUrl("javascript:ZSDK.intersCloseCallback(0);", null);
                            } else {
                                ViooManager.getInstance().showInterstitial(new ViooIntersCallback() {
                                    @Override
                                    public void onAdclosed() {
                                        _webview.loadUrl("javascript:ZSDK.intersCloseCallback(0);", null);
                                    }
                                });
                            }
                        }
                    });
                    break;
        }
    }

        /**
         * Shows a short toast from any thread.
         */
        public static void Toast(Context context, final String text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Not on a thread with a Looper: show the toast from a dedicated Looper thread
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    Looper.prepare();
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }
            };
            thread.start();
        }

        }
}
