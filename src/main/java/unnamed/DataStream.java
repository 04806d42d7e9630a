package unnamed;

/** A stream over some data. */
public interface DataStream {
}
