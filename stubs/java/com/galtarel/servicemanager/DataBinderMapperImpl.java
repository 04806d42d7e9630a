// Stand-in: the data-binding mapper of a module (com.galtarel.servicemanager) not in this tree; it maps no layout.
package com.galtarel.servicemanager;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
