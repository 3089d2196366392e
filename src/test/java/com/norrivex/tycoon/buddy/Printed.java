package com.norrivex.tycoon.buddy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Catches what an action prints: on System.out, the Unity stand-in prints each message that the
 * module sends to the game; on System.err, printed failures land.
 */
public final class Printed {

    public interface Action {
        void run() throws Exception;
    }

    public static String out(Action action) throws Exception {
        return during(action, false);
    }

    public static String err(Action action) throws Exception {
        return during(action, true);
    }

    private static String during(Action action, boolean err) throws Exception {
        PrintStream original = err ? System.err : System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream catcher = new PrintStream(printed, true);
        if (err) {
            System.setErr(catcher);
        } else {
            System.setOut(catcher);
        }
        try {
            action.run();
        } finally {
            if (err) {
                System.setErr(original);
            } else {
                System.setOut(original);
            }
        }
        return printed.toString();
    }
}
