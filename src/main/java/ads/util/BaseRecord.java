/*
 * Empty abstract base class with no fields or methods to inherit.
 */
package ads.util;

public abstract class BaseRecord {
}
