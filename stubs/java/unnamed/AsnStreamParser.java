package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1StreamParser;
import org.bouncycastle.asn1.BERApplicationSpecific;
import org.bouncycastle.asn1.InMemoryRepresentable;

import java.io.IOException;

/**
 * Stand-ins for bcprov's ASN.1 stream parsing types under the names ObjectStreamSource gives them, over
 * bcprov's public API: the stream parser reads its entries with the public readObject, as bcprov's
 * package-private readVector does.
 */
class AsnStreamParser {
    private final ASN1StreamParser parser;

    AsnStreamParser(ASN1StreamParser parser) {
        this.parser = parser;
    }

    AsnObject readObject() throws IOException {
        ASN1Encodable o = parser.readObject();
        return o == null ? null : new AsnObject(o);
    }

    /** The remaining objects, each loaded in full. */
    ASN1EncodableVector readEntries() throws IOException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (ASN1Encodable o; (o = parser.readObject()) != null; ) {
            v.add(o instanceof InMemoryRepresentable ? ((InMemoryRepresentable) o).getLoadedObject() : o.toASN1Primitive());
        }
        return v;
    }
}

/** bcprov's ASN1Encodable: an ASN.1 object (here the one it carries). */
class AsnObject extends ASN1Object {
    private final ASN1Encodable object;

    AsnObject(ASN1Encodable object) {
        this.object = object;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return object.toASN1Primitive();
    }
}

/** bcprov's ASN1Primitive. */
class AsnPrimitive extends AsnObject {
    AsnPrimitive(ASN1Primitive primitive) {
        super(primitive);
    }
}

/** bcprov's BERApplicationSpecific: the application-specific object of a tag and its entries. */
class LoadedObject extends AsnPrimitive {
    LoadedObject(int tag, ASN1EncodableVector entries) {
        super(new BERApplicationSpecific(tag, entries));
    }
}

/** bcprov's ASN1ApplicationSpecificParser. */
interface AsnParser {
    AsnPrimitive getLoadedObject();

    AsnPrimitive loadObject() throws IOException;

    AsnObject readObject() throws IOException;
}

class AsnParsingException extends ASN1ParsingException {
    AsnParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
