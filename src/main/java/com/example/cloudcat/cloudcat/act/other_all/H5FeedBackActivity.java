/*
 * Collects feedback made of text with a live length counter, picked photos and one evaluation
 * option chosen from a bottom popup, then returns them to the caller as a result Intent. Photos
 * come from an image-picker activity opened with request code 213 and are shown in a three-column
 * grid. On submit, each photo path gets its own upload task, and the returned server file names
 * gather in list. When as many names as photos have arrived, submit packs the content, the
 * comma-joined names, the evaluation and the skin extra into the result and finishes. Leaving with
 * text or photos present asks for confirmation first.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class H5FeedBackActivity extends BaseActivity {

    /**
     * Local paths of the picked photos, shared with the grid adapter; the adapter's cell past the
     * last path opens the picker.
     */
    private List<String> urls = new ArrayList<>();
    private BeautifulCircleImageUploadAdapter adapter;
    private ImgSelConfig config;

    private MyCustomTitle mActionBar;

    private EditText editText;
    private TextView textCount;
    private Button buttonSubmit;
    /**
     * Passed unchanged from the incoming intent into the result.
     */
    private String skin;

    private View evaluateParentLayout;
    private TextView textEvaluate;
    private EvaluatePopupWindow popupWindow;

    @Override
    protected int getLayout() {
        return R.layout.activity_h5_feedback;
    }

    @Override
    protected void initData() {
        getBundle(getIntent());
        initViews();
        bindListeners();
    }

    private void getBundle(Intent intent) {
        skin = intent.getStringExtra("skin");
    }

    /**
     * Server file names from finished uploads; once its size equals urls.size(), every upload has
     * answered and submit can run.
     */
    private ArrayList<String> list = new ArrayList<>();

    private void initViews() {
        mActionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        evaluateParentLayout = findViewById(R.id.evaluate_parent);
        textEvaluate = (TextView) findViewById(R.id.evaluate);
        editText = (EditText) findViewById(R.id.edit_text);
        textCount = (TextView) findViewById(R.id.count);
        buttonSubmit = (Button) findViewById(R.id.submit);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.grid);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BeautifulCircleImageUploadAdapter(this, urls);
        recyclerView.setAdapter(adapter);

        // 自由配置选项
        config = new ImgSelConfig.Builder(this, new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }).multiSelect(true).rememberSelected(false).statusBarColor(Color.parseColor("#59DCE0"))
                .build();

        // Each picker session allows at most three selections; later picks append, and
        // onActivityResult caps the total at nine.
        config.maxNum = 3;
        config.titleBgColor = Color.parseColor("#59DCE0");

        popupWindow = new EvaluatePopupWindow(this);
    }

    private void bindListeners() {
        mActionBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Only shows the length, e.g. 12 characters reads "12/50"; the text itself is not
                // cut here.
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
                // Empty text blocks submission. With photos, the result is sent only after the
                // uploads finish; without photos it is sent at once with an empty images string.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(H5FeedBackActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (!urls.isEmpty()) {
                    // Cleared so names from an earlier, partly failed attempt do not count toward
                    // the completion check.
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
                // Only the cell past the last photo opens the picker; taps on existing photos do
                // nothing here.
                if (position >= urls.size()) {
                    ImgSelActivity.startActivity(H5FeedBackActivity.this, config, 213);
                }
            }
        });
        adapter.setOnItemDeleteListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(View view, String s) {
                // Removes the first entry equal to s, so a path picked twice loses only one copy.
                urls.remove(s);
                adapter.notifyDataSetChanged();
            }
        });
        evaluateParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the bottom centre of the content view and fills the
                // width set in its initViews.
                popupWindow.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void uploadImages(String picPath) {
        UploadFileTask uploadFileTask = new UploadFileTask(H5FeedBackActivity.this, "", false);
        // Each photo gets its own task on its own pool, so uploads can finish in any order, and
        // names in list follow completion order rather than pick order.
        uploadFileTask.executeOnExecutor(Executors.newCachedThreadPool(), picPath);
        uploadFileTask.setonClick(new UploadFileTask.ICoallBack() {
            @Override
            public void onUploadReslut(String date) {
                boolean flag = JsonUtils.GetSucessful(date);
                try {
                    if (flag) {
                        JSONArray array = JsonUtils.GetData(date);
                        // Every file name in the response is added, and the check inside the loop
                        // calls submit when the count reaches urls.size(); e.g. with 2 photos, the
                        // second returned name triggers it.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            list.add(obj.getString("BigFileName"));
                            if (list.size() == urls.size()) {
                                submit();
                            }
                        }
                    } else {
                        // A failed upload only shows a toast; no name is added for it, so submit
                        // is not reached until the user presses submit again.
                        Toast.makeText(H5FeedBackActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(H5FeedBackActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submit() {
        // Joins the names with commas and no trailing separator: [a, b] becomes "a,b", and an
        // empty list gives "".
        StringBuilder images = new StringBuilder();
        for (String image : list) {
            if (images.length() > 0) {
                images.append(",");
            }
            images.append(image);
        }
        Intent intent = new Intent();
        intent.putExtra("content", editText.getText().toString());
        intent.putExtra("images", images.toString());
        intent.putExtra("evaluate", textEvaluate.getText().toString());
        intent.putExtra("skin", skin);
        // RESULT_OK plus these four extras is all the calling screen receives.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 213 matches the request code used to open the picker; a cancelled pick or missing data
        // leaves urls unchanged.
        if (requestCode == 213 && resultCode == RESULT_OK && data != null) {
            urls.addAll(data.getStringArrayListExtra("result"));
            // The picker's results are appended to earlier picks, so the total is capped here at
            // nine paths.
            if (urls.size() > 9) {
                // subList is a view of urls, so it is copied before clear() empties urls; the
                // first 9 are kept.
                List<String> templete = new ArrayList<>(urls.subList(0, 9));
                urls.clear();
                urls.addAll(templete);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private boolean checkBackPressedIntent() {
        // Any text or any photo counts as unsaved work. A confirm dialog is then shown whose
        // callback finishes the activity, and the true result tells callers not to close on their
        // own.
        boolean flag = !TextUtils.isEmpty(editText.getText().toString()) || !urls.isEmpty();
        if (flag) {
            Constant.customAlert(mContext, "确定要放弃编辑吗？", null, new OnObjectCallBack<View>() {
                @Override
                public void onCallBack(View obj) {
                    H5FeedBackActivity.this.finish();
                }
            });
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        if (!checkBackPressedIntent()) {
            super.onBackPressed();
        }
    }

    private class EvaluatePopupWindow extends PopupWindow {
        View contentView;
        View[] evaluatTextViews;// 五个选项
        View cancelView;// 取消按钮

        /**
         * The content view must be set before initViews, which looks up the options inside
         * contentView.
         */
        EvaluatePopupWindow(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.evaluate_popupwindow, null);
            setContentView(contentView);
            initViews();
            bindListeners();
        }

        void initViews() {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take touches and the back key while it is open.
            setFocusable(true);
            // 半透明背景
            ColorDrawable dw = new ColorDrawable(0x80000000);
            setBackgroundDrawable(dw);

            evaluatTextViews = new View[]{contentView.findViewById(R.id.action_1), contentView.findViewById(R.id.action_2),
                    contentView.findViewById(R.id.action_3), contentView.findViewById(R.id.action_4), contentView.findViewById(R.id.action_5)};
            cancelView = contentView.findViewById(R.id.cancel);
        }

        void bindListeners() {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Compares the y of the lifted finger with the top of the first option; a
                    // release above it counts as a tap outside the options and closes the popup.
                    int height = contentView.findViewById(R.id.action_1).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the content view, including those
                    // that land between the options.
                    return true;
                }
            });
            for (View textView : evaluatTextViews) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each option view is expected to contain a TextView tagged "text"; its
                        // text becomes the displayed evaluation, which submit later returns.
                        textEvaluate.setText(((TextView) v.findViewWithTag("text")).getText());
                        dismiss();
                    }
                });
            }
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
