package unnamed;

/** SDK result carrying the msspId of a new registration. */
public class RegisterResult extends OperationResult {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getMsspId() { return data; }
}
