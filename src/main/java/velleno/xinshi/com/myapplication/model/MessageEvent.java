/*
 * Wraps a single action string, set once by the constructor, as an event object.
 */
package velleno.xinshi.com.myapplication.model;

public class MessageEvent {
    public String action;

    public MessageEvent(String action) {
        this.action = action;
    }
}
