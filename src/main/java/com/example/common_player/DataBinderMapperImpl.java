package com.example.common_player;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import player.databinding.ControllerBindingImpl;
import player.databinding.ControllerBindingImpl2;

/**
 * Data binding mapper for this module: the player controller's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMMONPLAYERCONTROLLER = 1;

  private static final int LAYOUT_COMMONPLAYERBOOKMARKCONTROLLER = 2;

  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.common_player_controller, LAYOUT_COMMONPLAYERCONTROLLER);
    layoutIdMap.put(R.layout.common_player_bookmark_controller, LAYOUT_COMMONPLAYERBOOKMARKCONTROLLER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_COMMONPLAYERCONTROLLER) {
        if ("layout/common_player_controller_0".equals(tag)) {
          return new ControllerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_player_controller is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_COMMONPLAYERBOOKMARKCONTROLLER) {
        if ("layout/common_player_bookmark_controller_0".equals(tag)) {
          return new ControllerBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_player_bookmark_controller is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/common_player_controller_0".equals(tag)) return R.layout.common_player_controller;
    return "layout/common_player_bookmark_controller_0".equals(tag) ? R.layout.common_player_bookmark_controller : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == player.BR.viewModel ? "viewModel" : localId == player.BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
