/*
 * Data-binding mapper for the lumeng package that owns no layouts. collectDependencies returns a
 * fresh one-element list holding only the androidx base-adapters mapper. Every local lookup goes
 * through empty or single-entry static tables.
 */
package com.galtarel.lumeng;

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
     * This array is empty and never filled here, so SparseIntArray.get returns its default 0 and
     * both getDataBinder methods go straight to returning null.
     */
    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, so a caller may modify it without affecting later
        // calls.
        List<DataBinderMapper> imps = new ArrayList<DataBinderMapper>(1);
        imps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
        // Guards against a null or zero-length array before indexing views[0].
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
        // A null tag is answered with 0 before the map is touched. getLayoutId("x") also returns
        // 0, because tagToId holds no keys.
        if (tag == null) {
            return 0;
        }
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
            // Id 0 is the only entry, so convertBrIdToString returns null for every other id.
            idToName.put(0, "_all");
        }
        private IdNameMap() {
        }
    }
}
