package unnamed;

public class CertBundle
    extends BaseEncodable
{
    private IntegerValue version;
    private SequenceValue items;

    /**
     * Element 0 must be an integer and element 1 a sequence, otherwise the casts throw
     * ClassCastException.
     */
    private CertBundle(ParseStream s){
        this.version = (IntegerValue)s.get(0);
        this.items = (SequenceValue)s.get(1);
    }
    public static CertBundle fromObject(Object obj) {
        // Returns the argument itself when it is already a CertBundle, and null for null. Anything
        // else is parsed.
        return obj instanceof CertBundle ? (CertBundle)obj : (obj != null ? new CertBundle(ParseStream.from(obj)) : null);
    }

    @Override
    public PrimitiveValue toPrimitive(){
        // Encodes version before items, the order the parsing constructor reads them.
        EntryList v = new EntryList();
            v.add(this.version);
            v.add(this.items);
        return new DerSequence(v);
    }

    public IntegerValue getVersion() {
        return version;
    }

    public SequenceValue getItems() {
        return items;
    }

    public AsnObject[] getItemArray(){
        return items.toArray();
    }

    public CertBundle(NumberSource version, SequenceValue items) {
        this.version = new IntegerValue(version.getValue());
        this.items = items;
    }

    public CertBundle(IntegerValue version, SequenceValue items) {
        this.version = version;
        this.items = items;
    }
}
