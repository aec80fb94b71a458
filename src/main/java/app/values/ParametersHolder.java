/*
 * Contract with one method, getParameters, returning an I8.n_2 value.
 */
package app.values;

import I8.n_2;

public interface ParametersHolder {
    n_2 getParameters();
}
