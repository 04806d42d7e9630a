package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

public interface ItemClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param baseItemAdapter The adapter where the {@link View} has been clicked.
     * @param view            The view that was clicked.
     * @param position        The position of the clicked view.
     */
    void onItemClick(@NonNull BaseItemAdapter baseItemAdapter, @NonNull View view, int position);
}
