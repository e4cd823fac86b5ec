/*
 * Handles broadcasts from the JPush SDK, choosing the work by the intent's action. When a
 * notification arrives it sends a bare "notification_about" broadcast inside the app. When the
 * user opens one, the JSON extra is parsed into a JPushReceiverBean and its pushtype picks a
 * screen to start, with the bean's clickid or updateid passed as extras. Pushtype "21" instead
 * starts a lottery request whose main-thread callback opens GoodsDetailsActivity through the saved
 * mContext. Any exception in onReceive is caught and dropped. printBundle renders a bundle as text
 * lines and expands the JSON extra field by field.
 */
package com.example.cloudcat.cloudcat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.example.cloudcat.cloudcat.act.jpush.activity.DaiQueRenOrderPushDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.TuiSongCashPopupWindowActivity;
import com.example.cloudcat.cloudcat.act.other_all.TuiSongYYPopupWindowActivity;
import com.example.cloudcat.cloudcat.act.redpacket.HongBaoYuLanActivity;
import com.example.cloudcat.cloudcat.entity.JPushReceiverBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.stringkey.StringKey;
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetUserIsLotteryResBean;
import com.example.cloudcat.cloudcat.ui.myorder.activity.card.MineOrderCashKxDkActivity;
import com.example.cloudcat.cloudcat.ui.notify.NotifyActivity;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Set at the start of every onReceive call; the lottery callback reads it only when the
     * network reply arrives, so it holds the context of the most recent broadcast at that moment.
     */
    private Context mContext;

    /**
     * The whole body runs inside one try, so any failure ends the call without starting a screen,
     * such as a null extras bundle in a branch that reads it or a JSON extra Gson cannot parse.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        try {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                // Every received notification is announced inside the app as a broadcast with
                // action "notification_about" and no extras.
                Intent intent_notification = new Intent("notification_about");
                context.sendBroadcast(intent_notification);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // EXTRA_EXTRA carries the push's custom fields as a JSON string; Gson returns null
                // for a null string, and the getPushtype call on that null bean throws into the
                // catch below.
                String value = bundle.getString(JPushInterface.EXTRA_EXTRA);

                Gson gson = new Gson();
                JPushReceiverBean jPushReceiverBean = gson.fromJson(value, JPushReceiverBean.class);
                String pushtype = jPushReceiverBean.getPushtype();
                // A String switch compares with equals, and a null pushtype throws
                // NullPointerException, caught below, so nothing opens. A type not listed, for
                // example "15", falls to the default and opens NotifyActivity.
                switch (pushtype){

                    case "11": {
                        Intent intentc = new Intent(context, TuiSongCashPopupWindowActivity.class);
                        intentc.putExtra("khid", jPushReceiverBean.getUpdateid());
                        intentc.putExtra("xhorderno", jPushReceiverBean.getClickid());
                        // Besides khid and xhorderno, this copies every JPush extra of the
                        // notification, so the popup also gets the raw JSON under EXTRA_EXTRA.
                        intentc.putExtras(bundle);
                        // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                        // needed to start one from it; CLEAR_TOP finishes activities above an
                        // existing instance of the target so that instance comes to the front.
                        intentc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intentc);
                        break;
                    }
                    case "12":{
                        // Same extras and flags as type "11"; only the target class differs.
                        Intent intentc = new Intent(context, TuiSongYYPopupWindowActivity.class);
                        intentc.putExtra("khid", jPushReceiverBean.getUpdateid());
                        intentc.putExtra("xhorderno", jPushReceiverBean.getClickid());
                        intentc.putExtras(bundle);
                        intentc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intentc);
                        break;
                    }
                    case "13":{
                        // 手动领取红包
                        Intent intentc = new Intent(context, HongBaoYuLanActivity.class);
                        // clickid goes under "TXT_URL" here, but under "order" for type "16" and
                        // StringKey.ORDER_KEY for type "18"; each target screen must read its
                        // exact key.
                        intentc.putExtra("TXT_URL", jPushReceiverBean.getClickid());
                        intentc.putExtra(StringKey.PT_SUBTITLE_KEY, "领红包");
                        intentc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intentc);
                        break;
                    }
                    case "16":{
                        // 待确认
                        Intent dqrIntent = new Intent(context, DaiQueRenOrderPushDetailsActivity.class);
                        dqrIntent.putExtra("order",jPushReceiverBean.getClickid());
                        dqrIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(dqrIntent);
                        break;
                    }
                    case "18":{
                        //提现已打款
                        Intent cashKxIntent = new Intent(context, MineOrderCashKxDkActivity.class);
                        cashKxIntent.putExtra(StringKey.ORDER_KEY, jPushReceiverBean.getClickid());
                        cashKxIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(cashKxIntent);
                        break;
                    }
                    case "21":{
                        // Concatenating with "" turns whatever SPUtils.get returns into a String,
                        // and the default "" is sent when no user id is stored. No screen starts
                        // here; sendGetUserLottery opens one later, and only on a successful
                        // reply.
                        String  userid= ""+ SPUtils.get(context, "userid", "");
                        sendGetUserLottery(userid);
                        break;
                    }
                    default:{
                        // Fallback for every other pushtype; this screen gets no extras from the
                        // push.
                        Intent mIntent = new Intent(context, NotifyActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mIntent);
                        break;
                    }
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
                    .getAction())) {

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            }
        } catch (Exception e) {

        }
    }



    // log
    private static String printBundle(Bundle bundle) {
        // Appends one "\nkey:K, value:V" line per entry; the notification id is read as an int and
        // the connection flag as a boolean so their typed values print.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or null JSON extra adds no line. A nonempty one adds a line per
                // top-level field, so {"pushtype":"11"} gives a line ending in value: [pushtype -
                // 11].
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    continue;
                }

                // If the string is not a JSON object, the constructor throws, the exception is
                // dropped, and this key adds nothing.
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }

            } else {
                // Bundle.getString returns null for a value that is not a String, so such entries
                // print "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }



    private void sendGetUserLottery(String userId) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();

        // The request runs on an io thread and the result is delivered on the main thread, as the
        // inline comments say; nothing is started until the success callback fires.
        rx.Observable<GetUserIsLotteryResBean> observable = apiService.getUserLottery(userId);

        observable
                .subscribeOn(Schedulers.io())               //在子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //回调到主线程
                .subscribe(new Action1<GetUserIsLotteryResBean>() {
                    @Override
                    public void call(GetUserIsLotteryResBean bean) {
                        // Only a reply with isSuccess true opens the screen; an unsuccessful bean
                        // ends silently, as does any error.
                        if (bean.isSuccess()) {
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            GetUserIsLotteryResBean.DataBean data = bean.getData();
                            intent.putExtra("pid", data.getPid());
                            // promark and jbdk become Strings through + "", so the detail screen
                            // must read them as String extras. The last three keys equal the
                            // values of StringKey.IS_EXPRESS_KEY, IS_BUY_MISS and CAN_BUY.
                            intent.putExtra("promark", data.getPromark() + "");
                            intent.putExtra("jbdk", data.getJbdk() + "");
                            intent.putExtra("IS_EXPRESS_KEY", data.getIsexpress());
                            intent.putExtra("IS_BUY_MISS", data.getBuymiss());
                            intent.putExtra("CAN_BUY", data.getCanbuy());
                            // mContext is the receiver's context, so NEW_TASK is needed; unlike
                            // the notification branches, CLEAR_TOP is not set.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Supplying this error action means a failed request is swallowed here instead
                    // of RxJava raising OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
