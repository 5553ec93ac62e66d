/*
 * Posts a single dutiesID field to deldutiesbykey.json and forwards the raw response string to a
 * DeleteResumeBack listener when one is set. No token is added, and the ID comes only from the
 * constructor.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.utils.LogUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class DeleteResumeMode extends BaseDataMode {
	/**
	 * Despite its name, this field holds the DeleteResumeBack listener that receives
	 * deleteResumeSuccess.
	 */
	private DeleteResumeBack deletePhotoBack;
	private String dutiesId="";
	public DeleteResumeMode(Context context,String dutiesId) {
		super(context);
		this.dutiesId=dutiesId;
	}

	public void setDeletePhotoBack(DeleteResumeBack deletePhotoBack) {
		this.deletePhotoBack = deletePhotoBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		return retrofit.create(introInterface.class).getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		// The form key sent is exactly "dutiesID", with a capital ID, which differs from the
		// field's spelling.
		map.put("dutiesID",dutiesId);
		LogUtil.i("info","----------删除履职----map="+map);
	}

	@Override
	public void onLoadSuccess(String data) {
		if (deletePhotoBack!=null){
			deletePhotoBack.deleteResumeSuccess(data);
		}
	}

	public interface introInterface {
		@FormUrlEncoded
		@POST("deldutiesbykey.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public interface  DeleteResumeBack{
		void deleteResumeSuccess(String data);
	}
}
