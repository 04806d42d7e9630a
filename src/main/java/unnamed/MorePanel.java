package unnamed;

/** The panel of further actions; Listener hears about it. */
public class MorePanel {
    public interface Listener {
    }
}
