package unnamed;

/** SDK result carrying a text value such as the handwriting image. */
public class StringResult extends OperationResult {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getSignImage() { return data; }
}
