/*
 * Receives purchase SDK callbacks and turns each status code into readable result text, using
 * Purchase.getReason for the failure wording. The init result is handed to iapHandler as message
 * 10000. Billing, query and unsubscribe results are printed to standard output, and each of those
 * three callbacks dismisses the activity's progress dialog. A billing result with code 102 or 104
 * also applies the matching in-game effect through the activity, chosen by which of its pay codes
 * the returned "Paycode" equals.
 */
package allerix.spa.edge;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Class name : IAPListener
 * Functional description : In app callback,
 * 					        corresponding to the results of any operations are paying the program
 */
public class IAPListener implements OnPurchaseListener {
    /**
     * Typed as BaseProjectActivity because the billing callback calls that activity's pay-code,
     * reward and dialog methods.
     */
    private BaseProjectActivity context = null;
    /**
     * Handler that receives result messages
     */
    private IAPHandler iapHandler = null;
    private final String TAG = "IAPListener";

    /**
     * Constructor
     * @param context context
     * @param iapHandler IAPHandler instance
     */
    public IAPListener(Context context, IAPHandler iapHandler) {
        // The cast makes construction with any other Context throw ClassCastException here, before
        // any callback arrives.
        this.context = (BaseProjectActivity) context;
        this.iapHandler = iapHandler;
    }

    /**
     * Initialization result
     * @param code status code
     */
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
        String result = "\u521d\u59cb\u5316\u7ed3\u679c\uff1a" + Purchase.getReason(code);
        // Obtaining the message from iapHandler makes that handler its target, so sendToTarget
        // delivers the text on the handler's thread rather than the SDK's.
        Message message = iapHandler.obtainMessage(10000);
        message.obj = result;
        message.sendToTarget();
    }
    /**
     * Billing result
     * @param code status code
     */
    public void onBillingFinish(int code, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + code);
        // This success text is kept only for codes 102 and 104; any other code replaces it with
        // the reason text in the else branch.
        String result = "\u8ba2\u8d2d\u7ed3\u679c\uff1a\u8ba2\u8d2d\u6210\u529f";
        iapHandler.obtainMessage(10001);
        if (code == 102 || code == 104) {
            if (arg1 != null) {
                // Each map field is appended only when it is non-null and not blank, so "LeftDay"
                // = "3" adds a remaining-time part while "  " adds nothing.
                String leftday = (String)arg1.get("LeftDay");
                if (leftday != null && leftday.trim().length() != 0) {
                    result = result + ",\u5269\u4f59\u65f6\u95f4 \uff1a " + leftday;
                }
                String orderID = (String)arg1.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0) {
                    result = result + ",OrderID \uff1a " + orderID;
                }
                
                 String paycode = (String)arg1.get("Paycode");
                 if (paycode != null && paycode.trim().length() != 0) {
                	 result = result + ",Paycode:" + paycode;
                 }
                 
                 String tradeID=(String) arg1.get("TradeID");
                 if(tradeID != null && tradeID.trim().length() != 0){
                	 result=result +",tradeID:"+tradeID;
                 }
                 String ordertype=(String) arg1.get("OrderType");
                 if(ordertype != null && ordertype.trim().length() != 0){
                	 result=result +",ORDERTYPE:"+ordertype;
                 }
                 
                 // The pay code is compared with context.getPayCode(0) through getPayCode(6).
                 // Indexes 0–2 call SetMoney with -200, -800 and -1300 plus UMShop 4–6; indexes
                 // 3–4 call SetPlay 1 or 2 with UMPlay 3 or 4; index 5 calls SetDaoJuLan and
                 // UMProp(1); index 6 calls SetRevive. The checks are separate ifs, so every index
                 // that returns the same code takes effect.
                 if (paycode.equals(context.getPayCode(0))) {
                 	context.SetMoney(-200);
                 	context.UMShop(4);
                 } 
                 if (paycode.equals(context.getPayCode(1))) {
                 	context.SetMoney(-800);
                 	context.UMShop(5);
                 } 
                 if(paycode.equals(context.getPayCode(2))){
                 	context.SetMoney(-1300);
                 	context.UMShop(6);
                 }
                 if(paycode.equals(context.getPayCode(3))){
                 	context.SetPlay(1);
                 	context.UMPlay(3);
                 }
                 if (paycode.equals(context.getPayCode(4))) {
                 	context.SetPlay(2);
                 	context.UMPlay(4);
                 }
                 if(paycode.equals(context.getPayCode(5))){
                 	context.SetDaoJuLan();
                 	context.UMProp(1);
                 }
                 if(paycode.equals(context.getPayCode(6))){
                 	context.SetRevive();
                 }
            }
        } else {
            result = "\u8ba2\u8d2d\u7ed3\u679c\uff1a" + Purchase.getReason(code);
        }
        // Runs on both the success and the failure path, so the dialog closes whatever the billing
        // code.
        context.dismissProgressDialog();
        System.out.println(result);
    }
    /**
     * Query results
     * @param code status code
     */
    public void onQueryFinish(int code, HashMap arg1) {
        Log.d(TAG, "license finish, status code = " + code);
        iapHandler.obtainMessage(10002);
        String result = "\u67e5\u8be2\u6210\u529f,\u8be5\u5546\u54c1\u5df2\u8d2d\u4e70";
        // Only code 101 reads the map. It appends LeftDay, OrderId and Paycode under the same
        // non-blank rule and applies no effect.
        if (code != 101) {
            result = "\u67e5\u8be2\u7ed3\u679c\uff1a" + Purchase.getReason(code);
        } else {
            String leftday = (String)arg1.get("LeftDay");
            if (leftday != null && leftday.trim().length() != 0) {
                result = result + ",\u5269\u4f59\u65f6\u95f4 \uff1a " + leftday;
            }
            String orderID = (String)arg1.get("OrderId");
            if (orderID != null && orderID.trim().length() != 0) {
                result = result + ",OrderID \uff1a " + orderID;
            }
            String paycode = (String)arg1.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
            	 result = result + ",Paycode:" + paycode;
            }
        }
        System.out.println(result);
        context.dismissProgressDialog();
    }
    /**
     * Unsubscribe results
     * @param code status code
     */
    public void onUnsubscribeFinish(int code) {
        // The unsubscribe outcome is the reason text alone, printed rather than sent to the
        // handler.
        String result = "\u9000\u8ba2\u7ed3\u679c\uff1a" + Purchase.getReason(code);
        System.out.println(result);
        context.dismissProgressDialog();
    }
	/**
	 * The four apply and download hooks are empty, so those SDK stages cause no action here.
	 */
	@Override
	public void onBeforeApply() {
	}
	@Override
	public void onAfterApply() {
	}
	@Override
	public void onBeforeDownload() {
	}
	@Override
	public void onAfterDownload() {
	}
}
