/*
 * Maps layout ids, tag strings and binding ids for data binding, and lists the other mappers this
 * module depends on. Both layout tables start empty, so while they stay empty the getDataBinder
 * overloads return null and getLayoutId returns 0; only InnerBrLookup, filled in its static block,
 * yields names.
 */
package com.example.new_file_manager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId skips the tag
        // check and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input returns null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked; a registered layout whose first view is untagged
        // throws.
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag, or one with no entry, gives 0, e.g. any string while the map is empty.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for absent keys: 2 gives "playList_viewModel", 4 gives
        // null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh list on each call, sized for the eleven mappers added, in this fixed order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenrera.notelib.DataBinderMapperImpl());
        result.add(new com.example.base.DataBinderMapperImpl());
        result.add(new com.example.common_player.DataBinderMapperImpl());
        result.add(new com.example.resources.DataBinderMapperImpl());
        result.add(new com.velvatra.videodownloader.DataBinderMapperImpl());
        result.add(new com.velvodor.fenster.DataBinderMapperImpl());
        result.add(new com.ixrovel.customthemelib.DataBinderMapperImpl());
        result.add(new com.ixrovel.music.appupdate.DataBinderMapperImpl());
        result.add(new com.ixrovel.themelibrary.DataBinderMapperImpl());
        result.add(new com.simplemobiletools.commons.DataBinderMapperImpl());
        return result;
    }

    public abstract static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bookmarkViewModel");
            sKeys.put(2, "playList_viewModel");
            sKeys.put(3, "viewModel");
        }
    }

    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }
}
