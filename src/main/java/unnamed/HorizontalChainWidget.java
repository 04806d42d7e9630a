/*
 * Lays out the referenced widgets as one horizontal chain. apply first clears every reference's
 * horizontal constraints. It then anchors the first element to the configured start target, links
 * neighbours both ways, and anchors the last element to the configured end target. Bias and chain
 * style are finally set on the first element, which acts as the chain head.
 */
package unnamed;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.state.helpers.ChainReference;

public class HorizontalChainWidget extends ChainReference {
    public HorizontalChainWidget(State widget) {
        super(widget, State.Helper.HORIZONTAL_CHAIN);
    }

    @Override
    public void apply() {
        // Clearing first stops old horizontal constraints from combining with the new chain links.
        for (Object reference : this.mReferences) {
            mState.constraints(reference).clearHorizontal();
        }
        ConstraintReference first = null;
        ConstraintReference previous = null;
        for (Object reference : this.mReferences) {
            ConstraintReference current = mState.constraints(reference);
            if (first == null) {
                if (this.mStartToStart != null) {
                    current.startToStart(this.mStartToStart).margin(this.mMarginStart);
                } else if (this.mStartToEnd != null) {
                    current.startToEnd(this.mStartToEnd).margin(this.mMarginStart);
                } else {
                    // Without an explicit start target, the head attaches to the parent start and
                    // mMarginStart is not applied.
                    current.startToStart(State.PARENT);
                }
                first = current;
            }
            // link each element to its predecessor in the chain
            if (previous != null) {
                // For references A, B, C this produces A.end→B.start, B.start→A.end, B.end→C.start
                // and C.start→B.end.
                previous.endToStart(current.getKey());
                current.startToEnd(previous.getKey());
            }
            previous = current;
        }
        // previous is the last element; it is null only when there are no references, so nothing
        // is anchored then.
        if (previous != null) {
            if (this.mEndToStart != null) {
                previous.endToStart(this.mEndToStart).margin(this.mMarginEnd);
            } else if (this.mEndToEnd != null) {
                previous.endToEnd(this.mEndToEnd).margin(this.mMarginEnd);
            } else {
                previous.endToEnd(State.PARENT);
            }
        }
        // An empty chain returns here before bias or style is touched.
        if (first == null) {
            return;
        }
        float bias = this.mBias;
        // 0.5 is treated as the default centred bias, so only other values are written.
        if (bias != 0.5f) {
            first.horizontalBias(bias);
        }
        // Styles map to 0, 1 and 2; any other style leaves the head's chain style unchanged.
        switch (this.mStyle) {
            case SPREAD:
                first.setHorizontalChainStyle(0);
                break;
            case SPREAD_INSIDE:
                first.setHorizontalChainStyle(1);
                break;
            case PACKED:
                first.setHorizontalChainStyle(2);
                break;
            default:
                break;
        }
    }
}
