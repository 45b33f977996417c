package com.aldarel.gamebox;

import android.os.Looper;

import com.aldarel.gamebox.server.BoxServer;

import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: starts the backend stand-in before the app (and so HttpUrl)
 * loads, and waits for answers on the paused main looper.
 */
public abstract class BoxTest {

    /** Base URL of the backend stand-in, "http://127.0.0.1:PORT/". */
    protected static String server;

    @BeforeClass
    public static void startServer() {
        server = BoxServer.start();
    }

    /**
     * Idles the main looper in short steps until the condition holds; gives up after about 10 s.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
