package unnamed;

import java.util.List;

/** Raw answer of an SDK request task; setErrorCode writes the one code field that getCode reads. */
public class RawResponse extends OperationResult {
    private String requestId;
    private List items;

    public void setErrorCode(String code) { setCode(code); }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public List getItems() { return items; }
    public void setItems(List items) { this.items = items; }
}
