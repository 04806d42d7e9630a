package unnamed;

import androidx.constraintlayout.core.parser.CLElement;

/** An element of ConstraintLayout's JSON5 parser (the library's CLElement), with its kind readable by name. */
public class ContentElement extends CLElement {
    public ContentElement(char[] content) {
        super(content);
    }

    public String getName() {
        return getStrClass();
    }
}
