package unnamed;

import java.util.List;

/** Result of a signing task: one item per signed datum, with its signature and certificate. */
public class SignDataResult extends OperationResult {
    private List<ResponseItem> items;

    public List<ResponseItem> getItems() { return items; }
    public void setItems(List<ResponseItem> items) { this.items = items; }
}
