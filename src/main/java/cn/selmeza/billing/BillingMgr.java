/*
 * In-app billing service built from an activity; its behaviour is all inherited from
 * CommonBillingInterface.
 */
package cn.selmeza.billing;

import android.app.Activity;

import cn.selmeza.common.CommonBillingInterface;

// 内购服务
public class BillingMgr extends CommonBillingInterface {
    public BillingMgr(Activity activity) {
        super(activity);
    }
}
