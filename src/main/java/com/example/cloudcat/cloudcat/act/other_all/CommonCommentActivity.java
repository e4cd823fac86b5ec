/*
 * Collects a text comment, picked images and, for shop comments, a star rating, then hands them
 * back to the calling activity as a result instead of posting them itself. The flag, userid and
 * shopid come from the launching intent, and flag 1 shows the rating row. On submit, each picked
 * image is uploaded by its own task. Only when every returned file name has arrived are they
 * joined with commas and put in the result intent with the text. uploadRound ties each upload
 * callback to the press that started it, and leaving with typed text or picked images asks for
 * confirmation first.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.BeautifulCircleImageUploadAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickPositionListener;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack;
import com.example.cloudcat.cloudcat.utils.JsonUtils;
import com.example.cloudcat.cloudcat.utils.UploadFileTask;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonCommentActivity extends BaseActivity {

    private MyCustomTitle mActionBar;
    private EditText editText;
    private TextView textCount;
    private Button buttonSubmit;

    private BeautifulCircleImageUploadAdapter adapter;
    /**
     * Local paths picked in the image selector and shown in the grid; the adapter is built with
     * this list, and each change here is followed by notifyDataSetChanged.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * File names returned by the uploads of the current submit; cleared at each submit and
     * compared with urls.size() to tell when every upload has answered.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Counts submit presses that start uploads; each upload keeps the value from its start and
     * ignores its result once a later press has raised it.
     */
    private int uploadRound;

    private ImgSelConfig config;

    private int flag;//-1无意义 1商户评论 2米币评论
    private RatingBar ratingBar;

    private String shopid;
    private String userid;

    @Override
    protected int getLayout() {
        return R.layout.activity_common_comment;
    }

    @Override
    protected void initData() {

        // Extras must be read before initViews, which uses flag to show or hide the rating row.
        getBundle(getIntent());
        initViews();
        bindListeners();
    }

    private void getBundle(Intent intent)
    {
        flag=intent.getIntExtra("flag",-1);
        userid = intent.getStringExtra("userid");
        shopid=intent.getStringExtra("shopid");
    }

    private void initViews() {
        mActionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        editText = (EditText) findViewById(R.id.edit_text);
        textCount = (TextView) findViewById(R.id.count);
        buttonSubmit = (Button) findViewById(R.id.submit);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.grid);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new BeautifulCircleImageUploadAdapter(this, urls);
        recyclerView.setAdapter(adapter);

        ImgSelConfig.Builder builder=  new ImgSelConfig.Builder(this, new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        })
                // 是否多选
                .multiSelect(true)
                .statusBarColor(Color.parseColor("#59DCE0"))
                .rememberSelected(false);

        config = builder.build();
        // Caps one pass of the selector at three images; repeated passes add up in urls, which
        // onActivityResult trims to nine.
        config.maxNum = 3;
        config.titleBgColor=Color.parseColor("#59DCE0");


        View ratingParent = findViewById(R.id.rating_parent);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        // The rating is collected only for flag 1; for other flags the row stays hidden and submit
        // never reads the bar.
        ratingParent.setVisibility(flag==1?View.VISIBLE:View.GONE);
    }

    private void bindListeners() {
        mActionBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkBackPressedIntent returns true when it has shown the discard dialog, and in
                // that case finishing is left to that dialog's callback.
                if (!checkBackPressedIntent()) finish();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50, e.g. 12 characters gives "12/50"; this
                // listener only displays the count.
                textCount.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Empty text blocks submission even when images are picked.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(CommonCommentActivity.this,"请输入内容",Toast.LENGTH_SHORT).show();
                }
                else if (!urls.isEmpty()) {
                    // Clearing list and raising uploadRound before starting the uploads makes
                    // results from an earlier press get dropped instead of being counted toward
                    // this one.
                    list.clear();
                    uploadRound++;
                    for (String url : urls) {
                        uploadImages(url);
                    }
                }
                else submit();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickPositionListener() {

            @Override
            public void onClick(View view, int position) {
                // Only positions past the last picked image open the selector, with request code
                // 213, which onActivityResult matches; taps on picked images do nothing here.
                if (position >= urls.size()) {
                    ImgSelActivity.startActivity(CommonCommentActivity.this, config, 213);
                }
            }
        });
        adapter.setOnItemDeleteListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(View view, String s) {
                // Removes by value, so if the same path was picked twice only its first copy goes.
                urls.remove(s);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void uploadImages(String picPath) {
        // Captured per task so the callback can tell whether a newer submit has started since.
        final int round = uploadRound;
        UploadFileTask fileTask = new UploadFileTask(this,"",false);
        fileTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{picPath});
        fileTask.setonClick(new UploadFileTask.ICoallBack() {
            @Override
            public void onUploadReslut(String s) {
                // A later press has cleared list, so counting this stale result could make list
                // reach urls.size() too early.
                if (round != uploadRound) return;
                boolean b = JsonUtils.GetSucessful(s);
                try {
                    if (b) {
                        JSONArray array = JsonUtils.GetData(s);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String  smallPic = object.getString("BigFileName");
                            // The name from the BigFileName field is what ends up in the result's
                            // images string. Submit runs once the collected count equals the
                            // number of picked images, e.g. with three images the third successful
                            // callback calls submit. If any upload reports failure, the count
                            // stays short and nothing is returned.
                            list.add(smallPic);
                            // 全部图片上传完成后再提交
                            if (list.size() == urls.size()) {
                                CommonCommentActivity.this.submit();
                            }
                        }
                    }
                    else {
                        Toast.makeText(CommonCommentActivity.this,"图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CommonCommentActivity.this,"图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submit() {
        // Joins the names with commas and no trailing separator, e.g. [a.jpg, b.jpg] gives
        // "a.jpg,b.jpg"; with no images the loop adds nothing.
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) sb.append(",");
            sb.append(s);
        }
        String imagesUrl = sb.toString();
        // Only flags 1 and 2 set a result and close; any other flag, including the -1 default,
        // leaves the screen open.
        switch (flag)
        {
            case 1:
                Intent intent = new Intent();
                intent.putExtra("content", editText.getText().toString());
                intent.putExtra("images", imagesUrl);
                intent.putExtra("shopid", shopid);
                // The float rating is truncated, so 3.5 stars becomes 3.
                int evaluate = (int) ratingBar.getRating();
                intent.putExtra("evaluate", evaluate);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                Intent intent2 = new Intent();
                intent2.putExtra("content", editText.getText().toString());
                intent2.putExtra("images", imagesUrl);
                intent2.putExtra("shopid", shopid);
                intent2.putExtra("userid",userid);
                setResult(RESULT_OK, intent2);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 213 is the request code used when the selector is opened from the grid.
        if (requestCode == 213) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Appends to earlier picks instead of replacing them.
                    urls.addAll(data.getStringArrayListExtra("result"));

                    // Keeps only the first nine; e.g. 8 earlier paths plus 3 new ones leave the 8
                    // plus the first new pick and drop the last two.
                    if(urls.size()>9){
                        List<String> llr = new ArrayList<>(urls.subList(0,9));
                        urls.clear();
                        urls.addAll(llr);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private boolean checkBackPressedIntent() {
        String content = editText.getText().toString();
        // Any typed text or picked image counts as unsaved work; with neither, the caller leaves
        // without asking.
        boolean b = !TextUtils.isEmpty(content)||!urls.isEmpty();
        if (b) {
            // finish runs from the dialog's callback, so returning true tells callers not to
            // finish on their own.
            Constant.customAlert(mContext, "确定要放弃编辑吗？", null, new OnObjectCallBack<View>() {
                @Override
                public void onCallBack(View v) {
                    finish();
                }
            });
        }
        return b;
    }

    @Override
    public void onBackPressed() {
        // Falls through to the default back behaviour only when there is nothing to lose.
        if (!checkBackPressedIntent()) super.onBackPressed();
    }


}
