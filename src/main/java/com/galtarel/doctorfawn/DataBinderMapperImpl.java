/*
 * Answers data-binding lookups for this module and lists other modules' mappers as its
 * dependencies. Its own tables hold no layouts: TagIdMap is empty, IdNameMap holds only id 0, and
 * requiresTagLayouts is empty. As a result getLayoutId returns 0 for any tag, and both
 * getDataBinder methods return null after a tag check that never fires. Lookups for real layouts
 * therefore have to be answered by the mappers that collectDependencies returns.
 */
package com.galtarel.doctorfawn;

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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 23 matches the number of mappers added below, and each call builds new instances
    // rather than reusing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.galtarel.academy.DataBinderMapperImpl());
    result.add(new com.galtarel.base.DataBinderMapperImpl());
    result.add(new com.galtarel.buried.DataBinderMapperImpl());
    result.add(new com.galtarel.ca.DataBinderMapperImpl());
    result.add(new com.galtarel.chat.DataBinderMapperImpl());
    result.add(new com.galtarel.common.DataBinderMapperImpl());
    result.add(new com.galtarel.download.DataBinderMapperImpl());
    result.add(new com.galtarel.face.DataBinderMapperImpl());
    result.add(new com.galtarel.home.DataBinderMapperImpl());
    result.add(new com.galtarel.input.DataBinderMapperImpl());
    result.add(new com.galtarel.lumeng.DataBinderMapperImpl());
    result.add(new com.galtarel.main.DataBinderMapperImpl());
    result.add(new com.galtarel.mine.DataBinderMapperImpl());
    result.add(new com.galtarel.mumeng.DataBinderMapperImpl());
    result.add(new com.galtarel.network.DataBinderMapperImpl());
    result.add(new com.galtarel.oss.DataBinderMapperImpl());
    result.add(new com.galtarel.patient.DataBinderMapperImpl());
    result.add(new com.galtarel.servicemanager.DataBinderMapperImpl());
    result.add(new com.galtarel.tbs.DataBinderMapperImpl());
    result.add(new com.galtarel.team.DataBinderMapperImpl());
    result.add(new com.galtarel.themeydy.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids absent from IdNameMap, so only id 0 maps to a name
    // here.
    return IdNameMap.idNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Layouts that require a tag fail fast when the view has none
    if (requiresTagLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    // Layouts that require a tag fail fast when the first view has none
    if (requiresTagLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same value an unknown tag gets.
      return 0;
    }
    Integer tmpVal = TagIdMap.tagIds.get(tag);
    // Unboxing happens only after the null test, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class TagIdMap {
    public static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(0);

    private TagIdMap() {
    }
  }
  public static class IdNameMap {
    public static final SparseArray<String> idNames = new SparseArray<String>(1);
    static {
      idNames.put(0, "_all");
    }

    private IdNameMap() {
    }
  }

  private static final SparseIntArray requiresTagLayouts = new SparseIntArray(0);
}
