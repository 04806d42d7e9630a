// Stand-in for the data-binding runtime (androidx.databinding): the type a mapper returns.
package androidx.databinding;

public abstract class ViewDataBinding {
}
