package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import org.bouncycastle.crypto.tls.CertChainType;
import org.bouncycastle.crypto.tls.TlsContext;
import org.bouncycastle.crypto.tls.TlsFatalAlert;
import org.bouncycastle.crypto.tls.TlsUtils;
import org.bouncycastle.crypto.tls.URLAndHash;

public class CertificateUrl
{
    public short type;
    public Vector urlAndHashList;

    /**
     * @param type a short, {@link CertChainType}
     * @param urlAndHashList a Vector of {@link URLAndHash}.
     */
    public CertificateUrl(short type, Vector urlAndHashList)
    {
        // Both checks ensure a newly built or parsed instance has a valid type and at least one
        // entry.
        if (!CertChainType.isValid(type))
        {
            throw new IllegalArgumentException("'type' is not a valid CertChainType value");
        }
        if (urlAndHashList == null || urlAndHashList.isEmpty())
        {
            throw new IllegalArgumentException("'urlAndHashList' must have length > 0");
        }

        this.type = type;
        this.urlAndHashList = urlAndHashList;
    }

    /**
     * @return a short, {@link CertChainType}.
     */
    public short getType()
    {
        return this.type;
    }

    /**
     * @return a Vector of {@link URLAndHash}.
     */
    public Vector getUrlAndHashList()
    {
        return this.urlAndHashList;
    }

    /**
     * Encode this {@link CertificateUrl} to an {@link OutputStream}.
     *
     * @param output the {@link OutputStream} to encode to.
     * @throws IOException
     */
    public void encode(OutputStream output) throws IOException
    {
        // Wire form: a one-byte type, then the encoded entries preceded by their 16-bit total
        // length.
        TlsUtils.writeUint8(this.type, output);

        PrefixedOutputStream buf = new PrefixedOutputStream();

        for (int i = 0; i < urlAndHashList.size(); ++i)
        {
            ((URLAndHash)urlAndHashList.elementAt(i)).encode(buf);
        }

        buf.encodeTo(output);
    }

    /**
     * Parse a {@link CertificateUrl} from an {@link InputStream}.
     *
     * @param context the {@link TlsContext} of the current connection.
     * @param input the {@link InputStream} to parse from.
     * @return a {@link CertificateUrl} object.
     * @throws IOException
     */
    public static CertificateUrl parse(TlsContext context, InputStream input) throws IOException
    {
        short type = TlsUtils.readUint8(input);
        if (!CertChainType.isValid(type))
        {
            // decode_error
            throw new TlsFatalAlert((short) 50);
        }

        int totalLength = TlsUtils.readUint16(input);
        // A zero length is rejected here, since the constructor would refuse an empty list anyway.
        if (totalLength < 1)
        {
            // decode_error
            throw new TlsFatalAlert((short) 50);
        }

        byte[] urlAndHashListData = TlsUtils.readFully(totalLength, input);

        ByteArrayInputStream buf = new ByteArrayInputStream(urlAndHashListData);
        Vector urlAndHashList = new Vector();
        // Entries are read only from the length-delimited bytes, so anything after them stays in
        // the caller's stream.
        while (buf.available() > 0)
        {
            urlAndHashList.addElement(URLAndHash.parse(context, buf));
        }

        return new CertificateUrl(type, urlAndHashList);
    }

    /**
     * Collects the encoded entries after a zero uint16 placeholder, which encodeTo overwrites with
     * the length.
     */
    public class PrefixedOutputStream extends ByteArrayOutputStream
    {
        public PrefixedOutputStream() throws IOException
        {
            TlsUtils.writeUint16(0, this);
        }

        public void encodeTo(OutputStream output) throws IOException
        {
            int length = count - 2;
            TlsUtils.checkUint16(length);
            TlsUtils.writeUint16(length, super.buf, 0);

            output.write(super.buf, 0, super.count);

            // The internal buffer is dropped, so the stream cannot be written or encoded again.
            super.buf = null;
        }
    }
}
