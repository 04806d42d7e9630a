// The router stand-in's Postcard with the shortened members its callers use: n() navigation,
// o(context) navigation from a context, q(activity, code) navigation for a result, L withInt, X withString, Y withStringArrayList,
// Q withParcelable, P withOptionsCompat.
package unnamed;

import android.app.Activity;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;

public class Postcard extends com.alibaba.android.arouter.facade.Postcard {
    public Postcard(String path) {
        super(path);
    }

    public Object n() {
        return navigation();
    }

    public Object o(android.content.Context context) {
        return navigation(context);
    }

    public void q(Activity activity, int requestCode) {
        navigation(activity, requestCode);
    }

    public Postcard L(String key, int value) {
        withInt(key, value);
        return this;
    }

    public Postcard X(String key, String value) {
        withString(key, value);
        return this;
    }

    public Postcard Y(String key, ArrayList<String> value) {
        withStringArrayList(key, value);
        return this;
    }

    public Postcard Q(String key, Parcelable value) {
        withParcelable(key, value);
        return this;
    }

    public Postcard P(ActivityOptionsCompat compat) {
        withOptionsCompat(compat);
        return this;
    }
}
