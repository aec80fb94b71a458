/*
 * Holds a battery level and a charging flag, both mutable with defaults of 0.0 and false, under
 * Gson keys; levels are matched by compareTo returning 0.
 */
package ads.request

import com.google.gson.annotations.SerializedName

class BatterySignals(
    @SerializedName("battery_level")
    var batteryLevel: Double = 0.0,
    @SerializedName("is_charging")
    var isCharging: Boolean = false
) {

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is BatterySignals)
            return false
        if (isCharging != o.isCharging)
            return false
        return batteryLevel.compareTo(o.batteryLevel) == 0
    }

    override fun hashCode(): Int {
        // Charging seeds the hash as 1 or 0; both fields are var, so mutating one changes the hash
        // of an instance already used as a hash key.
        var result = if (isCharging) 1 else 0
        result = 31 * result + batteryLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "BatterySignals(isCharging=$isCharging, batteryLevel=$batteryLevel)"
    }
    
}
