/*
 * Receives one result object through invoke, serving as a task-result listener or a flow
 * collector.
 */
package functions;

public interface ResultListener {
    void invoke(Object result);
}
