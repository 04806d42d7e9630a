package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's CA service (/caservice/Ca): signing and the handwriting signature over the signature SDK. */
public interface CaService extends IProvider {
    void init(Context context);

    void signData(Context context, String signId, SignDataCallBack callback);

    void getSignImage(Context context, SignImageCallBack callBack);
}
