/*
 * Uploads one local file on a background thread and hands the server's response to a registered
 * callback on the UI thread. The constructor can show a progress dialog at once. execute takes a
 * file path, doInBackground posts that file to a fixed upload URL, and onPostExecute dismisses the
 * dialog. It then shows a failure toast when the response is not judged successful and calls the
 * callback in both cases. setonClick has to be called before the task completes.
 */
package com.example.cloudcat.cloudcat.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.constant.UrlContant;

import java.io.File;

public class UploadFileTask extends AsyncTask<String, Void, String> {
	public final static String requestURL = UrlContant.fileUpLoad;
	private Activity context = null;
	private ProgressDialog pdialog;
	ICoallBack icallBack = null;

	public UploadFileTask(Activity act, String msg) {
		this(act, msg,true);
	}

	public UploadFileTask(Activity act, String msg, boolean showDialog) {
		context = act;
		// The dialog is shown during construction, before execute is called.
		if (showDialog)
			pdialog = ProgressDialog.show(context, "正在上传图片...", msg);
	}

	public void setonClick(ICoallBack iBack) {
		icallBack = iBack;
	}

	@Override
	protected void onPreExecute() {
		// 任务启动，可以在这里显示一个对话框，这里简单处理
	}

	@Override
	protected void onPostExecute(String result) {
		if (pdialog != null)
			pdialog.dismiss();
		// Both branches pass the raw response to the callback; only the toast differs.
		boolean isok = JsonUtils.GetSucessful(result);
		if (isok) {
			icallBack.onUploadReslut(result);
		} else {
			Toast.makeText(context, "上传失败!", Toast.LENGTH_LONG).show();
			icallBack.onUploadReslut(result);
		}

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		// 更新进度
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected String doInBackground(String... params) {
		String reslut = "";
		// Only the first execute argument is read, as the path of the file to send.
		File file = new File(params[0]);
		reslut = UploadUtils.uploadFile(file, requestURL);
		return reslut;
	}

	/** 上传结果回调 */
	public interface ICoallBack {
		public void onUploadReslut(String string);
	}
}
