/*
 * Holds one shared SerialModuleBuilder. It is created when the class loads, from five results of
 * the same factory call and a false flag, and getInstance returns it.
 */
package core;

public abstract class ServiceHolder {

    public static final SerialModuleBuilder instance = new DefaultSerialModule(
            kotlin.collections.a_2.i(),
            kotlin.collections.a_2.i(),
            kotlin.collections.a_2.i(),
            kotlin.collections.a_2.i(),
            kotlin.collections.a_2.i(),
            false
    );

    public static final SerialModuleBuilder getInstance() {
        return instance;
    }
}
