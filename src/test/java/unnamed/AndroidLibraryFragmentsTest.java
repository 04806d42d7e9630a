package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AndroidLibraryFragmentsTest {

    @Test
    public void mainThreadRunnerRecyclesNowAndPostsANestedRecycle() {
        MainThreadRunner runner = new MainThreadRunner();
        int[] recycled = new int[1];
        Resource<String> inner = new CountingResource(recycled, null, null);
        runner.dispatch(new CountingResource(recycled, runner, inner));
        assertEquals(1, recycled[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(2, recycled[0]);
    }

    @Test
    public void tooltipAndPreconditionsFollowTheirRules() {
        View view = new View(RuntimeEnvironment.getApplication());
        TooltipHelper.setTooltip(view, "hint");
        assertEquals("hint", view.getTooltipText());
        assertThrows(IllegalArgumentException.class, () -> Preconditions.checkNotEmptyString(""));
        assertEquals(Priority.NORMAL, new PrioritizedRunnable(null, () -> { }).priority);
    }

    private static final class CountingResource implements Resource<String> {
        private final int[] count;
        private final MainThreadRunner runner;
        private final Resource<String> nested;

        CountingResource(int[] count, MainThreadRunner runner, Resource<String> nested) {
            this.count = count;
            this.runner = runner;
            this.nested = nested;
        }

        @Override public Class<String> getResourceClass() { return String.class; }
        @Override public String get() { return ""; }
        @Override public int getSize() { return 0; }

        @Override
        public void recycle() {
            count[0]++;
            if (nested != null) runner.dispatch(nested);
        }
    }
}
