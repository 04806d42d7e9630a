package unnamed;

import java.io.IOException;

/**
 * ASN.1 流式解析器
 * 逐段读取 ASN.1 数据的各个部分
 */
public class CmsStreamParser {
    private AsnObject pendingObject;  // 预读对象
    private boolean bodyRead;
    private AsnInputStream stream;
    private HeaderInfo header;

    /**
     * The constructor reads the first object as the header, so that object is consumed before any
     * other read call.
     */
    public CmsStreamParser(AsnInputStream stream) throws IOException {
        this.stream = stream;
        header = AsnUtil.toHeaderInfo(stream.readObject());
    }

    /**
     * Returns null at end of stream. Any other object is cast to AsnInputStream, so an object of
     * another type throws ClassCastException.
     */
    public ContentSegment readContentSegment() throws IOException {

        ContentSegment segment = null;
        if(pendingObject==null){
            pendingObject = stream.readObject();
        }
        AsnObject current = pendingObject;
        if (current != null) {
            AsnInputStream parser = (AsnInputStream) current;
            pendingObject = null;
            segment = new ContentSegment(parser);
        }
        return segment;
    }

    /**
     * 读取 tag 0 的封装内容
     *
     * 标记 body 已读取；若没有预读对象则先读取下一个 ASN.1 对象。若该对象是 tag 为 0 的
     * TaggedObject，则将其内容作为 SEQUENCE 解析并返回 EncodedValue；否则返回 null。
     *
     * @return EncodedValue 或 null（若不是 tag0）
     * @throws IOException 解析过程中发生 I/O 或 ASN.1 解码错误时抛出
     */
    public EncodedValue readEnvelope() throws IOException {
        AsnObject current = null;

        bodyRead = true;
        if(pendingObject==null){
            pendingObject = stream.readObject();
        }

        current = pendingObject;
        EncodedValue value = null;
        // If the object is not tagged [0], it stays in pendingObject so the next read consumes it
        // and does not skip it.
        if (current instanceof TaggedObject && ((TaggedObject) current).getTagNo() == 0) {
            // 16 is the ASN.1 universal tag number for SEQUENCE.
            AsnInputStream sequenceParser = (AsnInputStream) ((TaggedObject) pendingObject).getObjectParser(16, false);//对应[0]
            pendingObject = null;
            value = EncodedValue.getInstance(sequenceParser.toPrimitive());
        }
        return value;
    }

    /**
     * 读取下一个 SEQUENCE
     *
     * 若尚未调用 readEnvelope 则先调用；然后读取下一个 ASN.1 对象并作为 SequenceObject 返回。
     *
     * @return SequenceObject
     * @throws IOException 解析过程中发生 I/O 或 ASN.1 解码错误时抛出
     */
    public SequenceObject readSignedData() throws IOException {

        // This ensures the optional [0] element is either consumed or left pending before the
        // SEQUENCE is taken.
        if (!bodyRead) {
            readEnvelope();
        }
        if(pendingObject==null){
            pendingObject = stream.readObject();
        }
        // Returns null at end of stream. Any object other than a SequenceObject throws
        // ClassCastException.
        SequenceObject sequence = (SequenceObject) pendingObject;
        pendingObject = null;
        return sequence;
    }

    public SequenceObject readEncryptedData() throws IOException {

        SequenceObject result = null;

        if(pendingObject==null){
            pendingObject = stream.readObject();
        }

        if(pendingObject!=null){
            // Any non-null pending object must be a TaggedObject. 17 is the ASN.1 universal tag
            // number for SET.
            TaggedObject tagged = (TaggedObject) pendingObject ;
            pendingObject = null;
            result = (SequenceObject) tagged.getObjectParser(17, false);
        }

        return result;
    }

    public HeaderInfo getHeader() {
        return this.header;
    }
}
