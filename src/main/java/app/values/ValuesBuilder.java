/*
 * Extends M8.r_2 with a build method that returns an I8.z_2.
 */
package app.values;

import I8.z_2;

public interface ValuesBuilder extends M8.r_2 {
    z_2 build();
}
