/*
 * Posts a form to getCategoryStatistics.json with the date range, the saved login token and up to
 * two optional fields, then passes the raw response string to a CategoryStatisticsBack listener
 * when one is set. Which optional fields appear depends on type, fixed at construction, and on
 * delid, which must be set before the map is filled to take effect.
 */
package com.rallavan.cd.renda.resumption.mode;

import android.content.Context;

import com.rallavan.cd.renda.base.BaseDataMode;
import com.rallavan.cd.renda.httputils.SharedPfUtils;
import com.rallavan.library.utils.LogUtil;
import com.rallavan.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class CategoryStatisticsMode extends BaseDataMode {
	private CategoryStatisticsBack categoryStatisticsBack;
	private String startdate;
	private String enddate;
	/**
	 * Defaults to "0", so the three-argument constructor always produces a request that includes
	 * code. The four-argument form can pass another value to leave code out.
	 */
	private String type="0";
	private String delid="";
	public CategoryStatisticsMode(Context context,String startdate,String enddate) {
		super(context);
		this.startdate=startdate;
		this.enddate=enddate;

	}
	public CategoryStatisticsMode(Context context,String startdate,String enddate,String type) {
		super(context);
		this.startdate=startdate;
		this.enddate=enddate;
		this.type=type;

	}

	public void setDelid(String delid) {
		this.delid = delid;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setCategoryStatisticsBack(CategoryStatisticsBack categoryStatisticsBack) {
		this.categoryStatisticsBack = categoryStatisticsBack;
	}

	@Override
	public Observable<ResponseBody> getRequestInterface(Retrofit retrofit) {
		return retrofit.create(introInterface.class).getExample(getMap());
	}

	@Override
	public void setParmarMap(Map<String, String> map) {
		map.put("startdate",startdate);
		map.put("enddate",enddate);
		map.put("token", SharedPfUtils.getDatas(mContext,"user_login_file",0,"token"));

		// Only the exact string "0" adds code from the saved power value. For example, type "1"
		// sends no code, and a null type throws here.
		if (type.equals("0")){
			map.put("code",SharedPfUtils.getDatas(mContext,"user_login_file",0,"power"));
		}
		// The default delid is "", so delid is omitted unless setDelid stored a value that
		// StringUtils.isEmpty reports as non-empty.
		if (!StringUtils.isEmpty(delid)){
			map.put("delid",delid);
		}

		// keep the token out of the log
		Map<String, String> logMap=new HashMap<>(map);
		// Removing from this copy rather than from map keeps the token in the request while
		// leaving it out of the logged text.
		logMap.remove("token");
		LogUtil.i("info","----------------map----"+logMap.toString());
	}

	@Override
	public void onLoadSuccess(String data) {
		if (categoryStatisticsBack!=null){
			categoryStatisticsBack.getCategoryStatisticSuccess(data);

		}

	}


	public interface introInterface {
		@FormUrlEncoded
		@POST("getCategoryStatistics.json")
		Observable<ResponseBody> getExample(@FieldMap Map<String, String> map);
	}

	public interface CategoryStatisticsBack{
		void getCategoryStatisticSuccess(String data);
	}
}
