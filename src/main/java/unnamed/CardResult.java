package unnamed;

/** A recognised card, as a CardInfoProvider supplies it. */
public class CardResult {
}
