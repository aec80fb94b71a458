/*
 * Abstract subclass of AdapterBase that adds no members of its own.
 */
package app.base2;

import app.base.AdapterBase;

public abstract class LibraryBaseAdapter extends AdapterBase {}
