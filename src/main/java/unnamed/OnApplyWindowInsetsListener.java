package unnamed;

import android.view.View;

/**
 * Listener for applying window insets on a view in a custom way.
 */
public interface OnApplyWindowInsetsListener {
    /**
     * Called to apply the given insets to the view this listener is bound to.
     *
     * @param view The View which this listener is bound to
     * @param insets The {@link bk} to apply
     * @return The resulting insets, may be null
     */
    @x0
    bk onApplyWindowInsets(@w0 View view, @w0 bk insets);
}
