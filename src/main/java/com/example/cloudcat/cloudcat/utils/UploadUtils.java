/*
 * Sends one file as a blocking multipart POST and returns the response text, or "" if the call
 * throws.
 */
package com.example.cloudcat.cloudcat.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步上传单个文件（multipart，字段名与商品评价上传相同：image[]），需在子线程调用
 */
public class UploadUtils {

    /**
     * @return 服务器返回的内容，失败时返回""
     */
    public static String uploadFile(File file, String requestUrl) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image[]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(requestUrl).post(body).build();
        // Try-with-resources closes the response after its body is read. No status check is made,
        // so an error page's text is returned like a success.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
