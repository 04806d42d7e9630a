package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Objects;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class Preconditions {
  private Preconditions() {
  }

  /**
   * Ensures that an expression checking a single argument is true.
   *
   * @param expression the expression to check
   * @param errorMessage the message to use for the runtime exception thrown if the expression is
   * false
   */
  public static void check(
    boolean expression, @NonNull String errorMessage) {
    // Throws IllegalArgumentException with the message as given, whatever the checked condition
    // is.
    if (!expression) {
      throw new IllegalArgumentException(errorMessage);
    }
  }

  /**
   * Ensures that a string is not null or empty.
   *
   * @param string the string to check
   * @throws java.lang.IllegalArgumentException if the string is null or empty
   */
  @NonNull
  public static String checkNotEmptyString(@Nullable String string) {
    // Null and "" are rejected alike. A whitespace-only string passes.
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    return string;
  }

  /**
   * Ensures that a collection is not empty.
   *
   * @param collection the collection to check
   * @throws java.lang.IllegalArgumentException if the collection is empty
   */
  @NonNull
  public static <T extends Collection<Y>, Y> T checkNotEmptyCollection(
      @NonNull T collection
  ) {
    // A null collection fails on isEmpty with NullPointerException, not IllegalArgumentException.
    if (collection.isEmpty()) {
      throw new IllegalArgumentException("Must not be empty.");
    }
    return collection;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  @NonNull
  public static <T> T checkNotNull(@Nullable T reference) {
    // Unlike the other checks, null fails with NullPointerException.
    return checkNotNullWithMessage(reference, "Argument must not be null");
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @param errorMessage the message to use with the NullPointerException
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  @NonNull
  public static <T> T checkNotNullWithMessage(
      @Nullable T reference, @NonNull String errorMessage) {
    // Returns the same reference, so callers can check and assign in one expression.
    return Objects.requireNonNull(reference, errorMessage);
  }
}
