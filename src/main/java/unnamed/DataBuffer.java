package unnamed;

/** The bytes a request carries; a copy gets its own bytes. */
public class DataBuffer {
    private final byte[] bytes;

    public DataBuffer(byte[] bytes) {
        this.bytes = bytes;
    }

    public DataBuffer(DataBuffer other) {
        this(other.bytes.clone());
    }

    public int size() {
        return bytes.length;
    }
}
