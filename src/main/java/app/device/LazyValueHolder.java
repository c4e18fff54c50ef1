package app.device;

import java.util.concurrent.CountDownLatch;

/**
 * Holds a value together with a one-shot latch.
 */
public final class LazyValueHolder {
    public volatile Object value;
    /**
     * The latch starts at one, so a single countDown releases every waiter.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public final Logger lock = new Logger();
}
