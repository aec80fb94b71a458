/*
 * Groups device signals under Gson keys: nested battery, browser, memory, tier, network and Play
 * Store objects plus an optional build name and remaining data-partition space in kilobytes.
 * Equality and hash walk the eight fields in declaration order, delegating to each nested type's
 * equals and hashCode.
 */
package ads.request

import com.google.gson.annotations.SerializedName

class DeviceSignals(
    @SerializedName("battery")
    val batterySignals: BatterySignals = BatterySignals(),
    @SerializedName("browser")
    val browserSignals: BrowserSignals = BrowserSignals(),
    @SerializedName("android_mem_info")
    var memorySignals: MemorySignals = MemorySignals(),
    @SerializedName("device_tier")
    val deviceTierSignals: DeviceTierSignals = DeviceTierSignals(),
    @SerializedName("network")
    val networkSignals: NetworkSignals = NetworkSignals(),
    @SerializedName("play_store")
    val playStoreSignals: PlayStoreSignals = PlayStoreSignals(),
    @SerializedName("build")
    var buildName: String? = null,
    @SerializedName("remaining_data_partition_space")
    var remainingDataPartitionSpaceKilobytes: Long? = null
) {

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is DeviceSignals)
            return false
        if (batterySignals != o.batterySignals)
            return false
        if (browserSignals != o.browserSignals)
            return false
        if (memorySignals != o.memorySignals)
            return false
        if (deviceTierSignals != o.deviceTierSignals)
            return false
        if (networkSignals != o.networkSignals)
            return false
        if (playStoreSignals != o.playStoreSignals)
            return false
        if (buildName != o.buildName)
            return false
        return remainingDataPartitionSpaceKilobytes == o.remainingDataPartitionSpaceKilobytes
    }

    override fun hashCode(): Int {
        // The six nested fields are non-nullable and hash directly; only the last two fields fall
        // back to 0 for null.
        var result = batterySignals.hashCode()
        result = 31 * result + browserSignals.hashCode()
        result = 31 * result + memorySignals.hashCode()
        result = 31 * result + deviceTierSignals.hashCode()
        result = 31 * result + networkSignals.hashCode()
        result = 31 * result + playStoreSignals.hashCode()
        result = 31 * result + (buildName?.hashCode() ?: 0)
        result = 31 * result + (remainingDataPartitionSpaceKilobytes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceSignals(" +
            "batterySignals=$batterySignals, " +
            "browserSignals=$browserSignals, " +
            "memorySignals=$memorySignals, " +
            "deviceTierSignals=$deviceTierSignals, " +
            "networkSignals=$networkSignals, " +
            "playStoreSignals=$playStoreSignals, " +
            "buildName=$buildName, " +
            "remainingDataPartitionSpaceKilobytes=$remainingDataPartitionSpaceKilobytes" +
        ")"
    }
    
}
