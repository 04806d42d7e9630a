package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BackpressureSwitchMap {
    /**
     * Maps each BufferOverflow ordinal to switch case 1 to 3. Ordinals not set stay 0.
     */
    public static final int[] $SwitchMap$unnamed$OverflowStrategy = new int[BufferOverflow.values().length];

    static {
        $SwitchMap$unnamed$OverflowStrategy[BufferOverflow.SUSPEND.ordinal()] = 1;
        $SwitchMap$unnamed$OverflowStrategy[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        $SwitchMap$unnamed$OverflowStrategy[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
    }
}
