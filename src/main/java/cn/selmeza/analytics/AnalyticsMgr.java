/*
 * Analytics service built from an activity; its behaviour is all inherited from CommonAnalytics.
 */
package cn.selmeza.analytics;

import android.app.Activity;

import cn.selmeza.common.CommonAnalytics;

// 数据统计服务
public class AnalyticsMgr extends CommonAnalytics {
    public AnalyticsMgr(Activity activity) {
        super(activity);
    }
}
