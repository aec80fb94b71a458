/*
 * Combines j_2 with the RandomAccess marker and IndexedList, adding no members of its own.
 */
package ads.util;

import dramerex.j_2;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends j_2 implements RandomAccess, IndexedList {
}
