package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Ordered list of ASN1Encodable on a Vector. get casts, and throws for indices outside 0 to size()-1.
 */
public class EntryList
{
    public Vector entries;

    public EntryList()
    {
        this.entries = new Vector();
    }

    public void add(ASN1Encodable entry)
    {
        entries.addElement(entry);
    }

    public int size()
    {
        return entries.size();
    }

    public ASN1Encodable get(int index)
    {
        return (ASN1Encodable)entries.elementAt(index);
    }

    public void addAll(EntryList other)
    {
        // Appends the other list's entries in their order.
        Enumeration e = other.entries.elements();
        while (e.hasMoreElements())
        {
            entries.addElement(e.nextElement());
        }
    }
}
