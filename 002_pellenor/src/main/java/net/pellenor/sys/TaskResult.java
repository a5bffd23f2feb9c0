/*
 * Holds a task's outcome and cannot be changed once built. Only success and failure create one: a
 * success keeps a null message and a failure keeps a null value, so isSuccess tells which getter
 * is meaningful.
 */
package net.pellenor.sys;

/**
 * Outcome of a task: its value on success, or the message of its failure.
 */
public class TaskResult<T> {

    private final boolean success;
    private final T value;
    private final String message;

    private TaskResult(boolean success, T value, String message) {
        this.success = success;
        this.value = value;
        this.message = message;
    }

    /**
     * A null value still counts as a success.
     */
    public static <T> TaskResult<T> success(T value) {
        return new TaskResult<T>(true, value, null);
    }

    public static <T> TaskResult<T> failure(String message) {
        return new TaskResult<T>(false, null, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
