/*
 * Turns a raw response into a CallbackResult and hands it to a listener. It normalizes the
 * response through SealSdk, maps certain codes to E-codes, copies the items into CertItems and
 * sets the content when there is exactly one item. The listener is the separate context given to
 * the constructor, cast to ResultListener.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class ResultTranslator extends BaseRequestTask {
    public final SealSdk resultMapper;
    public final String appVersion;
    public final Context context;

    public ResultTranslator(SealSdk sdk, Context context, String requestName, String appVersion, Context listenerContext) {
        super(context, requestName);
        this.resultMapper = sdk;
        this.appVersion = appVersion;
        // This listener context is kept apart from the context passed to the superclass and must
        // implement ResultListener, or the final cast fails.
        this.context = listenerContext;
    }

    @Override
    public void onResponse(RawResponse rawResponse) {
        RawResponse response = (RawResponse) SealSdk.normalizeResultFor(this.resultMapper, rawResponse);
        // The two specific codes are checked before the general failure test so they become E0003
        // and E0008 rather than E0001.
        if (response.getCode().equalsIgnoreCase("0x14300001")) {
            response.setCode("E0003");
        } else if (response.getCode().equalsIgnoreCase("0x14100001")) {
            response.setCode("E0008");
        } else if (SealSdk.isFailureFor(this.resultMapper, response)) {
            response.setCode("E0001");
        }
        CallbackResult result = new CallbackResult();
        result.setCode(response.getCode());
        result.setMessage(response.getMessage());
        result.setAppVersion(this.appVersion);
        result.setRequestId(response.getRequestId());
        ArrayList items = null;
        // items stays null, not empty, when the response has no items or an empty list.
        if (response.getItems() != null && response.getItems().size() > 0) {
            items = new ArrayList();
            for (int index = 0; index < response.getItems().size(); index++) {
                ResponseItem item = (ResponseItem) response.getItems().get(index);
                CertItem certItem = new CertItem();
                certItem.setId(item.getId());
                certItem.setRequestId(response.getRequestId());
                certItem.setContent(item.getContent());
                certItem.setStatus(item.getStatus());
                items.add(certItem);
            }
        }
        result.setItems(items);
        // Content is copied only when exactly one item is present. With two items, result content
        // is left unset even though both are in the items list.
        if (response.getItems() != null) {
            if (response.getItems().size() == 1) {
                result.setContent(((ResponseItem) response.getItems().get(0)).getContent());
            }
        }
        ((ResultListener) this.context).onResult(result);
    }
}
