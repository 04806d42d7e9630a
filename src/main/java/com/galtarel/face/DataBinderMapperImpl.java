/*
 * Supplies the face module's data-binding mapper, which holds no layouts of its own and lists nine
 * other mappers as dependencies. TagIdMap and requiresTagLayouts are empty, and IdNameMap holds
 * only id 0. So getLayoutId gives 0 for every tag, convertBrIdToString names only id 0, and both
 * getDataBinder methods end by returning null.
 */
package com.galtarel.face;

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
    // Capacity 9 equals the count of mappers added below; the download mapper in this list in turn
    // adds its own base-adapters dependency.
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
    // Returns "_all" for id 0 and null for any other id, since SparseArray.get returns null on a
    // missing key.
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
    // Checked first so that views[0] is never read from a null or empty array.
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
      return 0;
    }
    Integer tmpVal = TagIdMap.tagIds.get(tag);
    // The value is null-checked before unboxing, so a missing tag gives 0.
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
