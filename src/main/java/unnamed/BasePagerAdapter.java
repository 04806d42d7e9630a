package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/** The pager adapter base of the liveness step pages. */
public abstract class BasePagerAdapter extends PagerAdapter {
}
