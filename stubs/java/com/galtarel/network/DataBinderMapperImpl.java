// Stand-in: the data-binding mapper of a module (com.galtarel.network) not in this tree; it maps no layout.
package com.galtarel.network;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
