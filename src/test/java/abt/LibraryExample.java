/*
 * Wires the abt and libraryversion components into a ComponentRuntime backed by the Robolectric
 * application and prints what they report, asserting nothing. It first stores an experiment end
 * for "calendar" one hour ahead, so the two printed statuses compare a name with a future end
 * against a name with none. It then prints the user agent built from the two registered library
 * versions.
 */
package abt;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import java.util.Collections;
import libraryversion.HeartBeatInfo;
import libraryversion.HeartBeatInfoImpl;
import libraryversion.LibraryVersionComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** README "Library example": the abt and libraryversion components in a real ComponentRuntime. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // 3600_000 ms is one hour, so the stored end stays in the future for the whole run.
        long inAnHour = System.currentTimeMillis() + 3600_000;
        // Writes straight to the preferences file ExperimentStore reads, under its "sdk." key;
        // commit finishes the write before the runtime is built.
        context.getSharedPreferences("abt_experiments", 0).edit().putLong("sdk.calendar", inAnHour).commit();
        // Runnable::run runs component work on the calling thread, and Component.of registers the
        // application context as the Context instance.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                AbtIntegration.getComponent(), HeartBeatInfoImpl.getComponent(),
                LibraryVersionComponent.createComponent("calendar", "1.0"),
                LibraryVersionComponent.createComponent("fire-components", "16.0.0"),
                Component.of(context, Context.class));
        System.out.println("getStatus(\"calendar\"): " + runtime.get(AbtStatusProvider.class).getStatus("calendar"));
        System.out.println("getStatus(\"other\"): " + runtime.get(AbtStatusProvider.class).getStatus("other"));
        System.out.println("getUserAgent(): " + runtime.get(HeartBeatInfo.class).getUserAgent());
    }
}
