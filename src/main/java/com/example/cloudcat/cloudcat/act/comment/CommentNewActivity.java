/*
 * Lets a user review one product of an order with a text, a star score and up to three pictures,
 * then posts the review to the server. The product id, order number and product image URL come
 * from the launching Intent. Picked picture paths collect in pathList, which drives the three
 * preview slots, their delete buttons and the add button. On submit each path is uploaded on its
 * own task and the returned small-file names gather in list. Once list is as long as pathList, the
 * review is posted as JSON with those names. The submit button stays disabled while this runs and
 * is turned back on when an upload or the post fails.
 */
package com.example.cloudcat.cloudcat.act.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.MyCollectDeleteBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.JsonUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.UploadFileTask;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */

public class CommentNewActivity extends BaseActivity {
    /**
     * Picker settings built in initDataThis; the same object is reused for every pick, with maxNum
     * rewritten before each launch.
     */
    private ImgSelConfig config;
    private static final int REQUEST_CODE = 0;
    private MyCustomTitle actionBar;
    private ImageView mCommentImage;
    private EditText mCommentEditText;
    private ImageView mCommentNewActivityImg1;
    private ImageView mCommentNewActivityImg2;
    private ImageView mCommentNewActivityImg3;
    private ImageView mCommentNewActivityImg4;
    /**
     * Local paths of the chosen pictures in slot order: index 0 is shown in slot 1, index 1 in
     * slot 2, and so on. Its size decides which slots and the add button are visible, and how many
     * uploads a submit starts.
     */
    private List<String> pathList = new ArrayList<>();
    private MaterialRatingBar mStarBar;
    private TextView mCommentTextView;
    /**
     * Sent as productid; a missing id extra goes out as the text "null", because String.valueOf is
     * given a null reference.
     */
    private String id;
    private String order;
    String string = "";
    private RelativeLayout mActivityCommentNew;
    private RelativeLayout mCommentNewRel1;
    private RelativeLayout mCommentNewRel2;
    private RelativeLayout mCommentNewRel3;
    private ImageView mCommentNewDelete1;
    private ImageView mCommentNewDelete2;
    private ImageView mCommentNewDelete3;
    private String image;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_new;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        order = intent.getStringExtra("order");
        image = intent.getStringExtra("image");
        initViews();
        initDataThis();
        initListeners();
        // Glide loads the product picture from the image extra into the header ImageView.
        Glide.with(this).load(image).into(mCommentImage);

    }

    private void initViews() {
        actionBar = (MyCustomTitle) findViewById(R.id.actionBar);//标题
        mCommentNewRel1 = (RelativeLayout) findViewById(R.id.CommentNew_Rel1);
        mCommentNewRel2 = (RelativeLayout) findViewById(R.id.CommentNew_Rel2);
        mCommentNewRel3 = (RelativeLayout) findViewById(R.id.CommentNew_Rel3);
        mActivityCommentNew = (RelativeLayout) findViewById(R.id.activity_comment_new);//布局
        mCommentImage = (ImageView) findViewById(R.id.Comment_Image);//商品图片
        mCommentEditText = (EditText) findViewById(R.id.Comment_EditText);//评价内容
        mCommentNewActivityImg1 = (ImageView) findViewById(R.id.CommentNewActivity_Img1);//显示图片
        mCommentNewActivityImg2 = (ImageView) findViewById(R.id.CommentNewActivity_Img2);//显示图片
        mCommentNewActivityImg3 = (ImageView) findViewById(R.id.CommentNewActivity_Img3);//显示图片
        mCommentNewActivityImg4 = (ImageView) findViewById(R.id.CommentNewActivity_Img4);//添加图片
        mStarBar = (MaterialRatingBar) findViewById(R.id.starBar);//评分
        mCommentTextView = (TextView) findViewById(R.id.Comment_TextView);//发布
        mCommentNewDelete1 = (ImageView) findViewById(R.id.CommentNew_Delete1);
        mCommentNewDelete2 = (ImageView) findViewById(R.id.CommentNew_Delete2);
        mCommentNewDelete3 = (ImageView) findViewById(R.id.CommentNew_Delete3);

    }

    private void initDataThis() {
        //配置
        config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#59DCE0"))
                //记住选择记录
                .rememberSelected(false)
                .build();
        // Three matches the three preview slots. Before each pick it is lowered by the number
        // already in pathList.
        config.maxNum = 3;
        config.titleBgColor = Color.parseColor("#59DCE0");
    }

    private void initListeners() {
        actionBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentActivity_Back();
            }
        });
        // Makes the bar an input, so the user can change the score; each change is kept in size,
        // truncated to a whole number (3.5 stars gives 3), and size stays 0 if the bar is never
        // touched.
        mStarBar.setIsIndicator(false);
        mStarBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                size = (int) rating;
            }
        });
        mCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty text is rejected; a text of spaces passes TextUtils.isEmpty.
                if (!TextUtils.isEmpty(mCommentEditText.getText().toString())) {
                    // Disabling the button blocks a second submit while uploads and the post run.
                    mCommentTextView.setEnabled(false);
                    // Clearing list drops names from an earlier failed attempt, so a retry uploads
                    // every picture again and the count check in upLoadUImageHeader sees only this
                    // attempt's results.
                    list.clear();
                    if (pathList.isEmpty()) {
                        // 没有图片时直接提交评价
                        upLoadForImg();
                    }
                    // All uploads start together; the post is not sent here, because the upload
                    // callback that brings list up to pathList's size sends it.
                    for (int i = 0; i < pathList.size(); i++) {
                        upLoadUImageHeader(pathList.get(i));
                    }

                } else {
                    showToast("请输入评价内容");
                }

            }
        });
        mCommentNewDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index guard lets a tap work when the list is already shorter; the slot is
                // hidden either way.
                if (pathList.size() > 0) {
                    // Removing an entry shifts the later paths down one index, so the thumbnails
                    // are redrawn from the list afterwards.
                    pathList.remove(0);
                }
                mCommentNewRel1.setVisibility(View.GONE);
                initSetTuPian(pathList);

                mCommentNewActivityImg4.setVisibility(View.VISIBLE);
            }
        });
        mCommentNewDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pathList.size() > 1) {
                    pathList.remove(1);
                }
                mCommentNewRel2.setVisibility(View.GONE);
                initSetTuPian(pathList);

                mCommentNewActivityImg4.setVisibility(View.VISIBLE);
            }
        });
        mCommentNewDelete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Slot 3 is the last one, so removing its path shifts no other entry and the slot
                // is only hidden, without a redraw.
                if (pathList.size() > 2) {
                    pathList.remove(2);
                }
                mCommentNewRel3.setVisibility(View.GONE);
                mCommentNewActivityImg4.setVisibility(View.VISIBLE);
            }
        });
        mCommentNewActivityImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with one picture already chosen, the picker allows two more.
                config.maxNum = 3 - pathList.size();
                ImgSelActivity.startActivity(CommentNewActivity.this,
                        config, REQUEST_CODE);
            }
        });
    }

    // 自定义图片加载器
    private ImageLoader loader = new ImageLoader() {
        // The picker calls this for each thumbnail it shows, and Glide loads the path into the
        // given view.
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a missing Intent leaves pathList unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            // The picker returns the chosen paths under the "result" key.
            List<String> pathLists = data.getStringArrayListExtra("result");
            // New picks are appended to the earlier ones. Each pick is limited to the free slots,
            // so the list holds at most three entries.
            pathList.addAll(pathLists);
            initSetTuPian(pathList);

        }
    }

    /**
     * Holds the most recently decoded preview; each slot keeps its own reference through
     * setImageBitmap.
     */
    private Bitmap bm;

    /**
     * This takes the full selection. Hiding the add button at three items is what usually stops
     * more being picked, and a single pick is limited to the free slots.
     */
    private void initSetTuPian(List<String> pathList) {
        // Example: two paths show slots 1 and 2, hide slot 3 and keep the add button; three paths
        // show all slots and hide the add button.
        if (pathList.size() < 3) {
            mCommentNewActivityImg4.setVisibility(View.VISIBLE);
        } else {
            mCommentNewActivityImg4.setVisibility(View.GONE);
        }
        mCommentNewRel1.setVisibility(pathList.size() > 0 ? View.VISIBLE : View.GONE);
        mCommentNewRel2.setVisibility(pathList.size() > 1 ? View.VISIBLE : View.GONE);
        mCommentNewRel3.setVisibility(pathList.size() <= 2 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            // A path whose file no longer exists is skipped, so that slot keeps whatever bitmap it
            // showed before.
            if (file.exists()) {
                // The preview is the scaled and recompressed bitmap; the upload later sends the
                // original file from its path.
                bm = getImage(pathList.get(i));
                if (i == 0) {
                    mCommentNewActivityImg1.setImageBitmap(bm);
                } else if (i == 1) {
                    mCommentNewActivityImg2.setImageBitmap(bm);
                } else if (i == 2) {
                    mCommentNewActivityImg3.setImageBitmap(bm);
                }
            }

        }
    }


    // 多张图片上传
    String[] picImgs = new String[3];
    private List<String> list = new ArrayList<>();
    private int size = 0;

    /**
     * Decodes a file at reduced size for a preview, then passes it through compressImage.
     */
    private Bitmap getImage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without decoding pixels, so the sample
        // factor can be chosen before the real decode.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // The sample factor comes from the longer side measured against an 800x480 box. For
        // example, a 1920x1080 landscape image gives 1920/480 = 4, so it decodes at about 480x270.
        // A square image is measured by its width.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return compressImage(bitmap);
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until the bytes are about 100 KB, and
     * decodes the result back into a bitmap.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means the loop stops once the output is below 101 KB (103424 bytes).
        // The qualities tried are 100 before the loop, then 100 again, 90, 80 and so on inside it.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Decoding the JPEG bytes gives a bitmap that carries the reduced quality into the
        // preview.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Uploads one picture file on a new cached thread pool and, on success, appends the server's
     * small-file names to list.
     */
    private void upLoadUImageHeader(String picPath) {
        UploadFileTask uploadFileTask = new UploadFileTask(CommentNewActivity.this, "", false);
        uploadFileTask.executeOnExecutor(Executors.newCachedThreadPool(), picPath);
        uploadFileTask.setonClick(new UploadFileTask.ICoallBack() {
            @Override
            public void onUploadReslut(String result) {
                // A failed upload only re-enables the button; names that other pictures already
                // added stay in list until the next submit clears it.
                Boolean isSuccess = JsonUtils.GetSucessful(result);
                if (isSuccess) {
                    try {
                        JSONArray jsonArray = JsonUtils.GetData(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The value is discarded, but org.json's getString throws
                            // JSONException when the key is absent, which leads to the
                            // upload-failed toast.
                            jsonObject.getString("BigFileName");
                            String littleImg = jsonObject.getString("SmallFileName");
                            list.add(littleImg);
                        }
                        // The post starts only when list holds as many names as there are
                        // pictures, for example on the third of three callbacks. Names are added
                        // in the order the callbacks arrive, which can differ from pathList order
                        // because the uploads run in parallel.
                        if (pathList.size() == list.size()) {
                            upLoadForImg();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("图片上传失败");
                        mCommentTextView.setEnabled(true);
                    }



                } else {
                    mCommentTextView.setEnabled(true);
                }
            }
        });
    }

    /**
     * Posts the review as a JSON body and handles the server's reply.
     */
    private void upLoadForImg() {
        String str = "";

        // Joins the names with a trailing comma, for example "a.jpg,b.jpg,"; with no pictures
        // piclist is empty.
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i) + ",";
        }
        if (list != null) {
            HashMap<String, String> params = new HashMap<>();
            //转json
            params.put("userid", "" + SPUtils.get(CommentNewActivity.this, "userid", ""));
            params.put("pcontent", mCommentEditText.getText().toString());
            // The whole-number star score from the rating listener, 0 if it was never changed.
            params.put("zhpf", String.valueOf(size));
            params.put("piclist", str);
            params.put("productid", String.valueOf(id));
            params.put("orderno", order);
            JSONObject jsonObject = new JSONObject(params);
            // The request is tagged with this activity, so OkGo can cancel it by that tag.
            PostRequest request = OkGo.<MyCollectDeleteBeans>post(UrlContant.AddSpPingjia_android).upJson(jsonObject.toString())
                    .tag(this);
            request.execute(new CustomCallBackNoLoading<MyCollectDeleteBeans>(CommentNewActivity.this) {
                @Override
                public void onSuccess(MyCollectDeleteBeans myCollectDeleteBeans, Call call, Response response) {
                    // On success the app goes to the main screen and closes this one. On a server
                    // rejection the screen stays open with the server message, and a retry
                    // uploads the images again from an empty list.
                    if (myCollectDeleteBeans.isSuccess()) {
                        showToast("上传成功");
                        startActivity(new Intent(CommentNewActivity.this,Main2Activity.class));
                        finish();
                    } else {
                        showToast(myCollectDeleteBeans.getMsg());
                        mCommentTextView.setEnabled(true);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // After the base callback's handling, the button is re-enabled so the user can
                    // try again.
                    super.onError(call, response, e);
                    mCommentTextView.setEnabled(true);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The custom layout is set after show(), because the AlertDialog builds its default
            // content when it is first shown.
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.show();
            alert.getWindow().setContentView(R.layout.delete_dialog);
            alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                }
            });
            TextView textView = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
            textView.setText("评价还未完成，您确定要离开？");
            alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming opens the main screen; this handler does not call finish() on the
                    // current screen.
                    alert.dismiss();
                    Intent intent = new Intent(CommentNewActivity.this, Main2Activity.class);
                    startActivity(intent);
                }
            });

        }
        // True is returned for every key, so all key events are consumed here, not only Back.
        return true;
    }

    /**
     * Shows the same leave dialog as the Back key, but confirming finishes each activity in
     * mApplication.getActivityList() that is not a Main2Activity, instead of starting a new
     * Main2Activity.
     */
    private void CommentActivity_Back() {
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        TextView textView = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
        textView.setText("评价还未完成，您确定要离开？");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                for (int i = 0; i < mApplication.getActivityList().size(); i++) {
                    if (!(mApplication.getActivityList().get(i) instanceof Main2Activity)) {

                        ((Activity) mApplication.getActivityList().get(i)).finish();

                    }

                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class's teardown.
        super.onDestroy();
    }
}
