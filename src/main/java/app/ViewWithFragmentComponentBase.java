/*
 * Marks the view-with-fragment component as a generated component; it adds no members.
 */
package app;

public abstract class ViewWithFragmentComponentBase implements
        entrypoints.ViewWithFragmentComponent,
        generated.GeneratedComponent {
}
