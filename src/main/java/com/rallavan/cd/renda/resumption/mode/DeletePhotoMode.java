/*
 * Posts the saved login token and one fileid to deldutiesimg.json and passes the raw response
 * string to a DeletePhotoBack listener when one is set. The constructor always overwrites the
 * empty-string default of fileid, so a null argument reaches the form as null.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class DeletePhotoMode extends BaseDataMode {
	private DeletePhotoBack deletePhotoBack;
	private String fileid="";
	public DeletePhotoMode(Context context,String fileid) {
		super(context);
		this.fileid=fileid;
	}

	public void setDeletePhotoBack(DeletePhotoBack deletePhotoBack) {
		this.deletePhotoBack = deletePhotoBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		return retrofit.create(introInterface.class).getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		map.put("token",SharedPfUtils.getDatas(mContext,"user_login_file",0,"token"));
		map.put("fileid",fileid);
		// keep the token out of the log
		Map<String, String> logMap=new HashMap<>(map);
		// Removing from the copy rather than from map keeps the token in the request while leaving
		// it out of the logged text.
		logMap.remove("token");
		LogUtil.i("info","----------删除图片----map="+logMap);
	}

	@Override
	public void onLoadSuccess(String data) {
		if (deletePhotoBack!=null){
			deletePhotoBack.deletePhotoSuccess(data);
		}
	}

	public interface introInterface {
		@FormUrlEncoded
		@POST("deldutiesimg.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public interface  DeletePhotoBack{
		void deletePhotoSuccess(String data);
	}
}
