/*
 * Answers Android data binding lookups for this module without creating any bindings itself. Both
 * getDataBinder overloads end in null, and collectDependencies hands back mappers from ten other
 * modules for layouts outside this one. The static tables it reads are nearly empty: no layout
 * needs a tag, getLayoutId gives 0 for every tag, and the only id with a name is 0, mapped to
 * "_all".
 */
package com.galtarel.chat;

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
  private static final SparseIntArray layoutRequiresTag;
  static {
    layoutRequiresTag = new SparseIntArray(0);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 equals the number of mappers added below, so the list never
    // resizes.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(10);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    mappers.add(new com.galtarel.base.DataBinderMapperImpl());
    mappers.add(new com.galtarel.common.DataBinderMapperImpl());
    mappers.add(new com.galtarel.download.DataBinderMapperImpl());
    mappers.add(new com.galtarel.input.DataBinderMapperImpl());
    mappers.add(new com.galtarel.lumeng.DataBinderMapperImpl());
    mappers.add(new com.galtarel.network.DataBinderMapperImpl());
    mappers.add(new com.galtarel.servicemanager.DataBinderMapperImpl());
    mappers.add(new com.galtarel.themeydy.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so every id except 0 returns null, and 0
    // returns "_all".
    return LayoutIdToNameMap.layoutIdToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key and this table is empty, so tmpLayoutId is
    // always 0. The tag check is therefore skipped and the method returns null.
    int tmpLayoutId = layoutRequiresTag.get(layoutId);   if(tmpLayoutId > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns early, before views[0] is read, so an empty array never causes
    // an index error.
    if(views == null || views.length == 0) return null;
    int tmpLayoutId = layoutRequiresTag.get(layoutId);   if(tmpLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, which is the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagToLayoutIdMap.tagToLayoutId.get(tag);
    // The null check guards the unboxing, since a missing key would otherwise throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdToNameMap {
    /**
     * Keyed by id, with only key 0 filled in.
     */
    public static final SparseArray<String> layoutIdToName;
    static {
      layoutIdToName = new SparseArray<String>(1);
      layoutIdToName.put(0, "_all");
    }

    private LayoutIdToNameMap() {}
  }

  public static class TagToLayoutIdMap {
    public static final HashMap<String, Integer> tagToLayoutId;
    static {
      tagToLayoutId = new HashMap<String, Integer>(0);
    }

    private TagToLayoutIdMap() {}
  }
}
