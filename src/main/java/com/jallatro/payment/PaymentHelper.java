/*
 * Static facade over the payment and analytics SDKs. init stores the activity, creates a Handler
 * on the calling thread and gets the Payment instance. pay then queues a PayTask on that handler,
 * and onPause/onResume forward lifecycle events to both analytics agents.
 */
package com.jallatro.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.chinaMobile.MobileAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;

public final class PaymentHelper {

    static Payment payment;
    static Handler handler;
    static Activity activity=null;
    static int payCount =0;

    public static void init(Activity act, int orientation) {
        activity=act;
        handler = new Handler();
        payment =  Payment.getInstance(activity, -1);
        UMGameAgent.init(activity);
        // If the lookup returns null, bdid keeps its default value.
        if(PubUtils.getBDID(activity)!=null){
        	bdid=PubUtils.getBDID(activity);
	    }

    }
	
    public static String getAppId(Context mContext){

    	String getAppId=PubUtils.getAppID(mContext);
    	if(getAppId!=null){
    		return PubUtils.getAppID(mContext);
    	}else{
    		return "1000";
    	}
    }  

    public static void pay(String telecomOrdertype,int paycode,String payid,PayCallback paycallback) {
    	System.out.println("pay.showpaysdk"+sdkVersion);
        // payment is null until init has run, so earlier calls are dropped rather than queued. The
        // handler runs the payment on the thread that called init, and payid becomes the task's
        // title.
        if (payment != null) {
            handler.post(new PayTask(paycode,payid, telecomOrdertype, paycallback));
        }

    }
    
    /**
     * pay only prints sdkVersion, and init overwrites bdid when a BDID is found.
     */
    public static String bdid = "",sdkVersion="1.1.9";

    public static void onPause(Context context) {
        if (context != null) {
            // An exception from the first agent is printed and does not stop the second agent's
            // call.
            try {
                MobileAgent.onPause(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UMGameAgent.onPause(context);
        }
    }

    public static void onResume(Context context) {
        if (context != null) {
            try {
                MobileAgent.onResume(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UMGameAgent.onResume(context);
        }
    }
}
