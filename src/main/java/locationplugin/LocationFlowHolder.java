package locationplugin;

import functions.ResultListener;

/**
 * Holds the location settings state and emits each state it is given to its collector.
 */
public final class LocationFlowHolder {
    public Object state;
    private final ResultListener collector;

    public LocationFlowHolder(Object state, ResultListener collector) {
        this.state = state;
        this.collector = collector;
    }

    public void update(Object state) {
        this.state = state;
        collector.invoke(state);
    }
}
