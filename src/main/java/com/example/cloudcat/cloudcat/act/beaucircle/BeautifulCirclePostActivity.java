/*
 * Composes a text post with optional pictures, uploads them, then sends the post as JSON. Picked
 * image paths collect in urls and are shown in a three-column grid. Submitting with pictures
 * uploads each path separately; each upload result adds a small/big file-name pair to list.
 * submit() runs once list has one entry per path. submit() posts the text, the user id and those
 * pairs, then finishes with RESULT_OK on success. Back navigation from the title bar or the system
 * asks for confirmation whenever text or pictures are present.
 */
package com.example.cloudcat.cloudcat.act.beaucircle;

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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.BeautifulCircleImageUploadAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener;
import com.example.cloudcat.cloudcat.interfaces.OnItemClickPositionListener;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack;
import com.example.cloudcat.cloudcat.okgo.CustomCallBack;
import com.example.cloudcat.cloudcat.utils.JsonUtils;
import com.example.cloudcat.cloudcat.utils.LoadingDialog;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.UploadFileTask;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautifulCirclePostActivity extends BaseActivity {

    private EditText editText;
    private Button buttonSubmit;
    private TextView textCount;
    private MyCustomTitle mTitleView;
    /**
     * Changed in place, and each change is followed by notifyDataSetChanged for the adapter built
     * with it.
     */
    private List<String> urls = new ArrayList<>();
    private ImgSelConfig config;
    private BeautifulCircleImageUploadAdapter adapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_beautiful_circle_post;
    }

    @Override
    protected void initData() {

        initViews();
        bindListeners();

    }


    private void initViews() {
        mTitleView = (MyCustomTitle) findViewById(R.id.titleView);
        editText = (EditText) findViewById(R.id.edit_text);
        textCount = (TextView) findViewById(R.id.count);
        buttonSubmit = (Button) findViewById(R.id.submit);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.grid);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BeautifulCircleImageUploadAdapter(this, urls);
        recyclerView.setAdapter(adapter);
        config = new ImgSelConfig.Builder(this, new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        })
                //  是否多选
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#59DCE0"))
                .build();
        // Limits a single trip to the picker to 3 images; the total is capped at 9 separately in
        // onActivityResult.
        config.maxNum = 3;
        config.titleBgColor = Color.parseColor("#59DCE0");
    }

    private void bindListeners() {
        mTitleView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the method returns true it has already opened the discard dialog, whose
                // confirm callback does the finish.
                if (!checkBackPressedIntent()) {
                    finish();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a display; for example, 12 characters shows "12/50".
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
                // Text is required even when pictures are attached.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(BeautifulCirclePostActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (!urls.isEmpty()) {
                    // Each path starts its own asynchronous upload; nothing is sent until all
                    // their results are collected.
                    list.clear();
                    for (String url : urls) {
                        uploadImages(url);
                    }
                } else {
                    submit();
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickPositionListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions past the last picked path are treated as the add-image cell.
                if (position >= urls.size()) {
                    // Request code 213 is the one onActivityResult checks for.
                    ImgSelActivity.startActivity(BeautifulCirclePostActivity.this, config, 213);
                }
            }
        });

        adapter.setOnItemDeleteListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(View view, String s) {
                // Removes the first entry equal to this path string.
                urls.remove(s);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void uploadImages(String picPath) {
        UploadFileTask uploadFileTask = new UploadFileTask(this, "", false);
        // A new cached thread pool per call lets uploads run side by side, so pairs are added in
        // the order results arrive, not in urls order.
        uploadFileTask.executeOnExecutor(Executors.newCachedThreadPool(), picPath);
        uploadFileTask.setonClick(new UploadFileTask.ICoallBack() {
            @Override
            public void onUploadReslut(String result) {
                boolean isSuccess = JsonUtils.GetSucessful(result);
                try {
                    if (isSuccess) {
                        JSONArray jsonArray = JsonUtils.GetData(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // The server's SmallFileName and BigFileName become the smallimgs and
                            // lagerimgs of the post.
                            list.add(new PostEntity.MqimgsBean(obj.getString("SmallFileName"), obj.getString("BigFileName")));
                            // With 3 paths each returning one pair, the third result makes the
                            // sizes equal and triggers submit. A failed upload shows a toast, and
                            // the count then never reaches urls.size().
                            if (list.size() == urls.size())
                                submit();
                        }

                    } else {
                        Toast.makeText(BeautifulCirclePostActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(BeautifulCirclePostActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared by all upload callbacks and read by submit.
     */
    private List<PostEntity.MqimgsBean> list = new ArrayList<>();

    private void submit() {
        try {
            PostEntity entity = new PostEntity();
            entity.setNeirong(editText.getText().toString());
            // If the stored id is empty or not numeric, parseInt throws and the catch below shows
            // the failure toast without sending anything.
            entity.setUserid(Integer.parseInt(SPUtils.get(this, "userid", "") + ""));
            // list is cleared each time submit is tapped with images, so each attempt sends only
            // the image pairs from its own uploads.
            entity.setMqimgs(list);
            LoadingDialog.getInstance(mContext).show();
            PostRequest r = (PostRequest) OkGo.post("http://api.shop.example/ymmyapi/user/PutMeiquan").tag(this)
                    .upJson(new Gson().toJson(entity));
                    r.execute(new CustomCallBack<NormalResponseBean>(this) {
                @Override
                public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                    LoadingDialog.getInstance(mContext).dismiss();
                    if (normalResponseBean.isSuccess()) {
                        Toast.makeText(BeautifulCirclePostActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // Lets an activity that started this one for a result know that a post was
                        // published.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        LoadingDialog.getInstance(mContext).dismiss();
                        Toast.makeText(BeautifulCirclePostActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exists only to be serialized by Gson, so it needs no getters.
     */
    private static class PostEntity {
        private String neirong;
        private int userid;
        private List<MqimgsBean> mqimgs;

        void setNeirong(String neirong) {
            this.neirong = neirong;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        void setMqimgs(List<MqimgsBean> mqimgs) {
            this.mqimgs = mqimgs;
        }

        static class MqimgsBean {
            private String smallimgs;
            private String lagerimgs;

            MqimgsBean(String smallimgs, String lagerimgs) {
                this.smallimgs = smallimgs;
                this.lagerimgs = lagerimgs;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 213 && resultCode == RESULT_OK && data != null) {
            urls.addAll(data.getStringArrayListExtra("result"));
            // For example, 8 existing paths plus 3 new picks make 11, and only the first 9 are
            // kept.
            if (urls.size() > 9) {
                // copy before clearing, the sub list is only a view of urls
                List<String> temp = new ArrayList<>(urls.subList(0, 9));
                urls.clear();
                urls.addAll(temp);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private boolean checkBackPressedIntent() {
        String content = editText.getText().toString();
        // Either text or at least one picture counts as unsaved work.
        boolean result = !TextUtils.isEmpty(content) || !urls.isEmpty();
        if (result) {
            Constant.customAlert(mContext, "确定要放弃编辑吗？", null, new OnObjectCallBack<View>() {
                @Override
                public void onCallBack(View obj) {
                    finish();
                }
            });
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Uses the same guard as the title bar's back button, so both paths confirm before
        // discarding.
        if (!checkBackPressedIntent())
            super.onBackPressed();
    }
}
