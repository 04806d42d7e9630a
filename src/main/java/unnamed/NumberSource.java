package unnamed;

import java.math.BigInteger;

/** Something that holds a whole number, such as the version a CertBundle is made with. */
public interface NumberSource {
    BigInteger getValue();
}
