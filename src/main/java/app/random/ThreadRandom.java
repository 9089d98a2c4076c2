/*
 * Adapts ThreadLocalRandom to kotlin.random: getImpl supplies the calling thread's generator to
 * AbstractPlatformRandom, and nextInt(from, until) calls that generator directly.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random that delegates every call to the calling thread's {@link ThreadLocalRandom}.
 */
public final class ThreadRandom extends AbstractPlatformRandom {

    @Override
    public int nextInt(int from, int until) {
        // ThreadLocalRandom throws IllegalArgumentException unless from is below until; the result
        // lies in [from, until).
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
