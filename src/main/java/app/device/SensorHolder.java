package app.device;

import android.hardware.SensorManager;

public final class SensorHolder {

    public final SensorManager sensorManager;

    public SensorHolder(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        SdkConfig sdkConfig = SdkConfig.DEFAULT;
        SensorWarmer.warmUp();
    }
}
