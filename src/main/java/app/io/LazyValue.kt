package app.io

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Runs the initializer on first read (or after the value was set to null) and caches its result.
class LazyValue(private val initializer: () -> Any?) : ReadWriteProperty<Any?, Any?> {
    private var value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        if (value == null) {
            // Null marks "not computed", so an initializer that yields null throws here instead of
            // being cached.
            value = initializer() ?: error("Initializer block of property ${property.name} return null")
        }
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        this.value = value
    }
}
