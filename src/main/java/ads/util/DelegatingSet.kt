/*
 * Passes the delegate set to dm3 and adds no members.
 */
package ads.util

import dramerex.dm3

class DelegatingSet<T>(delegate: Set<T>) : dm3<T>(delegate), Set<T>
