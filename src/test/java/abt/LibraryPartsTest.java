/*
 * Robolectric tests for three pieces. The first tracks the experiment status from a
 * ComponentRuntime as stored end times change. The second checks the MonthDayIndex lookup of days
 * for a month key. The third checks that each Dimens constant is a dimen resource id whose entry
 * name equals the field's name.
 */
package abt;

import static org.junit.Assert.*;

import android.content.Context;
import app.res.dimen.Dimens;
import com.github.sundeepk.compactcalendarview.data.MonthDayIndex;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void statusesThroughComponentRuntime() {
        // Only the abt component and a Context are registered, which is all the status provider
        // needs here.
        AbtStatusProvider abt = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                AbtIntegration.getComponent(), Component.of(context, Context.class)).get(AbtStatusProvider.class);
        // Nothing is stored yet, so both ends read as 0, which no current time is below, giving
        // NONE.
        assertEquals(AbtStatus.NONE, abt.getStatus("a"));
        long now = System.currentTimeMillis();
        // The SDK end is a minute ahead and the global end a millisecond past, so "a" alone is
        // enabled: SDK for "a", NONE for "b".
        context.getSharedPreferences("abt_experiments", 0).edit()
                .putLong("sdk.a", now + 60_000).putLong("global", now - 1).commit();
        assertEquals(AbtStatus.SDK, abt.getStatus("a"));
        assertEquals(AbtStatus.NONE, abt.getStatus("b"));
        // The same provider sees this change, so it reads the preferences on each call; the global
        // end now enables every name, so "a" gets COMBINED and "b" gets GLOBAL.
        context.getSharedPreferences("abt_experiments", 0).edit().putLong("global", now + 60_000).commit();
        assertEquals(AbtStatus.COMBINED, abt.getStatus("a"));
        assertEquals(AbtStatus.GLOBAL, abt.getStatus("b"));
    }

    @Test
    public void monthDayIndex() {
        // Keys are "yyyy-MM"; the absent months below give null, not an empty set.
        assertEquals(new HashSet<>(Arrays.asList(4, 16, 25)), MonthDayIndex.getDaysForMonth("2021-12"));
        assertNull(MonthDayIndex.getDaysForMonth("2022-01"));
        assertNull(MonthDayIndex.getDaysForMonth("2021-1"));
    }

    @Test
    public void dimensResolveToTheirNames() throws Exception {
        Field[] fields = Dimens.class.getFields();
        // The field count is pinned, so adding or removing a dimen constant means updating this
        // number.
        assertEquals(28, fields.length);
        for (Field f : fields) {
            int id = f.getInt(null);
            assertEquals(f.getName(), context.getResources().getResourceEntryName(id));
            assertEquals("dimen", context.getResources().getResourceTypeName(id));
        }
    }
}
