/*
 * Static helpers for the module: a toast that falls back to a thread with its own Looper, a
 * bounded random number, and one looping background-music player built from asset files. All of
 * them rely on mActivity, which ViooManager sets during init. startMusic and pauseMusic share the
 * single player and its isPlaying flag.
 */
package com.orange.admobmodule;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

public class ViooTools {
    public static Activity mActivity = null;

    // Toast功能
    public static void Toast(final String text) {
        // If showing on the calling thread throws, for example when that thread has no Looper, a
        // new thread prepares one and loops so the toast can appear. Looper.loop() keeps that
        // thread alive until its looper quits.
        try {
            Toast.makeText(mActivity,text, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            new Thread() { @Override public void run() {
                super.run();
                Looper.prepare();
                Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }}.start();
        }
    }

    // 获取一个随机数
    public static int Random(int min , int max)
    {
        // Returns a value in [min, max), so max itself is never returned. An empty range (max <= min)
        // gives 0.
        if(max <= min) return 0;
        Random random = new Random();
        // Example: Random(3, 7) calls nextInt(4), which yields 0..3; adding min shifts that to
        // 3..6.
        return random.nextInt(max - min) + min ;
    }

    // MP3
    private static MediaPlayer mPlayer;
    private static Boolean isPlaying = false;
    // 开始播放MP3
    public static void startMusic(int musicIndex)
    {
        Log.d("ViooMusic", "vm---- 开始播放音乐");

        // Any call while music is playing is ignored, even one that asks for a different track.
        if(isPlaying) return;

        if(mPlayer == null)
        {
            //创建播放对象
            mPlayer = new MediaPlayer();
            //播放完的监听
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d("ViooMusic", "音乐播放完成");
                }
            });
        }

        // reset returns the player to the idle state, which is required before a new data source
        // can be set on each call.
        try {
            //重置
            mPlayer.reset();
            // Index 0 maps to a.mp3, 1 to c.mp3, 2 to d.mp3, and any other value to b.mp3.
            String asset = "b.mp3";
            if(musicIndex==0){
                asset = "a.mp3";
            }
            if(musicIndex==1){
                asset = "c.mp3";
            }
            if(musicIndex==2){
                asset = "d.mp3";
            }

            AssetFileDescriptor afd = mActivity.getAssets().openFd(asset);
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The player keeps its own copy of the descriptor.
            afd.close();
            mPlayer.prepare();//此方法会阻塞
        } catch (IOException e) {
            e.printStackTrace();
            // The player was not prepared, so it cannot start.
            return;
        }

        //循环播放
        mPlayer.setLooping(true);
        //播放
        mPlayer.start();

        // The flag is set only after start, so a failed asset load leaves it false and a later
        // call retries.
        isPlaying = true;
    }
    // 暂停音乐
    public static void pauseMusic()
    {
        if(mPlayer != null)
        {
            mPlayer.pause();
            // Clearing the flag lets the next startMusic reset and reopen the file, so playback
            // starts again from the beginning rather than resuming.
            isPlaying = false;
        }
    }
}
