package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;

public class SelfRegistrationTask implements MsspConstants.BundleKey, MsspConstants.CityCode, MsspConstants.ApiPath, Runnable {

	private Handler handler;

	private Context context;

	private Bundle bundle;

	private SelfRegistrationTask() {
	}

	public SelfRegistrationTask(Context context, Handler handler, Bundle bundle) {
		this.context = context;
		this.handler = handler;
		this.bundle = bundle;
		FingerprintUtils.init(context);
	}


	@Override
	public void run() {

		try {

			String userName = RequestStore.identityFields.get("USER_NAME");
			Object userMobile = RequestStore.contactFields.get("USER_MOBILE");
			String userIdCardNo = RequestStore.identityFields.get("USER_ID_CARD_NUMBER");

			SelfRegRequest selfRegRequest = new SelfRegRequest();
			selfRegRequest.setAppId(PreferenceUtil.getString(context, "APP_ID"));

			UserInfo userInfo = new UserInfo();
			userInfo.setUserName(userName);
			userInfo.setMobile(String.valueOf(userMobile));
			userInfo.setIdType("SF");
			userInfo.setIdCardNumber(userIdCardNo);

			userInfo.setPosPic(RequestStore.photoFields.get("TEMP_ID_POSPIC_FIELD"));
			userInfo.setNegPic(RequestStore.photoFields.get("TEMP_ID_NEGPIC_FIELD"));

			selfRegRequest.setUserInfo(userInfo);

			SelfRegResponse selfRegResponse = HttpClient.post(context, "m2/selfreg", JsonUtils.toJson2(selfRegRequest), SelfRegResponse.class);

			if (!selfRegResponse.getCode().equalsIgnoreCase("0")) {
				throw new AuthException(selfRegResponse.getMessage());
			}

			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_ACTIVE_CODE", selfRegResponse.getActiveCode());

			ReadUserInfoFromServerTask readUserInfoFromServerTask = new ReadUserInfoFromServerTask(context, handler, bundle);
			SignetCoreApiActivity.workerThread = new Thread(readUserInfoFromServerTask);
			SignetCoreApiActivity.workerThread.start();
		} catch (AuthException e) {
			HandlerUtil.sendError(e, handler);
		}
	}
}
