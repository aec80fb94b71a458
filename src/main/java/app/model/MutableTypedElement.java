/*
 * Interface exposing a descriptor and a setter for the element's kind.
 */
package app.model;

public interface MutableTypedElement extends X9.f_2, X9.d_2 {
    Descriptor getDescriptor();

    void setKind(BackgroundPlayListener kind);
}
