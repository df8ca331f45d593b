/*
 * Drives UnityRequest's static entry points under Robolectric, with a fresh activity passed to
 * init before every test. Work that UnityRequest posts to the main thread runs only when idle()
 * drains the paused main looper, so some tests assert both before and after it. What reaches Unity
 * is checked through the lines UnityPlayer.UnitySendMessage logs under the tag "Unity".
 */
package com.ralbevik.balls.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityRequestTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityRequest.init(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msg));
    }

    @Test
    public void vibrate() {
        // The string is parsed as milliseconds: "120" gives a 120 ms vibration, and a non-numeric
        // string throws NumberFormatException out of Vibrate.
        UnityRequest.Vibrate("120");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
        assertThrows(NumberFormatException.class, () -> UnityRequest.Vibrate("long"));
    }

    @Test
    public void backPressToastsThenQuits() throws InterruptedException {
        // The first press only shows a toast. After a wait longer than two seconds, the second
        // press counts as a first press again, giving two toasts and no finish. The third press,
        // made right away, finishes the activity.
        UnityRequest.onBackPressed();
        assertEquals("再按一下退出游戏", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // onBackPressed times presses with System.currentTimeMillis
        UnityRequest.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        UnityRequest.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openGameBroadcastsOnUiThread() {
        // No broadcast exists until the looper is idled, which shows that openGame posts its
        // broadcast to the UI thread.
        UnityRequest.openGame();
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        idle();
        assertEquals("openGame", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void keepValues() {
        // Arguments are "key,value": "level,7" stores 7, and getSP returns the stored value or
        // else the text after the comma. With no comma, getSP gives "null", and setSP("solo")
        // stores nothing, so "solo,d" falls back to d.
        UnityRequest.setSP("level,7");
        assertEquals("7", UnityRequest.getSP("level,1"));
        assertEquals("1", UnityRequest.getSP("unknown,1"));
        assertEquals("null", UnityRequest.getSP("level"));
        UnityRequest.setSP("solo");
        assertEquals("d", UnityRequest.getSP("solo,d"));
    }

    @Test
    public void answersReachUnity() {
        UnityRequest.TaskCallBack("TaskPanel", "daily");
        UnityRequest.UnityBackPressed("menu");
        UnityRequest.onResume();
        assertTrue(logged("Unity", "TaskPanel|TaskCallBack|daily"));
        assertTrue(logged("Unity", "GameManager|onBackPressed|menu"));
        assertTrue(logged("Unity", "GamePanel|onResume|suss"));
    }

    @Test
    public void startHBPlaysSoundOnce() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener records each player; the list is still empty before idle(), so
        // startHB creates its MediaPlayer on the UI thread.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        UnityRequest.startHB();
        assertTrue(players.isEmpty());
        idle();
        MediaPlayer player = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertFalse(player.isLooping());
    }

    @Test
    public void loginLogCarriesVersion() {
        UnityRequest.wxLogin("code");
        assertTrue(logged("UnityRequest", "version :1.0.0,wxLogin---------code"));
    }

    @Test
    public void eventsLog() {
        UnityRequest.completeSignIn("day3");
        UnityRequest.showVideo("reward");
        UnityRequest.showRating("5");
        UnityRequest.startBigHB("a,b");
        idle();
        assertTrue(logged("UnityRequest", "completeSignIn-----type:day3"));
        assertTrue(logged("UnityRequest", "startBigHB----type:a,b"));
    }

    @Test
    public void queries() {
        assertEquals("suss", UnityRequest.isCarpPlayable());
        assertEquals("0", UnityRequest.getUid());
        assertEquals("50", UnityRequest.getMoney());
        assertEquals("true", UnityRequest.isHbAvailable());
        assertEquals("2", UnityRequest.getHbState());
        assertEquals("", UnityRequest.getAppIconBytes());
    }

    @Test
    public void byteToString() {
        // Bytes are joined as signed decimals with no separator: 1, -2 and 30 give "1-230".
        assertEquals("1-230", UnityRequest.ByteToString(new byte[] {1, -2, 30}));
    }
}
