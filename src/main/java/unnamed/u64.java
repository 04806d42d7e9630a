package unnamed;

import com.galtarel.network.model.ApiResult;
import com.galtarel.network.model.HttpApiResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The envelope type of a request that has a data type but no callback.
 */
public abstract class u64<T extends ApiResult<R>, R> {
    private final Type type;

    public u64(Type type) {
        this.type = type;
    }

    public Type getType() {
        return TypeToken.getParameterized(HttpApiResult.class, type).getType();
    }

    public Type a() {
        return type;
    }
}
