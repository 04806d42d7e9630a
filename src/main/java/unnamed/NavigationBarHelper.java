package unnamed;

import android.content.Context;
import android.content.res.Resources;

/** Reads the system navigation bar: its mode (3 = three-button bar), presence and height. */
public class NavigationBarHelper {

    /** Buttons on the bar: 3, 2, or 0 for gesture navigation. */
    public static int getMode() {
        int id = Resources.getSystem().getIdentifier("config_navBarInteractionMode", "integer", "android");
        int mode = id > 0 ? Resources.getSystem().getInteger(id) : 0;
        return mode == 0 ? 3 : mode == 1 ? 2 : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
