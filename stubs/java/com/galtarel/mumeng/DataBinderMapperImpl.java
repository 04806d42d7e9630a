// Stand-in: the data-binding mapper of a module (com.galtarel.mumeng) not in this tree; it maps no layout.
package com.galtarel.mumeng;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
