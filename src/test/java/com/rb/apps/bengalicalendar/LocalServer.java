package com.rb.apps.bengalicalendar;

import java.io.File;
import java.net.Socket;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** Starts the stubs/ web server (python3's http.server on 127.0.0.1:8765) once per test JVM. */
final class LocalServer {
    private static Process server;

    static synchronized void start() throws Exception {
        // A server already listening, from an earlier test or another process, is reused.
        if (listening()) return;
        server = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1",
                "--directory", new File("stubs/server").getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        // Kills the python process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Waits at most 100 x 100 ms = 10 s. A server that never comes up is not an error here.
        for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(100);
    }

    private static boolean listening() {
        try (Socket s = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), 10 s at most. */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 200 x 50 ms is about 10 s. Network answers are posted to the main looper and only run
        // when it is idled.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs work posted after the condition held or after the time ran out.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
