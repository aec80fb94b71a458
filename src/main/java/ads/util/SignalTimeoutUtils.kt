package ads.util

import dramerex.cw0
import dramerex.go
import dramerex.gq
import dramerex.hq
import dramerex.jr0
import dramerex.u93

import com.google.gson.JsonObject

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Returns the signal collection timeout, based on provided flags. If a flag value for the given
 * signal is present, it will be preferred over the built-in default value.
 *
 * @param flags Flag client
 * @param signalId Signal event id to read the timeout value for
 */
fun getSignalTimeoutMs(
  flags: jr0,
  signalId: cw0
): Duration {
  // jr0.C is both the flag default and the fallback map for lookup.
  val defaultValues = jr0.C
  val timeouts =
      flags.a(
        "gads:signal_source_timeouts_ms",
        defaultValues,
        go.i
      )
  // u93.MEDIUM.a applies only in production, when neither map holds this signal.
  return lookupTimeout(timeouts, defaultValues, signalId, u93.MEDIUM.a)
}

/**
 * Keys are the signal number as a string. For example, signal 7 with {"7": 500} gives 500 ms. Any
 * exception, including a missing key or a non-numeric value, moves on to the next source.
 */
fun lookupTimeout(
  timeouts: JsonObject?,
  defaults: JsonObject?,
  signalId: cw0,
  fallbackMs: Duration
): Duration {
  return try { // Try reading a timeout value, specified by flags.
    // A missing key yields null, so the call throws and falls through.
    timeouts!![signalId.number.toString()].asLong.toDuration(
      DurationUnit.MILLISECONDS
    )
  } catch (ignored: Exception) { // No valid timeout value for a given signal id, use provided defaults instead.
    try { // Try to read a default timeout value from the given defaults map
      defaults!![signalId.number.toString()].asLong.toDuration(
        DurationUnit.MILLISECONDS
      )
    } catch (ex: Exception) { // No default value either.
      if (gq.a() !== hq.PRODUCTION) { // Outside production, fail instead of falling back.
        throw Exception("No default value for signal: $signalId")
      }
      fallbackMs
    }
  }
}

/**
 * Returns property (as Boolean) declared in given json object.
 *
 * @param properties Signal properties set
 * @param defaults Defaults value
 * @param property Signal property to read a value for
 */
fun lookupBoolean(
  properties: JsonObject?,
  defaults: JsonObject?,
  property: cw0
): Boolean {
  return try { // Try reading a property, specified by flags.
    properties!![property.number.toString()].asBoolean
  } catch (ignored: Exception) { // No valid property value, try default instead.
    try { // Try to read a default value from the given defaults map
      defaults!![property.number.toString()].asBoolean
    } catch (ex: Exception) { // No default value either.
      if (gq.a() !== hq.PRODUCTION) { // Outside production, fail instead of falling back.
        throw Exception("No default value for signal: $property")
      }
      // In production, a property missing from both maps reads as false.
      false
    }
  }
}
