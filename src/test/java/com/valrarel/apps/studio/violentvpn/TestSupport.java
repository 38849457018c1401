package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.valrarel.apps.studio.violentvpn.db.DbHelper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/** Shared steps of the tests and the start. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** DbHelper keeps one instance, which would hold an earlier test's application. */
    public static void forgetDbHelper() throws Exception {
        Field instance = DbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Audience Network reports its failed dex load (sampled) to its server: mark it reported. */
    public static void quietAudienceNetwork() throws Exception {
        Field reported = DexLoadErrorReporter.class.getDeclaredField("sAlreadyReported");
        reported.setAccessible(true);
        ((AtomicBoolean) reported.get(null)).set(true);
    }
}
