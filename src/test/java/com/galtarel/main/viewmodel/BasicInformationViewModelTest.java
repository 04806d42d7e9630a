package com.galtarel.main.viewmodel;

import static com.galtarel.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.galtarel.common.application.WrapperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;

import stub.api.ApiServer;
import stub.api.DoctorCenterEndpoints;
import unnamed.HttpManager;

/** getBaseInfoById reads the logged-in doctor's record from the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WrapperApplication.class)
public class BasicInformationViewModelTest {

    @Test
    public void baseInfoIsTheLoggedInDoctors() throws Exception {
        ApiServer server = ApiServer.start();
        HttpManager.init(RuntimeEnvironment.getApplication());
        String login;
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl
                + "edocyun/edocyun-auth/app/flashMobileLogin?equipmentType=ANDROID&token=base-info").openStream())) {
            login = com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data")
                    .get("clientUserId").getAsString();
        }
        DoctorCenterEndpoints.review("base-info", 2, null);
        BasicInformationViewModel vm = new BasicInformationViewModel();
        vm.getBaseInfo().observeForever(info -> { });
        vm.getBaseInfoById();
        await(() -> vm.getBaseInfo().getValue() != null);
        assertEquals(Integer.valueOf(login), vm.getBaseInfo().getValue().getDoctorId());
        assertEquals(Integer.valueOf(2), vm.getBaseInfo().getValue().getStatus());
    }
}
