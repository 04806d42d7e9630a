package unnamed;

/** SDK result carrying the device seed. */
public class SeedResult extends OperationResult {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getDeviceId() { return data; }
}
