package app.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

public final class SensorSampler implements SensorEventListener {
    public final CountDownLatch latch;
    public final LinkedList samples;

    public SensorSampler(CountDownLatch countDownLatch, LinkedList linkedList) {
        this.latch = countDownLatch;
        this.samples = linkedList;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values;
        this.latch.countDown();
        if (sensorEvent != null) {
            values = sensorEvent.values;
        } else {
            values = null;
        }
        if (values == null) {
            return;
        }
        this.samples.add(CollectionsKt.listOf(new Float[]{Float.valueOf(values[0]), Float.valueOf(values[1]), Float.valueOf(values[2])}));
    }
}
