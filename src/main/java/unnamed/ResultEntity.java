package unnamed;

import java.io.Serializable;

/** Older broadcast result type of SignetClient. */
public class ResultEntity implements Serializable {
}
