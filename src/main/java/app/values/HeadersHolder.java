/*
 * Contract with one method, getHeaders, returning an I8.m_2 value.
 */
package app.values;

import I8.m_2;

public interface HeadersHolder {
    m_2 getHeaders();
}
