// Stand-in: the data-binding mapper of a module (com.chad.library) not in this tree; it maps no layout.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
