package unnamed

import android.content.Context
import com.google.gson.JsonObject

/**
 * Stand-in for the IM SDK's client (the IM service is not served): connects the doctor's IM
 * account, the imId and token that DoctorInfoService holds, at `/im/connect` of the API server
 * stand-in, which checks the token against the account. [connectedId] is the account connected.
 */
class ImClientManager private constructor() {
    @Volatile
    var connectedId: String? = null
        private set

    fun connect(context: Context) {
        val info = ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation() as DoctorInfoService
        val body = JsonObject()
        body.addProperty("imId", info.imId)
        body.addProperty("token", info.token)
        HttpRequests.post("/im/connect").setJsonBody(body.toString())
            .requestWithCallback(object : ResultCallback<Boolean>() {
                override fun onSuccess(result: Boolean) {
                    connectedId = info.imId
                }

                override fun onError(e: ApiException) {
                    connectedId = null
                }
            })
    }

    companion object {
        private val instance = ImClientManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
