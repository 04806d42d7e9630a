package com.galtarel.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtarel.common.application.WrapperApplication;
import com.galtarel.face.entity.response.SelectDoctorEvent;
import com.galtarel.face.ui.activity.FaceSettingActivity;
import com.galtarel.face.ui.activity.SearchDoctorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import unnamed.BaseItemAdapter;
import unnamed.HttpManager;
import unnamed.LiveDataBus;
import unnamed.RouterInit;

/** The face-to-face clinic's screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WrapperApplication.class)
public class FaceScreensTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApiServer.start();
        HttpManager.init(app);
        HttpManager.getInstance().setRetryCount(0);
        RouterInit.init(app);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingShowsTheNewDurationAndTheSavedConfigIsTheOneRead() throws Exception {
        FaceSettingActivity screen = Robolectric.buildActivity(FaceSettingActivity.class).setup().get();
        await(() -> text(screen, "llFaceFaceServicePerTime").equals("15分钟"));

        click(view(screen, "llFaceFaceServicePerTimeTitle"));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, picker.getListView().getCheckedItemPosition());
        picker.getListView().performItemClick(null, 2, 2);
        await(() -> text(screen, "llFaceFaceServicePerTime").equals("20分钟"));

        click(view(screen, "cbFaceServiceTurn"));
        await(() -> ((CheckBox) view(screen, "cbFaceServiceTurn")).isChecked());

        FaceSettingActivity again = Robolectric.buildActivity(FaceSettingActivity.class).setup().get();
        await(() -> text(again, "llFaceFaceServicePerTime").equals("20分钟")
                && ((CheckBox) view(again, "cbFaceServiceTurn")).isChecked());
    }

    @Test
    public void searchRunsAfterTypingStopsHighlightsTheKeyAndApplyPostsTheDoctor() throws Exception {
        SearchDoctorActivity screen = Robolectric.buildActivity(SearchDoctorActivity.class).setup().get();
        RecyclerView list = (RecyclerView) view(screen, "rv_search_doctor");
        BaseItemAdapter<?, ?> rows = (BaseItemAdapter<?, ?>) list.getAdapter();
        ((EditText) view(screen, "et_search")).setText("协和");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        await(() -> rows.getData().size() == 2 && list.getChildCount() >= 2);

        View row = list.getChildAt(0);
        Spanned hospital = (Spanned) ((TextView) row.findViewById(R.id.tv_hospital)).getText();
        ForegroundColorSpan[] spans = hospital.getSpans(0, hospital.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, hospital.getSpanStart(spans[0]));
        assertEquals(4, hospital.getSpanEnd(spans[0]));

        click(row.findViewById(R.id.tv_apply_for));
        assertEquals("2", LiveDataBus.with(String.class).getValue());
        assertEquals("101", LiveDataBus.with(SelectDoctorEvent.class).getValue().getDoctorId());
        assertTrue(screen.isFinishing());
    }
}
