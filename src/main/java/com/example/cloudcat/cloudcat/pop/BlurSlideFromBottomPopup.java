/*
 * Shows a bottom sheet that shares one GetSchexeDetailsQuestResBean.DataBean to WeChat as a
 * web-page link, either to the timeline or to a chat. The constructor creates and registers a
 * WeChat API handle and wires the three buttons. setDataBean must be called before a share button
 * is tapped; otherwise the tap only shows an error toast. A share tap passes the bean's image URL,
 * share URL and title to share2weixin. That method loads the image through Glide and, once the
 * bitmap arrives, shrinks it with bitmap2Bytes into a thumbnail and sends the request.
 */
package com.example.cloudcat.cloudcat.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchexeDetailsQuestResBean;
import com.example.cloudcat.cloudcat.utils.T;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import razerdp.basepopup.BasePopupWindow;

public class BlurSlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private View popupView;
    private GetSchexeDetailsQuestResBean.DataBean mDataBean;
    /**
     * One handle per popup, created in the constructor and reused for the install check and every
     * send.
     */
    private final IWXAPI mWXAPI;

    public BlurSlideFromBottomPopup(Context context) {
        super(context);
        mContext = context;

        // The third argument turns on signature checking. The same app id is registered right
        // after, before any request can be sent.
        mWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        // bindEvent reads popupView, which onCreateContentView sets; if it is still null at this
        // point, no button gets a listener.
        bindEvent();
    }

    /**
     * Both share buttons read this bean; a null bean makes them show the error toast instead of
     * sharing.
     */
    public void setDataBean(GetSchexeDetailsQuestResBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss use mirrored vertical translations (1f to 0, then 0 to 1f) with the
        // same duration of 300, so the sheet leaves the way it came.
        return getTranslateVerticalAnimation(1f, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        // The inflated root is kept so that bindEvent and onCreateAnimateView can look up its
        // children.
        popupView = createPopupById(R.layout.dialog_share_popup);
        return popupView;
    }

    @Override
    public View onCreateAnimateView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        if (null != popupView) {
            popupView.findViewById(R.id.tv_sharePopPengYouquan).setOnClickListener(this);
            popupView.findViewById(R.id.tv_sharePopWeiXin).setOnClickListener(this);
            popupView.findViewById(R.id.tv_cancelPopShare).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Both share branches dismiss the sheet whatever happens, but the send itself happens
        // later in the Glide callback, after the popup has closed.
        switch (v.getId()) {
            case R.id.tv_sharePopPengYouquan: {
                try {
                    if (mDataBean != null) {
                        // Scene 1 here and 0 in the next branch match the SDK's timeline and
                        // chat-session scene values. The description passed is always empty for
                        // this popup.
                        share2weixin(1, mWXAPI, mDataBean.getImgs(), mDataBean.getShareUrl(), mDataBean.getTitle(), "");
                    } else {
                        T.showToast(mContext, "分享异常，请退出重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            }
            case R.id.tv_sharePopWeiXin: {
                try {
                    if (mDataBean != null) {
                        share2weixin(0, mWXAPI, mDataBean.getImgs(), mDataBean.getShareUrl(), mDataBean.getTitle(), "");
                    } else {
                        T.showToast(mContext, "分享异常，请退出重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            }
            case R.id.tv_cancelPopShare: {
                dismiss();
                break;
            }
        }
    }

    /**
     * Returns as soon as the Glide load is queued, and nothing is sent unless onResourceReady
     * later receives a bitmap. flag becomes req.scene, gUrl the page link, gName the title and
     * gDec the description; they are final so the anonymous target can use them.
     */
    private void share2weixin(final int flag, final IWXAPI iwxapi, final String imgUrl, final String gUrl, final String gName, final String gDec) throws Exception {
        try {
            Glide.with(mContext).load(imgUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The thumbnail is capped at 24 * 1024 = 24576 bytes. It is compressed
                            // before the install check, so the work is done even when WeChat is
                            // absent.
                            byte[] thumbData = bitmap2Bytes(bitmap, 24 * 1024);
                            if (!iwxapi.isWXAppInstalled()) {
                                T.showToast(mContext, "您还未安装微信客户端");
                            } else {
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = gUrl;

                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = gName;
                                msg.description = gDec;
                                msg.thumbData = thumbData;

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The current time in milliseconds serves as the transaction
                                // string, which tags each request separately.
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                req.message = msg;
                                req.scene = flag;
                                iwxapi.sendReq(req);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Encodes bm and returns the first attempt that is at most needSize bytes, or the last attempt
     * if none fits. PNG comes first (PNG ignores the quality value), then JPEG at 100, 90 … 20,
     * then 10, 8, 6, 4. Example: if JPEG 100 gives 40000 bytes and JPEG 90 gives 20000 against a
     * limit of 24576, the result is the quality-90 bytes and options has dropped to 80.
     */
    public byte[] bitmap2Bytes(Bitmap bm, int needSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > needSize && options != 10) {
            // reset discards the previous encoding, so the stream holds exactly one attempt at a
            // time.
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        while (baos.toByteArray().length > needSize && options != 2) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 2;
        }
        return baos.toByteArray();
    }
}
