package unnamed;

import java.util.HashMap;

/** SDK result carrying the device's users (msspId to name). */
public class CertMapResult extends OperationResult {
    private HashMap<String, String> data;

    public HashMap<String, String> getData() { return data; }
    public void setData(HashMap<String, String> data) { this.data = data; }
    public HashMap<String, String> getUserList() { return data; }
}
