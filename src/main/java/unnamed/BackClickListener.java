package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/** The on-screen back button of the SDK's camera screens: acts as the Back key does there. */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
