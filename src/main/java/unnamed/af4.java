package unnamed;

/**
 * A step that turns one request stream into another (used with {@link ue4#compose}).
 */
public interface af4<U, D> {
    ze4<D> a(ue4<U> upstream);
}
