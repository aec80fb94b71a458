/*
 * Callback that reports a changed Settings2 item together with its list position.
 */
package app.helpers;

public interface ItemChangeCallback {
    void onItemChanged(Settings2 item, int position);
}
