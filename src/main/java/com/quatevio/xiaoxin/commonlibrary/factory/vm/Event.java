/*
 * Wraps a non-null value that is handed out once: the first getContentIfNotHandled call returns it
 * and sets handled, and every later call returns null.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.vm;

public class Event<T> {
    public boolean handled = false;
    public T content;

    public Event(T content) {
        if (content == null) {
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        this.content = content;
    }

    /**
     * Returns the content and prevents its use again.
     *
     * @return T value.
     */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        } else {
            handled = true;
            return content;
        }
    }

}
