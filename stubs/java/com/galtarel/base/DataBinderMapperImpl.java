// Stand-in: the data-binding mapper of a module (com.galtarel.base) not in this tree; it maps no layout.
package com.galtarel.base;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
