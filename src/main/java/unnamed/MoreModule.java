package unnamed;

/** One entry of the MorePanel. */
public class MoreModule {
}
