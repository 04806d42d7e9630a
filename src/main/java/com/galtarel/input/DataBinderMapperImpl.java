/*
 * Routes data-binding lookups for the input package by delegating to other mappers.
 * collectDependencies hands back four of them: the androidx base adapters, com.chad.library, base
 * and themeydy. The local tables stay empty apart from BR id 0. getLayoutId reads the nested
 * TagIdMap, convertBrIdToString reads IdNameMap, and the tag checks in both getDataBinder methods
 * consult tagRequiredLayouts.
 */
package com.galtarel.input;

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
 * Mapper for this module. It binds no layout itself: both getDataBinder methods
 * return null for every id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get yields 0 for an absent key, and nothing here puts into this array. Each
     * `> 0` check below is therefore false, and no exception is thrown for any layoutId.
     */
    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> imps = new ArrayList<DataBinderMapper>(4);
        imps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        imps.add(new com.chad.library.DataBinderMapperImpl());
        imps.add(new com.galtarel.base.DataBinderMapperImpl());
        imps.add(new com.galtarel.themeydy.DataBinderMapperImpl());
        return imps;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return IdNameMap.idToName.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(tagRequiredLayouts.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips the check entirely; otherwise only views[0] is inspected.
        if(views != null && views.length != 0) {
            if(tagRequiredLayouts.get(layoutId) > 0) {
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
        // With tagToId empty, any non-null tag misses and the method returns 0, the same value as
        // for a null tag.
        Integer tmpVal = TagIdMap.tagToId.get(tag);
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
