package unnamed;

/** A dialog's model; Result is what the dialog ends with. */
public class DialogModel {
    public static class Result {
    }
}
