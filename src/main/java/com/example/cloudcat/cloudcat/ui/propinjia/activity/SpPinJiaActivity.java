/*
 * Lets the user rate and review a purchased product with stars, text and up to three photos.
 * initData reads the user id from prefs and the product id, order number and image from the
 * intent, then builds the gallery config once. Tapping the photo view checks camera permission and
 * opens the gallery, whose callback fills mPhotoList and the preview. Submitting uploads the
 * picked photos first, copies the returned small file names into mPathList, then posts the review
 * with those names; with no new photos it posts immediately. A successful post finishes every
 * tracked activity except Main2Activity.
 */
package com.example.cloudcat.cloudcat.ui.propinjia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.main.Main2Activity;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.base.BaseApplication;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.propinjia.PjGlideImageLoader;
import com.example.cloudcat.cloudcat.ui.propinjia.bean.SpPinJiaReqBean;
import com.example.cloudcat.cloudcat.ui.propinjia.bean.UpLoadResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.Show3PicView;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SpPinJiaActivity extends BaseActivity {

    @BindView(R.id.img_spPic)
    ImageView mImgSpPic;
    @BindView(R.id.et_spPingJia)
    EditText mEtSpPingJia;
    @BindView(R.id.spv_pinJiaPic)
    Show3PicView mSpvPinJiaPic;
    @BindView(R.id.img_spPinJiaUpload)
    ImageView mImgSpPinJiaUpload;
    @BindView(R.id.starBar)
    MaterialRatingBar mStarBar;
    @BindView(R.id.tv_uploadPinJia)
    TextView mTvUploadPinJia;
    private BaseApplication mIApp;
    /**
     * Product id taken from the "id" extra and parsed to int in initData.
     */
    private int mProId;
    private String mOrderno;
    private int mUserid;
    private String image;
    private GalleryConfig mGalleryConfig;
    private final String PIC_URL = "http://www.upload-host.example:8080/upload/";

    /**
     * Local paths of the latest gallery pick still waiting to be uploaded. It is emptied after a
     * successful upload so a retry does not upload again.
     */
    private List<String> mPhotoList;
    /**
     * Star rating truncated to int and sent as zhpf. It stays 0 if the user never touches the bar.
     */
    private int size = 0;
    /**
     * Server-side file names for the review's pictures. The same list is also handed to the
     * gallery config as its pre-selected paths.
     */
    private List<String> mPathList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_sp_pin_lun;
    }

    @Override
    protected void initData() {
        mPhotoList = new ArrayList<>();
        mIApp = (BaseApplication) getApplication();
        // parseInt needs the stored userid and the "id" extra to be decimal strings; anything else
        // throws NumberFormatException and initData stops there.
        mUserid = Integer.parseInt("" + SPUtils.get(this, "userid", ""));
        mProId = Integer.parseInt(getIntent().getStringExtra("id"));
        mOrderno = getIntent().getStringExtra("order");
        image = getIntent().getStringExtra("image");
        Glide.with(this).load(image).into(mImgSpPic);
        mStarBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            /**
             * 当评分有变化时会调用此方法
             *
             * @param ratingBar
             * @param rating
             * @param fromUser - 如果用户从动触发了评分事件，则为true; 当评分量通过setRating（float）改变时，则为false。
             */
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops the fraction, so 3.5 stars becomes 3.
                size = (int) rating;
            }
        });
        mSpvPinJiaPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permiss();
            }
        });

        // Built here once, before any click can open the gallery, because permiss and the
        // permission result both reuse mGalleryConfig.
        pickerPhoto(mPathList, 3);
    }

    @OnClick({R.id.tv_uploadPinJia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_uploadPinJia:
                // When photos were picked, the review is sent only after the upload succeeds.
                // Otherwise it is sent right away with the names already held in mPathList.
                if (!mPhotoList.isEmpty()) {
                    sendImgFileUpLoad(mPhotoList);
                } else {
                    getAddSpPinJiaBean(mOrderno, mProId, mUserid);
                }
                break;
        }
    }


    private void permiss() {
        // Runtime camera permission exists only from API 23; below that the gallery opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 222 is matched in onRequestPermissionsResult, which opens the
                // gallery once the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
            } else {
                GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
            }
        } else {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }


    private void pickerPhoto(List<String> pathList, int maxSize) {
        // Allows multiple selection up to maxSize, 3 here, with cropping off. The provider
        // authority must match the app's declared file provider for camera capture on Android 7
        // and later.
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new PjGlideImageLoader())    // ImageLoader 实现类，用户实现
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口，用户实现
                .provider("com.example.cloudcat.cloudcat.fileprovider")   // provider,兼容7.0及其以上
                .pathList(pathList)                 // 记录已选的图片
                .multiSelect(true)                  // 是否多选
                .maxSize(maxSize)                   // 配置多选时 的多选数量。
                .crop(false)                        // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1, 1, 500, 500)  // 配置裁剪功能的参数，   默认裁剪比例 1:1
                .isShowCamera(true)                 // 是否现实相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * 接口回调
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // An empty result keeps the earlier pick and its preview unchanged.
            if (!photoList.isEmpty()) {
                // The latest batch replaces earlier picks, matching the preview.
                mPhotoList.clear();
                mPhotoList.addAll(photoList);
                // Swaps the upload placeholder for the three-picture preview.
                mImgSpPinJiaUpload.setVisibility(View.GONE);
                mSpvPinJiaPic.setVisibility(View.VISIBLE);
                mSpvPinJiaPic.setUrlList(photoList);
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }

    };


    private void sendImgFileUpLoad(List<String> photoList) {
        List<File> fileList = new ArrayList<>();
        for (String path : photoList) {
            File file = new File(path);
            fileList.add(file);
        }
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();

        for (File file : fileList) {
            // Paths that no longer point to an existing file are skipped, so the upload may carry
            // fewer images than were picked.
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part createFormData = MultipartBody.Part.createFormData("", file.getName(), requestFile);
                // The key splices a filename into the part name: a.jpg gives the key image[]";
                // filename="a.jpg, so the part header names both the field and the file. Files
                // with the same name from different folders share a key, and the later one
                // replaces the earlier.
                map.put("image[]\"; filename=\"" + file.getName(), requestFile);
            }
        }
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<UpLoadResBean> observable = apiService.fileUpLoad(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpLoadResBean>() {
                    @Override
                    public void onCompleted() {
                        String path = "";
                        int i = path.lastIndexOf("\\/");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UpLoadResBean upLoadResBean) {
                        // Upload success leads straight to the review post. Failure shows the
                        // server message and leaves mPhotoList intact, so the next submit uploads
                        // again.
                        if (upLoadResBean.isSuccess()) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < upLoadResBean.getData().size(); i++) {
                                // Only the small file names are kept, in the order of the server's
                                // data list.
                                list.add(upLoadResBean.getData().get(i).getSmallFileName());
                            }
                            mPathList.clear();
                            mPathList.addAll(list);
                            mPhotoList.clear();
                            getAddSpPinJiaBean(mOrderno, mProId, mUserid);
                        } else {
                            T.showToast(SpPinJiaActivity.this, upLoadResBean.getMsg());
                        }
                    }
                });
    }


    private void getAddSpPinJiaBean(String orderno, int proId, int userid) {
        String pj = mEtSpPingJia.getText().toString();
        // Empty text blocks sending the review even after the photos were uploaded; retrying
        // reuses the names already uploaded.
        if (TextUtils.isEmpty(pj)) {
            showCustomToast("请输入评价内容", 2);
        } else {
            mStarBar.setIsIndicator(false);
            List<SpPinJiaReqBean.PjBean> pjBeanList = new ArrayList<>();
            SpPinJiaReqBean bean = new SpPinJiaReqBean();
            SpPinJiaReqBean.PjBean pjBean = new SpPinJiaReqBean.PjBean();
            pjBean.setOrderno(orderno);
            pjBean.setPcontent(pj);
            pjBean.setProductid(proId);
            pjBean.setUserid(userid);
            // Sends the truncated star count captured by the rating listener.
            pjBean.setZhpf(size);
            // Holds the names from this submit's upload, or whatever mPathList already held if no
            // upload happened.
            pjBean.setPiclist(mPathList);
            pjBeanList.add(pjBean);
            bean.setPj(pjBeanList);
            sendAddSpPinJia(bean);
        }
    }

    private void sendAddSpPinJia(SpPinJiaReqBean bean) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.addSpPingJia(bean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean normalResponseBean) {
                        // Toast style 1 marks success and 2 failure; the message comes from the
                        // server in both cases.
                        showCustomToast(normalResponseBean.getMsg(), normalResponseBean.isSuccess() ? 1 : 2);
                        if (normalResponseBean.isSuccess()) {
                            // Closes every activity in the application's list that is not a
                            // Main2Activity, taking the user back to the main screen.
                            for (Activity activity : mIApp.getActivityList()) {
                                if (!(activity instanceof Main2Activity)) {
                                    activity.finish();
                                }
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 222:
                // An empty grantResults array, which the platform can deliver when the request is
                // interrupted, counts as a denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限，有调用拍照相册
                    GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
                } else {
                    Toast.makeText(this, "请务必开启相机权限享受我们提供的服务。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
