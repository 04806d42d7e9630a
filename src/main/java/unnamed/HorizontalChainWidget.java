package unnamed;

public class HorizontalChainWidget extends ChainConstraintBase {
    public HorizontalChainWidget(ConstraintWidget widget) {
        super(widget, ConstraintWidget.ChainStyle.HORIZONTAL_CHAIN);
    }

    @Override
    public void apply() {
        // Every reference is cleared first so horizontal links from an earlier apply do not
        // survive.
        for (Object reference : this.references) {
            state.getReference(reference).clearHorizontal();
        }
        ConstraintWidgetNode first = null;
        ConstraintWidgetNode previous = null;
        for (Object reference : this.references) {
            ConstraintWidgetNode current = state.getReference(reference);
            if (first == null) {
                // The first element anchors to startToStartTarget, else startToEndTarget, else the
                // parent start with no margin.
                if (this.startToStartTarget != null) {
                    current.startToStart(this.startToStartTarget).margin(this.marginStart);
                } else if (this.startToEndTarget != null) {
                    current.startToEnd(this.startToEndTarget).margin(this.marginStart);
                } else {
                    current.startToStart(ConstraintWidget.PARENT);
                }
                first = current;
            }
            // link each element to its predecessor in the chain
            if (previous != null) {
                // Each neighbouring pair is linked in both directions, which is what forms the
                // chain.
                previous.endToStart(current.getKey());
                current.startToEnd(previous.getKey());
            }
            previous = current;
        }
        // The last element anchors the same way: endToStartTarget, else endToEndTarget, else the
        // parent end.
        if (previous != null) {
            if (this.endToStartTarget != null) {
                previous.endToStart(this.endToStartTarget).margin(this.marginEnd);
            } else if (this.endToEndTarget != null) {
                previous.endToEnd(this.endToEndTarget).margin(this.marginEnd);
            } else {
                previous.endToEnd(ConstraintWidget.PARENT);
            }
        }
        // With no references there is nothing to style.
        if (first == null) {
            return;
        }
        // Bias and chain style are set on the first element only. A bias of exactly 0.5 is not
        // written.
        float bias = this.bias;
        if (bias != 0.5f) {
            first.horizontalBias(bias);
        }
        // SPREAD, SPREAD_INSIDE and PACKED map to 0, 1 and 2. Other styles leave the chain style
        // unset.
        switch (this.style) {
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
