package unnamed;

/** SDK result carrying a user's certificate state ("0" valid). */
public class UserStateResult extends OperationResult {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getState() { return data; }
}
