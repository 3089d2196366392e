/*
 * Swaps System.out or System.err for an in-memory stream while an action runs, and returns what
 * was printed. The original stream is restored even when the action throws.
 */
package com.norrivex.tycoon.buddy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

/**
 * Catches what an action prints: on System.out, the Unity stand-in prints each message that the
 * module sends to the game; on System.err, printed failures land.
 */
public final class Printed {

    public interface Action {
        void run() throws Exception;
    }

    public static String out(Action action) throws Exception {
        return during(action, System.out, System::setOut);
    }

    public static String err(Action action) throws Exception {
        return during(action, System.err, System::setErr);
    }

    private static String during(Action action, PrintStream original, Consumer<PrintStream> redirect) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        redirect.accept(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // If the action throws, the original stream is back in place and the exception
            // propagates; nothing printed is returned then.
            redirect.accept(original);
        }
        return printed.toString();
    }
}
