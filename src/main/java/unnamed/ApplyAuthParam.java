package unnamed;

/** Application parameters of a certificate request; the SDK calls read none of its members. */
public class ApplyAuthParam {
}
