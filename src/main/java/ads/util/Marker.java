/*
 * Empty interface used as the return type of ComponentProvider.getState.
 */
package ads.util;

public interface Marker {
}
