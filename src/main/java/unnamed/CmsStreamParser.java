package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1SequenceParser;
import org.bouncycastle.asn1.ASN1SetParser;
import org.bouncycastle.asn1.ASN1TaggedObjectParser;
import org.bouncycastle.asn1.cms.EncryptedContentInfoParser;
import org.bouncycastle.asn1.cms.OriginatorInfo;
import java.io.IOException;

/**
 * ASN.1 流式解析器
 * 逐段读取 ASN.1 数据的各个部分
 */
public class CmsStreamParser {
    private ASN1Encodable pendingObject;  // 预读对象
    private boolean bodyRead;
    private ASN1SequenceParser stream;
    private ASN1Integer header;

    /**
     * The constructor reads the first object as the header, so that object is consumed before any
     * other read call.
     */
    public CmsStreamParser(ASN1SequenceParser stream) throws IOException {
        this.stream = stream;
        header = ASN1Integer.getInstance(stream.readObject());
    }

    /**
     * Returns null at end of stream. Any other object is cast to ASN1SequenceParser, so an object of
     * another type throws ClassCastException.
     */
    public EncryptedContentInfoParser readContentSegment() throws IOException {

        EncryptedContentInfoParser segment = null;
        if(pendingObject==null){
            pendingObject = stream.readObject();
        }
        ASN1Encodable current = pendingObject;
        if (current != null) {
            ASN1SequenceParser parser = (ASN1SequenceParser) current;
            pendingObject = null;
            segment = new EncryptedContentInfoParser(parser);
        }
        return segment;
    }

    /**
     * 读取 tag 0 的封装内容
     *
     * 标记 body 已读取；若没有预读对象则先读取下一个 ASN.1 对象。若该对象是 tag 为 0 的
     * ASN1TaggedObjectParser，则将其内容作为 SEQUENCE 解析并返回 OriginatorInfo；否则返回 null。
     *
     * @return OriginatorInfo 或 null（若不是 tag0）
     * @throws IOException 解析过程中发生 I/O 或 ASN.1 解码错误时抛出
     */
    public OriginatorInfo readEnvelope() throws IOException {
        ASN1Encodable current = null;

        bodyRead = true;
        if(pendingObject==null){
            pendingObject = stream.readObject();
        }

        current = pendingObject;
        OriginatorInfo value = null;
        // If the object is not tagged [0], it stays in pendingObject so the next read consumes it
        // and does not skip it.
        if (current instanceof ASN1TaggedObjectParser && ((ASN1TaggedObjectParser) current).getTagNo() == 0) {
            // 16 is the ASN.1 universal tag number for SEQUENCE.
            ASN1SequenceParser sequenceParser = (ASN1SequenceParser) ((ASN1TaggedObjectParser) pendingObject).getObjectParser(16, false);//对应[0]
            pendingObject = null;
            value = OriginatorInfo.getInstance(sequenceParser.toASN1Primitive());
        }
        return value;
    }

    /**
     * 读取下一个 SEQUENCE
     *
     * 若尚未调用 readEnvelope 则先调用；然后读取下一个 ASN.1 对象并作为 ASN1SetParser 返回。
     *
     * @return ASN1SetParser
     * @throws IOException 解析过程中发生 I/O 或 ASN.1 解码错误时抛出
     */
    public ASN1SetParser readSignedData() throws IOException {

        // This ensures the optional [0] element is either consumed or left pending before the
        // SEQUENCE is taken.
        if (!bodyRead) {
            readEnvelope();
        }
        if(pendingObject==null){
            pendingObject = stream.readObject();
        }
        // Returns null at end of stream. Any object other than a ASN1SetParser throws
        // ClassCastException.
        ASN1SetParser sequence = (ASN1SetParser) pendingObject;
        pendingObject = null;
        return sequence;
    }

    public ASN1SetParser readEncryptedData() throws IOException {

        ASN1SetParser result = null;

        if(pendingObject==null){
            pendingObject = stream.readObject();
        }

        if(pendingObject!=null){
            // Any non-null pending object must be a ASN1TaggedObjectParser. 17 is the ASN.1 universal tag
            // number for SET.
            ASN1TaggedObjectParser tagged = (ASN1TaggedObjectParser) pendingObject ;
            pendingObject = null;
            result = (ASN1SetParser) tagged.getObjectParser(17, false);
        }

        return result;
    }

    public ASN1Integer getHeader() {
        return this.header;
    }
}
