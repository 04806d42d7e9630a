package unnamed;

import java.util.Enumeration;

public class TbsData
        extends BaseEncodable {
    private ValidityInfo validity;
    private EncodedValue issuer;
    private HeaderInfo version;
    private SequenceValue extensions;
    private SequenceValue signature;

    public TbsData(EncodedValue tblId,
                   SequenceValue values,
                   ValidityInfo validityInfo,
                   ExtensionValues extensions) {
        // Version is derived from the converted extensions, so it matches the stored extensions
        // field.
        this.version = new HeaderInfo(versionOf(tblId, values, SequenceValue.getInstance(extensions)));
        this.issuer = tblId;
        this.signature = values;
        this.validity = validityInfo;
        this.extensions = SequenceValue.getInstance(extensions);
    }

    /**
     * Reads in encoding order: version at 0, an optional tagged issuer, then signature and
     * validity. A trailing tagged element is taken as extensions. The index only moves past
     * elements that are present.
     */
    public TbsData(ParseStream seq) {
        this.version = (HeaderInfo) seq.getObjectAt(0);
        int index = 1;
        AsnObject obj = seq.getObjectAt(index++);
        if (obj instanceof ASN1TaggedObject) {
            this.issuer = EncodedValue.getInstance((ASN1TaggedObject) obj, false);
            obj = seq.getObjectAt(index++);
        }
        this.signature = SequenceValue.getInstance(obj);
        obj = seq.getObjectAt(index++);
        this.validity = ValidityInfo.getInstance(obj);
        if (seq.size() > index) {
            obj = seq.getObjectAt(index++);
            // Only one element after validity is read; any further elements are not looked at.
            this.extensions = SequenceValue.getInstance((ASN1TaggedObject) obj, false);
        }
    }

    public TbsData(EncodedValue issuer, SequenceValue signature, ValidityInfo validity, SequenceValue extensions) {
        this.version = new HeaderInfo(versionOf(issuer, signature, extensions));
        this.issuer = issuer;
        this.signature = signature;
        this.validity = validity;
        this.extensions = extensions;
    }

    /**
     * 计算版本号
     */
    public static int versionOf(EncodedValue issuer, SequenceValue signature, SequenceValue extensions) {
        int version = 2;
        if (issuer != null || extensions != null) {
            return version;
        } else {
            Enumeration entries = signature.getObjects();

            SignatureEntry entry;
            do {
                if (!entries.hasMoreElements()) {
                    return 0;
                }
                entry = SignatureEntry.getInstance(entries.nextElement());
            } while (entry.getVersion().getValue().intValue() == 0);

            return version;
        }
    }

    public static TbsData getInstance(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(ParseStream.getInstance(obj, explicit));
    }

    /**
     * 填充tbsData
     */
    public static TbsData getInstance(Object obj) {
        if (obj instanceof TbsData) {
            return (TbsData) obj;
        }
        return obj != null ? new TbsData(ParseStream.getInstance(obj)) : null;
    }

    /**
     * Writes in the same order the sequence constructor reads. Issuer is tag 0 and extensions tag
     * 1, and each is left out when null.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        EntryList list = new EntryList();
        list.add(this.version);
        if (this.issuer != null) {
            list.add(new TaggedValue(false, 0, this.issuer));
        }
        list.add(this.signature);
        list.add(this.validity);
        if (this.extensions != null) {
            list.add(new TaggedValue(false, 1, this.extensions));
        }
        return new EncodedSequence(list);
    }

    public ValidityInfo getValidity() {
        return this.validity;
    }

    public EncodedValue getIssuer() {
        return this.issuer;
    }

    public SequenceValue getSignature() {
        return this.signature;
    }

    public SequenceValue getExtensions() {
        return this.extensions;
    }

    public HeaderInfo getVersion() {
        return this.version;
    }
}
