package unnamed;

import java.util.HashMap;

/** SDK result carrying a user's certificates by type. */
public class MapResult extends OperationResult {
    private HashMap<CertType, String> data;

    public HashMap<CertType, String> getData() { return data; }
    public void setData(HashMap<CertType, String> data) { this.data = data; }
    public HashMap<CertType, String> getUserCerts() { return data; }
}
