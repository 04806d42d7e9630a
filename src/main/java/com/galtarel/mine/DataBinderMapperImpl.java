/*
 * Data-binding mapper for this module that holds no layouts of its own. It lists the mappers of
 * the modules and libraries it depends on, and its own lookups all go to empty tables. Both
 * getDataBinder overloads return null for every layout, getLayoutId returns 0 for every tag, and
 * only binding id 0 has a name.
 */
package com.galtarel.mine;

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
   * Empty, so get returns the default 0 for any layout id, and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredLayouts=new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below; a new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.galtarel.base.DataBinderMapperImpl());
    result.add(new com.galtarel.common.DataBinderMapperImpl());
    result.add(new com.galtarel.download.DataBinderMapperImpl());
    result.add(new com.galtarel.lumeng.DataBinderMapperImpl());
    result.add(new com.galtarel.network.DataBinderMapperImpl());
    result.add(new com.galtarel.servicemanager.DataBinderMapperImpl());
    result.add(new com.galtarel.themeydy.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 maps to "_all"; any other id is absent from the SparseArray and gives null.
    return BindingNames.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing tag gives 0 just as a null tag does, so callers never unbox a null Integer.
    Integer tmpVal = TagIds.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class TagIds {
    public static final HashMap<String, Integer> tagToId;
    static {
      tagToId = new HashMap<>(0);
    }
    private TagIds() {
    }
  }

  public static class BindingNames {
    public static final SparseArray<String> idToName;
    static {
      idToName = new SparseArray<>(1);
      idToName.put(0, "_all");
    }
    private BindingNames() {
    }
  }
}
