package callback;

import android.view.View;

/**
 * Click listener of a data binding: hands each click to the binding with the id of the view's
 * listener, so one handler serves all of the layout's clickable views.
 */
public final class ClickListenerImpl implements View.OnClickListener {
  private final ClickHandler handler;
  private final int sourceId;

  public ClickListenerImpl(ClickHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    handler.handleViewClick(sourceId, view);
  }

  public interface ClickHandler {
    void handleViewClick(int sourceId, View view);
  }
}
