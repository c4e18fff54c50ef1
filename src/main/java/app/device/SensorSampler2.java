package app.device;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * Samples sensor events through the {@link SensorManager}.
 */
public final class SensorSampler2 implements SensorSource {
    public final SensorManager sensorManager;
    public final SdkConfig settings;

    public SensorSampler2(SensorManager sensorManager, SdkConfig settings) {
        this.sensorManager = sensorManager;
        this.settings = settings;
    }

    /**
     * Collects events from the sensor until count events arrived or the timeout passed.
     * Returns an empty list when there is no sensor.
     */
    public static List sampleSensor(SensorSampler2 sampler, Sensor sensor, int count, long timeoutMs, int samplingPeriodUs) {
        List events;
        if (sensor == null) {
            events = CollectionsKt.emptyList();
        } else {
            // With a count of 0, await returns at once and no events are waited for.
            CountDownLatch latch = new CountDownLatch(count);
            LinkedList queue = new LinkedList<>();
            SensorSampler listener = new SensorSampler(latch, queue);
            sampler.sensorManager.registerListener(listener, sensor, samplingPeriodUs);
            try {
                // An interrupt ends the wait early. Events gathered so far are still returned.
                latch.await(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }

            // Unregister on every path that registered so the listener stops receiving events.
            sampler.sensorManager.unregisterListener(listener);
            // The queue itself is returned. After a timeout it may hold fewer than count events.
            events = queue;
        }

        return events;
    }
}
