/*
 * Sends one form-encoded POST to saveDuties carrying the saved login token, a dutiestype, a title,
 * content and the file list's text, then hands the raw response string to an AddBack listener if
 * one is set. The constructor fixes every request value, setParmarMap writes them into the map it
 * receives, and getRequestInterface builds the call from getMap().
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class AddMode extends BaseDataMode {

	private String dutiestype="";
	private String title="";
	private String content="";

	List<File> files=new ArrayList<>();
	private AddBack addBack;

	public AddMode(Context context, String dutiestype, String title, String content, List<File> files) {
		super(context);
		this.dutiestype=dutiestype;
		this.title=title;
		this.content=content;
		this.files=files;
	}

	public void setAddBack(AddBack addBack) {
		this.addBack = addBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		return retrofit.create(introInterface.class).getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		map.put("token",SharedPfUtils.getDatas(mContext,"user_login_file",0,"token"));
		map.put("dutiestype",dutiestype);
		map.put("title",title);
		map.put("content",content);
		// Sends only the list's text, not file bytes. For an ArrayList of two files this is like
		// "[/sdcard/a.jpg, /sdcard/b.jpg]", since File.toString gives the path, and a null list
		// throws here.
		map.put("files",files.toString());
		// keep the token out of the log
		Map<String, String> logMap=new HashMap<>(map);
		// Removing from the copy rather than from map keeps the token in the request while leaving
		// it out of the logged text.
		logMap.remove("token");
		LogUtil.i("info","------------map="+logMap.toString());
	}

	@Override
	public void onLoadSuccess(String data) {
		LogUtil.i("info","-------------------success--"+data.toString());
		if (addBack!=null){
			addBack.addSuccess(data);
		}
	}

	public interface introInterface {
		@FormUrlEncoded
		@POST("saveDuties")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public interface AddBack{
		void addSuccess(String data);
	}
}
