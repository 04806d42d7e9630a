// Stand-ins for BaseRecyclerViewAdapterHelper 3's drag and long-click listener types (not served), beside its
// adapter (BaseItemAdapter.kt), under the names ItemEventSetter gives them. No caller calls a member of them.
package unnamed

interface OnItemDragListener

interface OnItemChildLongClickListener

interface OnItemLongClickListener
