package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Ordered list of AsnObject on a Vector. get casts, and throws for indices outside 0 to size()-1.
 */
public class EntryList
{
    public Vector entries;

    public EntryList()
    {
        this.entries = new Vector();
    }

    public void add(AsnObject entry)
    {
        entries.addElement(entry);
    }

    public int size()
    {
        return entries.size();
    }

    public AsnObject get(int index)
    {
        return (AsnObject)entries.elementAt(index);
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
