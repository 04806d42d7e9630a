package unnamed;

/** What a RequestCreator hands back for a query. */
public interface QueryResult<R> {
}
