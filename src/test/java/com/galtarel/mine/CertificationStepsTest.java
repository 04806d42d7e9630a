package com.galtarel.mine;

import static com.galtarel.ScreenTestSupport.await;
import static com.galtarel.ScreenTestSupport.click;
import static com.galtarel.ScreenTestSupport.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import com.galtarel.common.application.WrapperApplication;
import com.galtarel.mine.ui.certification.CertificationActivity;
import com.galtarel.mine.ui.certification.InviteCertificationStatusActivity;
import com.galtarel.mine.viewmodel.HospitalDeptViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.api.ApiServer;
import unnamed.HttpManager;
import unnamed.ImageCropper;
import unnamed.OssManager;
import unnamed.RouterInit;
import unnamed.xl2;

/** The doctor's certification steps (status, reminder, signature, hospital and title, introduction) against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WrapperApplication.class)
public class CertificationStepsTest {
    private static int doctors;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RouterInit.init(app);
        ApiServer server = ApiServer.start();
        HttpManager.init(app);
        new URL(server.baseUrl + "edocyun/edocyun-auth/app/flashMobileLogin?equipmentType=ANDROID&token=cert-"
                + (++doctors)).openStream().close();
    }

    private File picture(String name, int w, int h) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void hospitalWithUploadedProofIsSubmittedAndReadBack() throws Exception {
        ((com.galtarel.common.service.OssService) xl2.i().c("/ossservice/Oss").n()).prepareUpload();
        await(() -> OssManager.getInstance().getOss() != null);
        HospitalDeptViewModel vm = new HospitalDeptViewModel();
        List<List<String>> uploads = new ArrayList<>();
        vm.getResourceUploads().observeForever(uploads::add);
        String old = "http://127.0.0.1/old.jpg";
        vm.uploadsWithLoading(new ArrayList<>(Arrays.asList(old, picture("title.png", 20, 10).getPath())));
        await(() -> !uploads.isEmpty());
        List<String> urls = uploads.get(0);
        assertEquals(old, urls.get(0));
        assertTrue(urls.get(1).startsWith("http"));

        vm.submitHospital("12", "北京协和医院", urls);
        await(() -> Boolean.TRUE.equals(vm.getUploadStatus().getValue()));
        vm.getHospital();
        await(() -> vm.getHospitalInfo().getValue() != null);
        assertEquals("北京协和医院", vm.getHospitalInfo().getValue().getHospitalName());
        assertEquals(12, (int) vm.getHospitalInfo().getValue().getHospitalId());
    }

    @Test
    public void certificationInvitesAndCropsThePickedPhotoSquare() throws Exception {
        CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        click(view(screen, "tvInvite"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(view(screen, "tvDoctorLicenseExample"));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("license.png", 300, 200))));

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        ImageCropper.CropActivity cropper = Robolectric.buildActivity(ImageCropper.CropActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Uri out = ImageCropper.getOutput(shadowOf(cropper).getResultIntent());
        Bitmap square = BitmapFactory.decodeFile(out.getPath());
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    @Test
    public void inviteStatusNamesTheAssistantAndGoesHome() {
        InviteCertificationStatusActivity screen = Robolectric.buildActivity(InviteCertificationStatusActivity.class,
                new Intent(app, InviteCertificationStatusActivity.class).putExtra("medicalAssistant", "李四")).setup().get();
        assertEquals(app.getString(R.string.mine_medical_assistant, "李四"),
                ((TextView) view(screen, "tvInviteAssistant")).getText().toString());
        click(view(screen, "tvToHome"));
        assertTrue(screen.isFinishing());
    }
}
