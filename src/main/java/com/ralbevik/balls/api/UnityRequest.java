/*
 * Static bridge between Android features and a Unity game: methods take and return plain strings,
 * and results go back to named Unity objects through UnityPlayer.UnitySendMessage. init must be
 * called with an Activity before any method that uses mActivity (vibration, the exit toast, the
 * broadcast, preferences, sound, version lookup), because that field starts null. Static state is
 * shared across calls: exitTime drives the double-press exit, and TYPE and hasCompleted are shared
 * by the video methods. Some work, such as the openGame broadcast and playing hb.wav, is handed to
 * ThreadPool.runOnUi.
 */
package com.ralbevik.balls.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.ralbevik.balls.manager.SharedPreferencesUtil;
import com.ralbevik.balls.thread.ThreadPool;
import com.ralbevik.balls.utils.BackgroundMusic;
import com.ralbevik.balls.utils.LOG;
import com.ralbevik.balls.utils.SysUtils;
import com.unity3d.player.UnityPlayer;

public class UnityRequest {

    private static final String TAG = UnityRequest.class.getSimpleName();
    /**
     * The only reference to the Activity; it stays null until init runs, and every method that
     * dereferences it needs that call first.
     */
    private static Activity mActivity;

    public static void init(Activity mainActivity) {
        mActivity = mainActivity;
    }

    /**
     * 震动
     */
    public static void Vibrate(String VibratorTime) {
        // VibratorTime is parsed as an integer count of milliseconds; text such as "abc" throws
        // NumberFormatException before any vibration.
        Log.d(TAG, "Vibrate:" + Integer.valueOf(VibratorTime));
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(Integer.valueOf(VibratorTime));
    }



    /**
     * Always answers "suss", the same token sent as the message by IconCallBack and onResume.
     */
    public static String isCarpPlayable() {
        Log.d(TAG, "isCarpPlayable");
        return "suss";

    }

    public static void UnityBackPressed(String source) {
        Log.d(TAG, "onBackPressed:" + source);
        UnityPlayer.UnitySendMessage("GameManager", "onBackPressed", source);
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private static long exitTime = 0;

    public static void onBackPressed() {
        Log.d(TAG, "Unity onBackPressed");

        // Two presses within 2000 ms finish the Activity: a press at t=10000 shows the toast and
        // stores 10000, and a press at t=11500 gives 1500, not over 2000, so finish runs; a press
        // at t=12500 instead shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            Toast.makeText(mActivity,"再按一下退出游戏",Toast.LENGTH_SHORT).show();
        } else {
            mActivity.finish();
        }
    }

