/*
 * Adapts SensorEventListener to two abstract hooks. The interface methods are final and forward
 * directly, so subclasses cannot override them, and onAccuracyChanged drops the accuracy value,
 * passing on only the sensor.
 */
package ads.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorListenerAdapter implements SensorEventListener {
    public abstract void onSensorAccuracy(Sensor sensor);

    public abstract void onSensorData(SensorEvent sensorEvent);

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        onSensorAccuracy(sensor);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        onSensorData(event);
    }
}
