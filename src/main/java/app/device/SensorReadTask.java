/*
 * Samples one sensor when SdkConfig.enabled is set, passing maxRetries as the event count,
 * timeoutMs as the wait and connectTimeoutMs as the sampling period to
 * SensorSampler2.sampleSensor. When disabled, it returns an empty list without registering a
 * listener.
 */
package app.device;

import android.hardware.Sensor;

import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

public final class SensorReadTask implements Callable {
    public final SensorSampler2 sampler;
    public final Sensor sensor;

    public SensorReadTask(SensorSampler2 sampler, Sensor sensor) {

        this.sampler = sampler;
        this.sensor = sensor;
    }


    @Override
    public final Object call() {
        SensorSampler2 sampler = this.sampler;
        SdkConfig settings = sampler.settings;
        if (settings.enabled) {
            return SensorSampler2.sampleSensor(sampler,this.sensor,settings.maxRetries,settings.timeoutMs,settings.connectTimeoutMs);
        }
        return CollectionsKt.emptyList();
    }
}
