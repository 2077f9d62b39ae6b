// Stand-in for weli analytics (not served by any registry): the analytics worker pool; the app only locks on the class.
package cn.weli.analytics;

public final class AnalyticsDataThreadPool {
}
