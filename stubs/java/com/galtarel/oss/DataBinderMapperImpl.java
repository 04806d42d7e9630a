// Stand-in: the data-binding mapper of a module (com.galtarel.oss) not in this tree; it maps no layout.
package com.galtarel.oss;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
