package velleno.xinshi.com.myapplication.bridge;

/**
 * Answers a page's call later: complete(value) calls the page's callback on the UI thread.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