    public static void openGame() {
        Log.d(TAG, "openGame");

        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent();
                // The broadcast carries only the action "openGame" and no extras.
                mIntent.setAction("openGame");
                mActivity.sendBroadcast(mIntent);
            }
        });
    }

    //获取本地数据
    public static String getSP(String vals) {
        Log.d(TAG, "getSP----------" + vals);
        // Expects "key,second": the first part is passed as the key and the second as the other
        // argument to getParam, whose result is cast to String. Java's split drops trailing empty
        // parts, so "score," gives one part and the method returns the text "null", not a null
        // reference.
        String datas[] = vals.split(",");
        if (datas.length >= 2) {
            return (String) SharedPreferencesUtil.getParam(mActivity, datas[0], datas[1]);
        }
        return "null";

    }

    //存入本地数据
    public static void setSP(String vals) {
        Log.d(TAG, "setSP----------" + vals);
        // Uses the same "key,value" format as getSP: "a,b,c" writes b under key a and ignores c,
        // while "score" or "score," gives fewer than two parts and nothing is stored.
        String datas[] = vals.split(",");
        if (datas.length >= 2) {
            SharedPreferencesUtil.setParam(mActivity, datas[0], datas[1]);
        }
    }

    //开屏广告关闭
    public static void onSplashViewGone() {
        Log.d(TAG, "onSplashViewGone----------");
        // Tells Unity's GameManager that the splash ad closed, always with the message "true".
        UnityPlayer.UnitySendMessage("GameManager", "OnStartADCloseEvent", "true");
    }


    public static String getUid() {
        Log.d(TAG, "getUid----------");
        return  "0";
    }


    //获取金币数量
    public static String getMoney() {
        // Fixed value: always "50", not read from storage.
        return String.valueOf(50);
    }

    public static void setTaskCompleteListener(String gameObject) {
        Log.d(TAG, "setTaskCompleteListener----------type:" + gameObject);
    }

    public static void TaskCallBack(String gameObject, String taskName) {
        Log.d(TAG, "TaskCallBack----------type:" + gameObject + ",name:" + taskName);
        // Callbacks like this one take the target object name from the caller, while the Unity
        // method name is fixed, here TaskCallBack.
        UnityPlayer.UnitySendMessage(gameObject, "TaskCallBack", taskName);
    }

    public static void levelUp(String levelName) {
        Log.d(TAG, "levelUp----------level:" + levelName);
    }

    public static void setMoneyChangedListener(String gameObject) {
        Log.d(TAG, "setMoneyChangedListener----------type:" + gameObject);
    }

    public static void HBCallback(String gameObject, String money) {
        Log.d(TAG, "HBCallback----------type:" + gameObject);
        UnityPlayer.UnitySendMessage(gameObject, "HBCallback", money);
    }

    public static void MoneyCallback(String gameObject, String money) {
        Log.d(TAG, "MoneyCallback----------type:" + gameObject+",cur2total:"+money);
        UnityPlayer.UnitySendMessage(gameObject, "MoneyCallback", money);
    }


    //启动红包
    public static void startHB() {
        Log.d(TAG, "startHB");
        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {
                // Uses the BackgroundMusic singleton bound to mActivity and passes false as the
                // second argument for hb.wav.
                BackgroundMusic.getInstance(mActivity).playBackgroundMusic("hb.wav", false);
            }
        });
    }

    //开启大红包
    public static void startBigHB(final String info) {
        Log.d(TAG, "startBigHB----type:" + info);
        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {
                String items[]=info.split(",");

            }
        });

    }


    public static void startHBVideo(String b) {
        Log.d(TAG, "startHBVideo       b:" + b);

    }

    /**
     * 播放完成回调
     */
    public static void completeVideo(){
        Log.d(TAG, "completeVideo");
    }


    public static void startTX() {
        Log.d(TAG, "startTX");
    }


    //app评价
    public static void showRating(String s) {
        Log.d(TAG, "showRating");
        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {

                }

        });
    }

    public static void levelStart(String levelName) {
        Log.d(TAG, "levelStart----------" + levelName);
    }

    public static void levelComplete(String levelInfo) {
        Log.d(TAG, "levelComplete----------" + levelInfo);
        String info[] = levelInfo.split(",");
    }

    public static void customerEvent(String eventName) {
        Log.d(TAG, "customerEvent----------" + eventName);
        String name[] = eventName.split(",");
    }

    //SDK 视频
    private static String TYPE;

    //初始化
    public static void initVideo(String type) {
        Log.d(TAG, "Video initVideo");
        // Stored in the shared TYPE field, which showVideo overwrites on each call.
        TYPE = type;


    }

    /**
     * Reset to false by showVideo and initWithShowVideo at the start of each video request.
     */
    private static boolean hasCompleted=false;

    public static void showVideo(String type) {
        Log.d(TAG, "showVideo   type:" + type);
        hasCompleted=false;//重置
        TYPE = type;

        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {



            }
        });
    }


    public static void closeEvent() {
        Log.d(TAG, "closeEvent");

    }

    public static void initWithShowVideo(String type) {
        Log.d(TAG, "initWithShowVideo   type:" + type);
        hasCompleted=false;//重置
    }

    /**
     * Private, so only this class can send VideoCallback to Unity.
     */
    private static void VideoCallback(String gameObject, String status) {
        Log.d(TAG, "VideoCallback:type-" + gameObject + ",status:" + status);

        UnityPlayer.UnitySendMessage(gameObject, "VideoCallback", status);


    }


    //初始化广告
    public static void loadCardAd() {
        LOG.D(TAG, "initCardAd");

    }

    public static void showCardAd(){
        LOG.D(TAG, "showCardAd");
    }


    public static void getHB() {
        Log.d(TAG, "getHB");
    }
    //展示ad
    public static void showHbNativeAd(String hbStyle){
        Log.d(TAG, "showHbNativeAd");
    }
    //关闭ad
    public static void closeHbNativeAd(){
        Log.d(TAG, "closeHbNativeAd");

    }

    //红包是否正常
    public static String isHbAvailable(){
        Log.d(TAG, "isHbAvailable");
        return String.valueOf(true);
    }

    //红包的状态
    public static String getHbState(){
        Log.d(TAG, "getHbState");
        // Always "2"; no state is consulted.
        return String.valueOf(2);
    }


    public static void getTaskState(String gameObject) {
        LOG.D(TAG, "getTaskState------type:" + gameObject);

    }

    public static void onTaskCallBack(String gameObject, String status) {
        LOG.D(TAG, "onTaskCallBack-----type:" + gameObject + ",  task:" + status);
        UnityPlayer.UnitySendMessage(gameObject, "onTaskCallBack", status);

    }

    public static void completeSignIn(String status) {
        LOG.D(TAG, "completeSignIn-----type:" + status);
    }

    /**
     * 闯关完成回调
     */
    public static void onCompleteCallBack(String gameObject, String status) {
        LOG.D(TAG, "onCompleteCallBack----type:" + gameObject + ",   status:" + status);
        UnityPlayer.UnitySendMessage(gameObject, "onCompleteCallBack", status);
    }

    public static void wxtx(String str) {
        LOG.D(TAG, "wxtx-------type:" + str);
    }


    public static void onTXCallBack(String gameObject, String status) {
        LOG.D(TAG, "onTXCallBack----type:" + gameObject + ",   status:" + status);
        UnityPlayer.UnitySendMessage(gameObject, "onTXCallBack", status);
    }

    public static void setLevelUpCloseListener(String status) {
        LOG.D(TAG, "setLevelUpCloseListener---------type:" + status);
    }

    /**
     * 关闭回调
     */
    public static void onLevelClose(String gameObject, String status) {
        LOG.D(TAG, "onLevelClose----type:" + gameObject + ",   status:" + status);
        UnityPlayer.UnitySendMessage(gameObject, "onLevelClose", status);
    }

    public static String getAppIconBytes() {
        LOG.D(TAG, "getAppIconBytes");
        return "";

    }


    public static void onIconClicked() {
        LOG.D(TAG, "onIconClicked");
    }

    public static void setOnRewardedListener(String status) {
        LOG.D(TAG, "setOnRewardedListener---------type:" + status);
    }


    public static void IconCallBack(String gameObject){
        LOG.D(TAG,"IconCallBack");
        UnityPlayer.UnitySendMessage(gameObject, "IconCallBack", "suss");
    }

    public static void getTaskRewardB(){
        LOG.D(TAG,"getTaskRewardB");

    }
    public static void onResume(){
        LOG.D(TAG,"onResume");
        // Unlike the callbacks above, the target is fixed: the GamePanel object's onResume method
        // receives "suss".
        UnityPlayer.UnitySendMessage("GamePanel", "onResume", "suss");


    }


    /**
     * Appends each byte's signed decimal value with no separator, so {1, -2, 30} becomes "1-230"
     * and an empty array gives "".
     */
    public static String ByteToString(byte[] b){
        StringBuilder sb = new StringBuilder();
        for (byte bb:b) {
            sb.append(bb);
        }
        return sb.toString();
    }

    public static void wxLogin(String str){
        // Reads the version name through SysUtils from mActivity, so init must have run first.
        LOG.D(TAG, "version :"+ SysUtils.getVersionName(mActivity)+",wxLogin---------"+str);
    }

    public static void wxCallBack(String gameObject,String status){
        LOG.D(TAG, "wxCallBack-----type:" + gameObject + "  ,action:" + status);
        UnityPlayer.UnitySendMessage(gameObject, "wxCallBack", status);

    }



}
