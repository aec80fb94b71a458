/*
 * Interface exposing a descriptor and the element's kind, without a setter.
 */
package app.model;

public interface TypedElement extends X9.e, X9.c_2 {
    Descriptor getDescriptor();

    BackgroundPlayListener getKind();
}
