/*
 * Answers Android data binding lookups for this module without binding any layout of its own:
 * collectDependencies hands back the mappers of the other modules, and the framework delegates to
 * them. The tag table and the tag-to-layout map are both empty, so getDataBinder always returns
 * null and getLayoutId returns 0 for every tag. Only BR id 0 has a name.
 */
package com.galtarel.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids whose root views must carry a tag; it is assigned only in the static block, where
   * it is created empty.
   */
  private static final SparseIntArray layoutsRequiringTag;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 equals the number of mappers added below.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(8);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    mappers.add(new com.galtarel.base.DataBinderMapperImpl());
    mappers.add(new com.galtarel.download.DataBinderMapperImpl());
    mappers.add(new com.galtarel.lumeng.DataBinderMapperImpl());
    mappers.add(new com.galtarel.network.DataBinderMapperImpl());
    mappers.add(new com.galtarel.servicemanager.DataBinderMapperImpl());
    mappers.add(new com.galtarel.themeydy.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for id 0 and null for any other id, since SparseArray.get yields null on a
    // missing key.
    return LocalIdNames.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so with the empty table this check is false
    // and the view tag is never inspected.
    if (layoutsRequiringTag.get(layoutId) > 0) {
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, which would throw ArrayIndexOutOfBoundsException on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutsRequiringTag.get(layoutId) > 0) {
      if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  static {
    layoutsRequiringTag = new SparseIntArray(0);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; any other tag also yields 0 because tagToId
    // starts empty and nothing here fills it.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIds.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LocalIdNames {
    public static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
      idToName.put(0, "_all");
    }
    private LocalIdNames() {

    }
  }

  public static class TagIds {
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);
    private TagIds() {

    }
  }
}
