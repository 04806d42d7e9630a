/*
 * Entry mapper for the main package. collectDependencies returns nine child mappers, from the
 * androidx base adapters and com.chad.library through the galtarel modules base, common, download,
 * lumeng, network, servicemanager and themeydy. Its own tables hold nothing but BR id 0, so
 * getLayoutId yields 0, getDataBinder yields null and convertBrIdToString names only id 0.
 */
package com.galtarel.main;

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
 * Top-level mapper. collectDependencies lists the mappers of every module used here, including lumeng's.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 9 equals the number of add calls below. A new list in this fixed order is
        // created on every call.
        List<DataBinderMapper> imps = new ArrayList<DataBinderMapper>(9);
        imps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        imps.add(new com.chad.library.DataBinderMapperImpl());
        imps.add(new com.galtarel.base.DataBinderMapperImpl());
        imps.add(new com.galtarel.common.DataBinderMapperImpl());
        imps.add(new com.galtarel.download.DataBinderMapperImpl());
        imps.add(new com.galtarel.lumeng.DataBinderMapperImpl());
        imps.add(new com.galtarel.network.DataBinderMapperImpl());
        imps.add(new com.galtarel.servicemanager.DataBinderMapperImpl());
        imps.add(new com.galtarel.themeydy.DataBinderMapperImpl());
        return imps;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return IdNameMap.idToName.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // tagRequiredLayouts is empty, so this test is false for every layoutId and the view is
        // never dereferenced here, even when it is null.
        if(tagRequiredLayouts.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views != null && views.length != 0) {
            if(tagRequiredLayouts.get(layoutId) > 0) {
                // Only the first view's tag is checked, and only after the null and length guard
                // above.
                if(views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagIdMap.tagToId.get(tag);
        // A missing key gives a null Integer; the ternary avoids unboxing it and returns 0
        // instead.
        return tmpVal == null ? 0:tmpVal;
    }

    public static class TagIdMap {
        public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);
        private TagIdMap() {
        }
    }
    public static class IdNameMap {
        public static final SparseArray<String> idToName = new SparseArray<String>(1);
        static {
            idToName.put(0, "_all");
        }
        private IdNameMap() {
        }
    }
}
