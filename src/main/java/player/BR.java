package player;

/**
 * Variable ids for the player module's data binding: _all is the id an observable reports for a
 * change of its whole value.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
