package unnamed;

public class QuotedStringElement extends ContentElement {

    public QuotedStringElement(char[] chars) {
        super(chars);
    }

    public static ContentElement create(char[] chars) {
        return new QuotedStringElement(chars);
    }

    @Override // unnamed.ContentElement
    public String toFormattedJSON(int flags, int indent) {
        StringBuilder sb = new StringBuilder();
        addIndent(sb, flags);
        // Content is wrapped in single quotes as is, after the indentation that addIndent
        // writes for flags.
        return sb.append("'").append(content()).append("'").toString();
    }

    @Override // unnamed.ContentElement
    public String toJSON() {
        return "'"+content()+"'";
    }
}
