/*
 * Shares a web page to WeChat from a bottom sheet, fed by four strings set through setParameter:
 * image URL, page URL, title and subtitle. All four start as empty strings. A share tap proceeds
 * only when the page URL is non-empty; otherwise it shows an error toast. The button picks scene 1
 * or 0, share2weixin fetches the image with Glide, and bitmap2Bytes squeezes the bitmap into a
 * thumbnail before the request goes out. The sheet closes right after each tap.
 */
package com.example.cloudcat.cloudcat.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.utils.T;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import razerdp.basepopup.BasePopupWindow;

public class ShareBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private View popupView;

    /**
     * The defaults keep the fields non-null until setParameter runs. The share check treats a null
     * or an empty page URL the same way.
     */
    private String mImgUrl = "";
    private String mWebUrl = "";
    private String mTitle = "";
    private String mSubTitle = "";

    /**
     * Created once in the constructor and used for both the installed check and the send.
     */
    private final IWXAPI mWXAPI;

    public ShareBottomPopup(Context context) {
        super(context);
        mContext = context;

        // createWXAPI runs with checkSignature true, and the id is registered before bindEvent
        // wires the buttons.
        mWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        // Wiring depends on popupView having been set by onCreateContentView; a null root leaves
        // the buttons without handlers.
        bindEvent();
    }

    /**
     * The values are read when a share button is pressed, so they may be set at any time before
     * that tap.
     */
    public void setParameter(String imgUrl, String webUrl, String title, String subTitle) {
        mImgUrl = imgUrl;
        mWebUrl = webUrl;
        mTitle = title;
        mSubTitle = subTitle;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Mirror-image translations, 1f to 0 on show and 0 to 1f on dismiss, both with duration
        // 300.
        return getTranslateVerticalAnimation(1f, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        // The root is kept for the id lookups in bindEvent and onCreateAnimateView.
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
        // Each share branch dismisses at once, while the actual send happens later on Glide's
        // callback.
        switch (v.getId()) {
            case R.id.tv_sharePopPengYouquan: {
                try {
                    if (!TextUtils.isEmpty(mWebUrl)) {
                        // The subtitle becomes the description. Scene 1 here and 0 in the chat
                        // branch are the SDK's timeline and session values.
                        share2weixin(1, mWXAPI, mImgUrl, mWebUrl, mTitle, mSubTitle);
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
                    if (!TextUtils.isEmpty(mWebUrl)) {
                        share2weixin(0, mWXAPI, mImgUrl, mWebUrl, mTitle, mSubTitle);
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
     * Only starts an async image load, and the request is built inside onResourceReady. If no
     * bitmap is delivered, no share is made. The parameters are final so the anonymous target can
     * capture them.
     */
    private void share2weixin(final int flag, final IWXAPI iwxapi, final String imgUrl, final String gUrl, final String gName, final String gDec) throws Exception {
        try {
            Glide.with(mContext).load(imgUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The cap is 24576 bytes, and the compression runs before the check
                            // for an installed WeChat client.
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
                                // A millisecond timestamp serves as the request's transaction tag.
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
     * Returns the first encoding that fits needSize, trying PNG, then JPEG qualities 100 down to
     * 20 in steps of 10, then 10, 8, 6, 4. If nothing fits, it returns the quality-4 JPEG.
     * Example: if every JPEG stays too large until quality 6, the quality-6 bytes are returned and
     * options ends at 4.
     */
    public byte[] bitmap2Bytes(Bitmap bm, int needSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > needSize && options != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Runs only when the first loop has gone all the way down to options 10 without fitting.
        // Otherwise its condition fails at once.
        while (baos.toByteArray().length > needSize && options != 2) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 2;
        }
        return baos.toByteArray();
    }

}
