package unnamed;

import android.os.Build;
import android.view.View;

/**
 * Helper for accessing {@link View#setTooltipText}
 */
public class TooltipHelper {
    private TooltipHelper() {
    }

    public static void setTooltip(@NonNull2 View view, @Nullable2 CharSequence tooltipText) {
        // setTooltipText exists only from API 26; older releases use TooltipFallback.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
        } else {
            TooltipFallback.setTooltipText(view, tooltipText);
        }
    }
}
