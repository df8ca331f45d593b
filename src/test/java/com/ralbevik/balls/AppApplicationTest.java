/*
 * Checks under Robolectric that the started application is AppApplication and that it set up the
 * static app reference, the UI handler and the preferences store. It also checks that
 * getConfigJSON returns an asset's text, or an empty string with a logged IOException when the
 * asset is missing.
 */
package com.ralbevik.balls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralbevik.balls.manager.SharedPreferencesUtil;
import com.ralbevik.balls.thread.ThreadPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void startSetsUpMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertSame(app, AppApplication.sApp);

        AtomicBoolean ran = new AtomicBoolean();
        ThreadPool.runOnUi(() -> ran.set(true));
        // runOnUi only posts to the main looper, and Robolectric's paused looper runs the task
        // only when idled, so the flag is checked after idle().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());

        SharedPreferencesUtil.setParam(app, "k", "v");
        assertEquals("v", SharedPreferencesUtil.getParam(app, "k", "d"));
    }

    @Test
    public void getConfigJSONReadsAssetOrGivesEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the same asset from the source tree as text, so the two strings can be compared
        // directly.
        String wav = new String(Files.readAllBytes(Paths.get("src/main/assets/hb.wav")));
        assertEquals(wav, AppApplication.getConfigJSON("hb.wav", app));

        // A missing asset gives "" instead of throwing, and the failure shows as a log line
        // starting "IOException :".
        assertEquals("", AppApplication.getConfigJSON("missing.json", app));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("IOException :")));
    }
}
