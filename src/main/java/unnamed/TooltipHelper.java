package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;
import android.os.Build;
import android.view.View;

/**
 * Helper for accessing {@link View#setTooltipText}
 */
public class TooltipHelper {
    private TooltipHelper() {
    }

    public static void setTooltip(@NonNull View view, @Nullable CharSequence tooltipText) {
        // setTooltipText exists only from API 26; older releases use TooltipCompat.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
        } else {
            TooltipCompat.setTooltipText(view, tooltipText);
        }
    }
}
