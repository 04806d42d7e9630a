package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import android.view.View;

/**
 * Listener for applying window insets on a view in a custom way.
 */
public interface OnApplyWindowInsetsListener {
    /**
     * Called to apply the given insets to the view this listener is bound to.
     *
     * @param view The View which this listener is bound to
     * @param insets The {@link WindowInsetsCompat} to apply
     * @return The resulting insets, may be null
     */
    @Nullable
    WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets);
}
