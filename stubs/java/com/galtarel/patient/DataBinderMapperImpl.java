// Stand-in: the data-binding mapper of a module (com.galtarel.patient) not in this tree; it maps no layout.
package com.galtarel.patient;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
