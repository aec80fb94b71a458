/*
 * Interface extending ContentBase without declaring any further methods.
 */
package ads.util;

public interface ContentMarker extends ContentBase {
}
