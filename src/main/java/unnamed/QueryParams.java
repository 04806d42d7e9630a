package unnamed;

/** The parameters a RequestCreator builds its request from. */
public class QueryParams {
}
