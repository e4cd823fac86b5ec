/*
 * Shows one contact's avatar, name, phone and remark, looked up by phone number, and opens the
 * remark editor from the remark row. initData reads the intent extras, then builds views before
 * starting the request, because the request callbacks write into those views. Listeners are
 * attached last. The first record of a successful response fills the screen and also sets bzm and
 * userid, which the remark row forwards to ChattingModifyRemarksActivity. Tapping that row before
 * the response arrives forwards null for both.
 */
package com.example.cloudcat.cloudcat.act.chatting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.ChattingDetailsBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.lzy.okgo.OkGo;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

//详情页面
public class ChattingDetailsActivity extends BaseActivity {

    private Button mChattingDetailsButton;
    private RelativeLayout mChatting_Remake_rl;
    private RelativeLayout mActivityChattingRemark;
    /**
     * Existing remark from the server, or null if there is none. The editor relies on null versus
     * non-null to choose between adding and updating a remark.
     */
    private String bzm;
    private TextView mChattingDetailsRemark;
    private TextView mChattingTitle;
    private TextView mChattingDetailsName;
    private TextView mChattingDetailsPhone;
    private CircleImageView mChattingDetailsImage;
    private String id;
    private String name;
    private String image;
    private String remake;
    private String phone;
    /**
     * Contact's user id from the response. It is sent to the editor under the "id" extra.
     */
    private String userid;

    @Override
    protected int getLayout() {
        return R.layout.activity_chatting_remark;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        //拿到传递过来的值
        Intent intent = getIntent();
        // Any of these extras may be null. Whether phone is present decides which value is used
        // for the lookup.
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");


        // The order matters: the request callbacks below write into views found by initViews, and
        // initListeners reads fields that the callbacks fill.
        initViews();
        initNetWork();
        initDate();
        initListeners();


    }

    private void initNetWork() {


        // With no phone extra, the name extra is sent as the telphone parameter, so a caller
        // without a phone number must put the number in name.
        if (phone == null) {
            //请求网络
            OkGo.get(UrlContant.GetUserinfoForTel)
                    .tag(this)
                    .params("telphone", name)
                    .execute(new CustomCallBackNoLoading<ChattingDetailsBeans>(this) {
                        // Runs after the request completes. Nothing here changes the screen when
                        // isSuccess is false.
                        @Override
                        public void onSuccess(ChattingDetailsBeans chattingDetailsBeans, Call call, Response response) {

                            // A successful response is expected to carry at least one record, and
                            // only the first one is read.
                            if (chattingDetailsBeans.isSuccess()) {
                                Glide.with(ChattingDetailsActivity.this).load(chattingDetailsBeans.getData().get(0).getUimage()).into(mChattingDetailsImage);//图片头像
                                mChattingDetailsName.setText(chattingDetailsBeans.getData().get(0).getUname());//名字
                                mChattingDetailsPhone.setText(chattingDetailsBeans.getData().get(0).getTelphone());//电话
                                //判断是否有备注
                                bzm = chattingDetailsBeans.getData().get(0).getBzm();
                                // A null remark leaves the layout's default remark text in place.
                                if (bzm != null) {
                                    mChattingDetailsRemark.setText(bzm);//这里是将备注的内容添加进备注
                                }
                                userid = chattingDetailsBeans.getData().get(0).getUserid();
                            }
                        }
                    });
        } else if (phone != null) {
            //请求网络
            OkGo.get(UrlContant.GetUserinfoForTel)
                    .tag(this)
                    .params("telphone", phone)
                    .execute(new CustomCallBackNoLoading<ChattingDetailsBeans>(this) {
                        @Override
                        public void onSuccess(ChattingDetailsBeans chattingDetailsBeans, Call call, Response response) {

                            if (chattingDetailsBeans.isSuccess()) {
                                Glide.with(ChattingDetailsActivity.this).load(chattingDetailsBeans.getData().get(0).getUimage()).into(mChattingDetailsImage);//图片头像
                                mChattingDetailsName.setText(chattingDetailsBeans.getData().get(0).getUname());//名字
                                mChattingDetailsPhone.setText(chattingDetailsBeans.getData().get(0).getTelphone());//电话
                                //判断是否有备注
                                bzm = chattingDetailsBeans.getData().get(0).getBzm();
                                if (bzm != null) {
                                    mChattingDetailsRemark.setText(bzm);//这里是将备注的内容添加进备注
                                }

                                userid = chattingDetailsBeans.getData().get(0).getUserid();
                            }
                        }
                    });
        }
    }

    private void initDate() {


    }


    private void initViews() {
        mChatting_Remake_rl = (RelativeLayout) findViewById(R.id.Chatting_Remake_rl);//备注
        mActivityChattingRemark = (RelativeLayout) findViewById(R.id.activity_chatting_remark);
        mChattingTitle = (TextView) findViewById(R.id.chatting_title);
        mChattingDetailsImage = (CircleImageView) findViewById(R.id.ChattingDetails_Image);//头像
        mChattingDetailsName = (TextView) findViewById(R.id.ChattingDetails_Name);//名字
        mChattingDetailsPhone = (TextView) findViewById(R.id.ChattingDetails_Phone);//手机号
        mChattingDetailsRemark = (TextView) findViewById(R.id.ChattingDetails_Remark);//备注
        mChattingDetailsButton = (Button) findViewById(R.id.ChattingDetails_Button);

    }

    private void initListeners() {
        // Forwards the contact's userid, remark and phone to the editor, then finishes. The detail
        // screen is therefore not left behind the editor on the back stack.
        mChatting_Remake_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //将备注要修改的id名字电话给传递过去
                Intent intent = new Intent(ChattingDetailsActivity.this, ChattingModifyRemarksActivity.class);
                intent.putExtra("remake", remake);
                intent.putExtra("id", userid);
                intent.putExtra("bzm", bzm);//修改备注初始得到原来的值那个
                intent.putExtra("phone",phone);//修改备注初始得到原来的值
                startActivity(intent);
                finish();
            }
        });

        // This button only closes the screen.
        mChattingDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //返回
    public void ChattingDetailsActivity_Bank(View view){
        // Public back handler taking a View; it just closes the screen.
        finish();
    }
}
