package com.ralbevik.balls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralbevik.balls.api.UnityRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does Unity's part, as the start of the program: Robolectric starts AppApplication from the
 * manifest, an activity stands for Unity's player activity and goes to UnityRequest.init, then
 * each line "method|arg|arg" of the calls file (-Dcalls=FILE, else stubs/unity-calls.txt) calls
 * that static method of UnityRequest with those strings, as Unity's CallStatic does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        UnityRequest.init(Robolectric.buildActivity(Activity.class).setup().get());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/unity-calls.txt")))) {
            if (line.isBlank()) continue;
            String[] parts = line.split("\\|");
            Object[] args = new Object[parts.length - 1];
            System.arraycopy(parts, 1, args, 0, args.length);
            String answer = " -> no such call";
            for (Method method : UnityRequest.class.getMethods()) {
                if (method.getName().equals(parts[0]) && method.getParameterCount() == args.length) {
                    answer = " -> " + method.invoke(null, args);
                }
            }
            System.out.println(line + answer);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
