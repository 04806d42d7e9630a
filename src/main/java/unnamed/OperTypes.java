package unnamed;

import java.util.Arrays;
import java.util.List;

/** Request codes whose task the SDK host starts itself (LoginTask): a sign job, a scanned code, and the activations through the pre-check. */
public class OperTypes {
    public static final List<Integer> TASK_TYPES = Arrays.asList(1001, 1081);
    public static final List<Integer> EXTRA_TASK_TYPES = Arrays.asList(1003, 1005, 1012, 2201);
}
