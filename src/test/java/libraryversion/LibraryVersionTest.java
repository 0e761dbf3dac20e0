/*
 * Checks that the HeartBeatInfo user agent lists each library version as name/version separated by
 * spaces. It covers both libraries registered as components in a ComponentRuntime and those in
 * HeartBeatController's shared registeredLibraries set. It also checks LibraryVersion's value
 * equality and null checks.
 */
package libraryversion;

import static org.junit.Assert.*;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import org.junit.Test;

public class LibraryVersionTest {

    static String ua(Component<?>... versions) {
        Component<?>[] all = new Component<?>[versions.length + 1];
        all[0] = HeartBeatInfoImpl.getComponent();
        System.arraycopy(versions, 0, all, 1, versions.length);
        // HeartBeatInfoImpl's component goes first so HeartBeatInfo can be resolved; Runnable::run
        // runs any startup work on the calling thread.
        return new ComponentRuntime(Runnable::run, Collections.emptyList(), all).get(HeartBeatInfo.class).getUserAgent();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void userAgent() throws Exception {
        assertEquals("", ua());
        Component<?> a = LibraryVersionComponent.createComponent("a", "1");
        assertEquals("a/1", ua(a));
        String two = ua(a, LibraryVersionComponent.createComponent("b", "2"));
        // Both orders are accepted because the test does not fix the order of component libraries.
        assertTrue(two, two.equals("a/1 b/2") || two.equals("b/2 a/1"));
        // Reflection reaches the private set on the singleton to add a library that no component
        // registers.
        Field field = HeartBeatController.class.getDeclaredField("registeredLibraries");
        field.setAccessible(true);
        Set<LibraryVersion> registered = (Set<LibraryVersion>) field.get(HeartBeatController.getInstance());
        registered.add(LibraryVersion.create("c", "3"));
        try {
            assertEquals("a/1 c/3", ua(a));
        } finally {
            // The singleton outlives this test, so the injected entry is removed even when the
            // assertion fails.
            registered.clear();
        }
    }

    @Test
    public void valueEqualityAndNullChecks() {
        LibraryVersion a = LibraryVersion.create("a", "1");
        assertEquals(a, LibraryVersion.create("a", "1"));
        assertEquals(a.hashCode(), LibraryVersion.create("a", "1").hashCode());
        assertNotEquals(a, LibraryVersion.create("a", "2"));
        assertNotEquals(a, LibraryVersion.create("b", "1"));
        assertNotEquals(a, "a/1");
        // With both arguments null, the name is checked first, so its message is the one thrown.
        assertEquals("Null libraryName", assertThrows(NullPointerException.class, () -> LibraryVersion.create(null, null)).getMessage());
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> LibraryVersion.create("a", null)).getMessage());
    }
}
