package unnamed;

/** A stream over one DataSource. */
public class SourceDataStream implements DataStream {
    public final DataSource source;

    public SourceDataStream(DataSource source) {
        this.source = source;
    }
}
