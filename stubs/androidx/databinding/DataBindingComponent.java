// Stand-in for androidx.databinding's runtime (not served by the registry): the component type bindings are built with.
package androidx.databinding;

public interface DataBindingComponent {
}
