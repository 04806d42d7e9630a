// Stand-in: the data-binding mapper of a module (com.galtarel.academy) not in this tree; it maps no layout.
package com.galtarel.academy;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
