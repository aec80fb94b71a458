/*
 * Declares subscribing and unsubscribing handlers keyed by Kotlin event class, plus binding a
 * related type to a context holder.
 */
package core;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import registry.AppContextHolder;

public interface EventBus {
    void subscribe(KClass eventType, Function1 handler);
    void bind(KClass eventType, KClass relatedType, AppContextHolder handler);
    void unsubscribe(KClass eventType, Function1 handler);

}
