package unnamed;

/** A source of data that streams read from. */
public interface DataSource {
}
