package com.obleria.cleananimlibrary.utils;

import java.util.concurrent.ThreadLocalRandom;

public class StringUtil {

    /** A random number from min to max, both included. */
    public static int getRandom(int min, int max) {
        // max + 1 makes max reachable. If max is Integer.MAX_VALUE, it wraps negative, and nextInt
        // throws.
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    /** A random number from min to max, both included. */
    public static long getRandomLong(long min, long max) {
        // As above, with Long.MAX_VALUE as the value that wraps.
        return ThreadLocalRandom.current().nextLong(min, max + 1);
    }
}
