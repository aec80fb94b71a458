/*
 * Abstract subclass of ViewBase that adds no members of its own.
 */
package app.base2;

import app.base.ViewBase;

public abstract class LibraryBaseView extends ViewBase {}
