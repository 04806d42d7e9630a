/*
 * Carries an empty data-binding table for the download module, with the base-adapters mapper as
 * its single dependency. TagIdMap and requiresTagLayouts are empty, and IdNameMap holds nothing
 * but id 0. So getLayoutId returns 0 for any tag, and both getDataBinder methods return null for
 * any input.
 */
package com.galtarel.download;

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
    // Capacity 1 fits the single dependency added, and a fresh instance is created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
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
    // A null or empty array yields null before views[0] would be read.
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
    // Unknown tags fall back to 0, and with an empty map every non-null tag is unknown.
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
