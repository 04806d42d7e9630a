package unnamed;

/** The JSON helper under its short name (FaceSettingResponse.copy): g = toJson, d = fromJson; see {@link JsonUtils}. */
public final class qj3 {
    public static String g(Object o) {
        return JsonUtils.toJson2(o);
    }

    public static <T> T d(String json, Class<T> type) {
        return JsonUtils.fromJson2(json, type);
    }
}
