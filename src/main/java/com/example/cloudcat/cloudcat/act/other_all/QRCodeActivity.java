/*
 * Shows the user's invite link, built from QR_CODE_SHARE and the user id, as text and as a QR code
 * image drawn by qrBitmap.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.base.BaseUrl;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 邀请好友：邀请链接（QR_CODE_SHARE + 用户id）及其二维码
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("邀请好友");
        String url = BaseUrl.QR_CODE_SHARE + UtilsKt.getUserIdReturnString(this);
        ((TextView) findViewById(R.id.tv_qrCodeLink)).setText(url);
        // If encoding fails, the trace is printed and the image stays empty, while the link text
        // is still shown.
        try {
            ((ImageView) findViewById(R.id.iv_qrCode)).setImageBitmap(qrBitmap(url, 440));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the ZXing bit matrix into a size-by-size bitmap, with black for set modules and white
     * for the rest.
     */
    private static Bitmap qrBitmap(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Pixels are stored row by row: with size 440, point x=3, y=2 goes to index
                // 2*440+3 = 883, out of 193600 in all.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
