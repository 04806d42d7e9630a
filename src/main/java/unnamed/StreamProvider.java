package unnamed;

/** Opens a new stream each time it is asked. */
public abstract class StreamProvider {
    public abstract DataStream openStream() throws java.io.IOException;
}
