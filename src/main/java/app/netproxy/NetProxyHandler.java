/*
 * Callback that takes a host and a type string and returns a string.
 */
package app.netproxy;

public interface NetProxyHandler {
    String onHostProxy(String host, String type);
}
