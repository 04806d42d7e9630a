package unnamed;

/** Base of the statistics holders such as StatsCounter. */
public abstract class BaseStats {
}
