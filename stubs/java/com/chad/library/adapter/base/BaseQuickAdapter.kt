// Stand-in names of BaseRecyclerViewAdapterHelper 3 (not served): its adapter is unnamed.BaseItemAdapter.
package com.chad.library.adapter.base

typealias BaseQuickAdapter<T, VH> = unnamed.BaseItemAdapter<T, VH>
