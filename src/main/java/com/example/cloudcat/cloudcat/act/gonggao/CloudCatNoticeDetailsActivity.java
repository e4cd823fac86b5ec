/*
 * Shows one notice's details. initData reads the notice id from the "gid" intent extra, binds the
 * views and sends it as the "gid" query parameter of a GET request. When the reply is marked
 * successful and has at least one record, only the first record is used: its title goes to the
 * title view and its neirong field is rendered as HTML in the WebView. A failed or empty reply
 * changes nothing on screen.
 */
package com.example.cloudcat.cloudcat.act.gonggao;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.CloudCatNoticeDetailsBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class CloudCatNoticeDetailsActivity extends BaseActivity {
    WebView mCloudCatNoticeDetails_WebView;
    TextView CloudCatNoticeDetails_Title;
    TextView CloudCatNoticeDetails_Time;
    TextView CloudCatNoticeDetails_Content;
    ImageView CloudCatNoticeDetails_ImageView;
    TextView CloudCatNoticeDetails_Size;
    private String nid;
    private String url;
    @Override
    protected int getLayout() {
        return R.layout.activity_cloud_cat_notice_details;
    }

    @Override
    protected void initData() {
        // A missing extra gives null here, and that null is passed unchanged as the request
        // parameter.
        nid = getIntent().getStringExtra("gid");
        mCloudCatNoticeDetails_WebView = (WebView)findViewById(R.id.CloudCatNoticeDetails_WebView);
        CloudCatNoticeDetails_Title = (TextView)findViewById(R.id.CloudCatNoticeDetails_Title);
        CloudCatNoticeDetails_Time = (TextView)findViewById(R.id.CloudCatNoticeDetails_Time);
        CloudCatNoticeDetails_Content = (TextView)findViewById(R.id.CloudCatNoticeDetails_Content);
        CloudCatNoticeDetails_ImageView = (ImageView)findViewById(R.id.CloudCatNoticeDetails_ImageView);
        CloudCatNoticeDetails_Size = (TextView)findViewById(R.id.CloudCatNoticeDetails_Size);

        OkGo.<CloudCatNoticeDetailsBeans>get(UrlContant.Getgonggaoinfo)
                .tag(this)
                .params("gid",nid,new boolean[0])
                .execute(new CustomCallBackNoLoading<CloudCatNoticeDetailsBeans>(this) {
                    @Override
                    public void onSuccess(CloudCatNoticeDetailsBeans cloudCatNoticeDetailsBeans, Call call, Response response) {
                        if (cloudCatNoticeDetailsBeans.isSuccess()) {

                            if (cloudCatNoticeDetailsBeans.getData() != null && cloudCatNoticeDetailsBeans.getData().size() > 0) {
                                CloudCatNoticeDetails_Title.setText(cloudCatNoticeDetailsBeans.getData().get(0).getTitle());
                                // The field holds HTML markup, not an address, despite the
                                // variable name.
                                url = cloudCatNoticeDetailsBeans.getData().get(0).getNeirong();
                                // With a null base URL, relative links and resources in the markup
                                // have nothing to resolve against; the text is decoded as UTF-8.
                                mCloudCatNoticeDetails_WebView.loadDataWithBaseURL(null,url, "text/html", "utf-8", null);
                            }

                        }
                    }
                });
    }
}
