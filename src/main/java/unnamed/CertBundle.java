/*
 * Wraps a two-element ASN.1 sequence holding a version integer followed by a sequence of items. It
 * is built either by parsing with fromObject or directly from parts, and toASN1Primitive encodes
 * it back as DER in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class CertBundle
    extends ASN1Object
{
    private ASN1Integer version;
    private ASN1Sequence items;

    /**
     * Reads only elements 0 and 1, so any later elements are ignored, and elements of the wrong
     * type throw ClassCastException.
     */
    private CertBundle(ASN1Sequence s){
        this.version = (ASN1Integer)s.getObjectAt(0);
        this.items = (ASN1Sequence)s.getObjectAt(1);
    }
    public static CertBundle fromObject(Object obj) {
        // Returns null for null, the same instance for a CertBundle, and otherwise parses obj as a
        // sequence.
        return obj instanceof CertBundle ? (CertBundle)obj : (obj != null ? new CertBundle(ASN1Sequence.getInstance(obj)) : null);
    }

    @Override
    public ASN1Primitive toASN1Primitive(){
        ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(this.version);
            v.add(this.items);
        return new DERSequence(v);
    }

    public ASN1Integer getVersion() {
        return version;
    }

    public ASN1Sequence getItems() {
        return items;
    }

    public ASN1Encodable[] getItemArray(){
        return items.toArray();
    }

    public CertBundle(NumberSource version, ASN1Sequence items) {
        this.version = new ASN1Integer(version.getValue());
        this.items = items;
    }

    public CertBundle(ASN1Integer version, ASN1Sequence items) {
        this.version = version;
        this.items = items;
    }
}
