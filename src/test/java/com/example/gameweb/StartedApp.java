package com.example.gameweb;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app as the tests find it: MainActivity started and its first main-looper work done. */
public final class StartedApp {
    public final ActivityController<MainActivity> controller;
    public final WebView webView;
    public final JsInterface bridge;

    public StartedApp() {
        nameTheProcess();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        webView = controller.get().findViewById(R.id.wv_webview);
        bridge = (JsInterface) shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
        idle();
    }

    /** Android names the app's process after its package, as ViooManager.isRunningForeground expects; Robolectric leaves it null. */
    public static void nameTheProcess() {
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = BuildConfig.APPLICATION_ID;
    }

    /** The page's callFunc(func, ""), then the main looper runs. */
    public void call(String func) {
        callFromThePage(bridge, func);
        idle();
    }

    /** A WebView calls its bridge on a thread of its own, never the main one; what the call throws is thrown here. */
    public static void callFromThePage(JsInterface bridge, String func) {
        FutureTask<Void> call = new FutureTask<>(() -> bridge.callFunc(func, ""), null);
        new Thread(call, "JavaBridge").start();
        try {
            call.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    public String pageGot() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real time passes for the module's heartbeat Timer, then the main looper runs what it posted. */
    public static void waitForHeartbeat(long millis) throws InterruptedException {
        Thread.sleep(millis);
        idle();
    }

    /** The app leaves the screen: its process drops below the foreground, then the activity pauses and stops. */
    public static void leaveTheScreen(ActivityController<MainActivity> controller) {
        setImportance(controller.get(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        controller.pause().stop();
    }

    /** The app comes back: its process is in the foreground again, then the activity restarts and resumes. */
    public static void comeBack(ActivityController<MainActivity> controller) {
        setImportance(controller.get(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        controller.restart().resume();
    }

    /** The host moves the app's process in or out of the foreground, as Android does when the app leaves the screen. */
    private static void setImportance(MainActivity activity, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getApplicationInfo().processName;
        process.pid = android.os.Process.myPid();
        process.importance = importance;
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    public static long countLogs(String part) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(part)).count();
    }
}
