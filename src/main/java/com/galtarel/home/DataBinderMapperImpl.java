package com.galtarel.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Mapper for this module. It declares no layouts of its own, so real bindings come from the
 * mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // This module declares no binding layouts, so the lookup stays empty.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

@Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the mappers added below. Raise it when adding a module line.
    ArrayList<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>(11);
    mMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mMappers.add(new com.chad.library.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.base.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.chat.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.common.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.download.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.input.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.lumeng.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.network.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.servicemanager.DataBinderMapperImpl());
    mMappers.add(new com.galtarel.themeydy.DataBinderMapperImpl());
    return mMappers;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return LocalIdLookup.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. The lookup is private, final and empty, so
    // localizedLayoutId is always 0, the tag check is skipped, and every call returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same as the single-view overload. The empty lookup keeps views[0] from being read past this
    // point.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds no entries here, so lookups through getLayoutId fall back to 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
  public static class LocalIdLookup {
    /**
     * Only BR id 0 is registered, as "_all". SparseArray.get returns null for any other id.
     */
    public static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
      idToName.put(0, "_all");
    }

    private LocalIdLookup() {}
  }
}
