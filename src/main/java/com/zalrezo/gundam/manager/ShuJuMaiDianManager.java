package com.zalrezo.gundam.manager;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.ShuJuMaiDianRequestInfo;
import com.zalrezo.gundam.model.request.TopicAttentionRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FileSizeUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.TelephoneUtil;
import com.kaopu.core.basecontent.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShuJuMaiDianManager {

	public static ShuJuMaiDianManager shuJuMaiDianManager;

	/**
	 * 文件路径
	 */
	public static final String SHUJUMAIDIAN_DIR = "/actionLog";
	public static final String SHUJUMAIDIAN_FILE_SSLS = "/action_ssls_log.txt";
	public static final String SHUJUMAIDIAN_FILE_GZLS = "/action_gzls_log.txt";
	public static final String SHUJUMAIDIAN_FILE_YHDL = "/action_yhdl_log.txt";
	public static final String SHUJUMAIDIAN_FILE_AZXZ = "/action_azxz_log.txt";
	public static final String SHUJUMAIDIAN_FILE_JBYX = "/action_jbyx_log.txt";
	public static final String SHUJUMAIDIAN_FILE_RJQD = "/action_rjqd_log.txt";
	public static final String SHUJUMAIDIAN_FILE_YHXX = "/action_yhxx_log.txt";// 手机版用户信息文件
	public static final String SHUJUMAIDIAN_FILE_YYDD = "/action_yydd_log.txt";// 运营点单

	private ActivityHttpHelper actionLogRequest;

	/**
	 * 只提供简单工厂 单例
	 * 
	 * @return
	 */
	public static ShuJuMaiDianManager getInstance() {
		if (shuJuMaiDianManager == null)
			shuJuMaiDianManager = new ShuJuMaiDianManager();
		return shuJuMaiDianManager;
	}

	// 私有化构造函数，屏蔽非法的new对象
	private ShuJuMaiDianManager() {

	}

	/**
	 * 初始化发送http请求
	 * 
	 * @param context
	 */
	public void initHttpRequest(Context context) {
		// 上传的各日志长度，成功后只删这部分
		final Map<String, Long> sent = new HashMap<String, Long>();
		actionLogRequest = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object object) {
				@SuppressWarnings("unchecked")
				ResultWrapper<LoginResultInfo> result = (ResultWrapper<LoginResultInfo>) object;
				if (result.getCode().intValue() == 1) {
					for (String MODEL : sent.keySet())
						deleteSent(MODEL, sent.get(MODEL));
				}
			}

			@Override
			public void uiDataError(VolleyError error) {

			}

		}, new IAnalysisJson() {
			@Override
			public Object getData(String json) {

				return HttpUtil.dataSwitch(json, LoginResultInfo.class);
			}
		});

		try {
			// 获取文件大小
			double length = FileSizeUtil.getFileOrFilesSize(Constants.FENGWO_FILE + ShuJuMaiDianManager.SHUJUMAIDIAN_DIR, 2);
			CLog.d("SHADOW_ZENG", "日志大小="+length+"K");
			// 大于36K发送请求
			if (length > 36) {
				Map<String, String> mapData = new HashMap<String, String>();
				for (String MODEL : new String[] { SHUJUMAIDIAN_FILE_SSLS, SHUJUMAIDIAN_FILE_GZLS, SHUJUMAIDIAN_FILE_YHDL, SHUJUMAIDIAN_FILE_AZXZ, SHUJUMAIDIAN_FILE_JBYX, SHUJUMAIDIAN_FILE_RJQD })
					sent.put(MODEL, new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR + MODEL).length());
				mapData.put("Data", redAllMsg());
				ShuJuMaiDianRequestInfo shujuInfo = new ShuJuMaiDianRequestInfo();
				shujuInfo.setBuryType(1);
				actionLogRequest.sendPostRequest(context, "http://data.example/api/GetDataBury?" + shujuInfo.toPrames(), mapData, MyValues.getInstance().TIME_OUT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取所有SD卡数据
	 * 
	 * @return
	 */
	public String redAllMsg() {
		String fgf = "[douhao]";
		String FILE_SSLS = null;
		String FILE_GZLS = null;
		String FILE_YHDL = null;
		String FILE_AZXZ = null;
		String FILE_JBYX = null;
		String FILE_RJQD = null;

		try {

			FILE_SSLS = readSDcard(SHUJUMAIDIAN_FILE_SSLS);
			FILE_SSLS = FILE_SSLS.replace(fgf, ",");
			FILE_SSLS = "\"SouoSuLS\": [ " + FILE_SSLS + " ]" + ",";

			FILE_GZLS = readSDcard(SHUJUMAIDIAN_FILE_GZLS);
			FILE_GZLS = FILE_GZLS.replace(fgf, ",");
			FILE_GZLS = "\"GuanZhuLS\": [ " + FILE_GZLS + " ]" + ",";

			FILE_YHDL = readSDcard(SHUJUMAIDIAN_FILE_YHDL);
			FILE_YHDL = FILE_YHDL.replace(fgf, ",");
			FILE_YHDL = "\"UserLogin\": [ " + FILE_YHDL + " ]" + ",";

			FILE_AZXZ = readSDcard(SHUJUMAIDIAN_FILE_AZXZ);
			FILE_AZXZ = FILE_AZXZ.replace(fgf, ",");
			FILE_AZXZ = "\"UNaInstall\": [ " + FILE_AZXZ + " ]" + ",";

			FILE_JBYX = readSDcard(SHUJUMAIDIAN_FILE_JBYX);
			FILE_JBYX = FILE_JBYX.replace(fgf, ",");
			FILE_JBYX = "\"ScriptRun\": [ " + FILE_JBYX + " ]" + ",";

			FILE_RJQD = readSDcard(SHUJUMAIDIAN_FILE_RJQD);
			FILE_RJQD = FILE_RJQD.replace(fgf, ",");
			FILE_RJQD = "\"AppStart\": [ " + FILE_RJQD + " ]";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "Data={" + FILE_SSLS + FILE_GZLS + FILE_YHDL + FILE_AZXZ + FILE_JBYX + FILE_RJQD + "}";
	}

	public String readSDcard(String MODEL) {

		StringBuffer str = new StringBuffer();
		String readMsg = "";

		try {
			File file = new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR + MODEL);

			if (file.exists()) {
				FileInputStream fileR = new FileInputStream(file);
				BufferedReader reads = new BufferedReader(new InputStreamReader(fileR));
				String st = "";
				while ((st = reads.readLine()) != null) {
					str.append(st);
				}
				fileR.close();
				readMsg = str.toString();
				readMsg = URLDecoder.decode(readMsg, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (readMsg != null && readMsg.trim().length() > 0)
			readMsg = readMsg + "{}";

		return readMsg;
	}

	/**
	 * 删除已上传的日志，留下之后写入的
	 * 
	 * @param MODEL
	 *            文件名字
	 * @param length
	 *            已上传的长度
	 */
	private void deleteSent(String MODEL, long length) {
		try {
			File file = new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR + MODEL);
			if (file.exists()) {
				FileInputStream fileR = new FileInputStream(file);
				fileR.skip(length);
				byte[] rest = new byte[fileR.available()];
				fileR.read(rest);
				fileR.close();
				OutputStream outputStream = new FileOutputStream(file);
				outputStream.write(rest);
				outputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写txt文件到SD卡
	 * 
	 * @param msg
	 *            文件内容
	 * @param MODEL
	 *            文件名字
	 */
	public void writeToSDFile(String msg, String MODEL) {
		OutputStream outputStream = null;
		try {
			String msg1 = URLEncoder.encode(String.valueOf(msg), "UTF-8");
			// 目录状态
			File file = createFile(MODEL);

			outputStream = new FileOutputStream(file, true);
			outputStream.write(msg1.getBytes());
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建一个目录
	 * 
	 * @param FILE_NAME
	 * @return
	 * @throws IOException
	 */
	private File createFile(String FILE_NAME) throws IOException {
		File parent = new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR);
		if (!parent.exists()) {
			parent.mkdirs();
		}

		File file = new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR + FILE_NAME);
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}

	/**
	 * 获取经纬度
	 * 
	 * @param context
	 * @return
	 */
	public String getJingWeiDu(Context context) {
		// 获得用于管理地理位置的实例
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// 指定获取地理位置的方式有三：GPS_provider
		// 、NETWORK_PROVIDER、PASSIVE_PROVIDER
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		criteria.setSpeedRequired(true);
		criteria.setBearingRequired(false);
		criteria.setAltitudeRequired(true);
		// 根据上面设置的条件，自动选择位置的方式（GPS、NETWORK、PASSIVE）
		String provider = manager.getBestProvider(criteria, true);
		// 通过location得到经纬度
		Location location = null;
		try {
			location = manager.getLastKnownLocation(provider);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gps_loc(location);
	}

	private String gps_loc(Location location) {
		double self_jindu = 0, self_weidu = 0;
		if (location != null) {
			location.getAccuracy();
			self_weidu = location.getLatitude();
			self_jindu = location.getLongitude();
		}
		return self_jindu + "-" + self_weidu;
	}

	/**
	 * 数据埋点 关注列表
	 * 
	 * @param context
	 * @param info
	 *            (帖子的对象)
	 * @param type
	 *            TopicContext帖子 Uper原创 Script脚本 User用户 TopicUser话题
	 */
	public void ShuJuMaiDian_GZLS(Context context, BaseIndexRequestInfo info, String type) {
		try {
			String shu_ju_mai_dian_gzls = "{\"Type\": \"" + type + "\",\"AddAttUserID\": \"" + info.getAddAttUserID() +
					"\",\"AddTime\": " + new Date().getTime() +
					",\"Status\": " + info.getType() +
					", \"UserId\": " + info.getUserID() +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\"}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_gzls, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_GZLS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关注话题
	 * 
	 * @param context
	 * @param mRequestInfo
	 */
	public void ShuJuMaiDian_GZLS2(Context context, TopicAttentionRequestInfo mRequestInfo) {
		try {
			String shu_ju_mai_dian_gzls = "{\"Type\": \"topic\",\"AddAttUserID\": \"" + mRequestInfo.getTopicID() +
					"\",\"AddTime\": " + new Date().getTime() +
					",\"Status\": " + mRequestInfo.getOType() +
					", \"UserId\": " + mRequestInfo.getUserID() +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\"}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_gzls, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_GZLS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据埋点 用户搜索
	 * 
	 * @param context
	 * @param HasMsg
	 */
	public void ShuJuMaiDian_SSLS(Context context, int HasMsg, SearchRequestInfo mRequestInfo, Date requestTime) {
		try {
			String shu_ju_mai_dian_ssls = "{\"SearchKey\": " + JSONObject.quote(mRequestInfo.getSearchKey()) +
					", \"UserId\": " + mRequestInfo.getUserId() +
					",\"SearchTime\": " + requestTime.getTime() +
					",\"ResultTime\": " + new Date().getTime() +
					",\"HasMsg\": " + HasMsg +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\"}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_ssls, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_SSLS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据埋点 用户登录
	 * 
	 * @param context
	 */
	public void ShuJuMaiDian_YHDL(Context context) {
		try {
			String shu_ju_mai_dian_yhdl = "{\"NetType\": " + Util.getNetWorkType(context) +
					",\"ProvidersName\": " + JSONObject.quote(Util.getProvidersName(context)) +
					",\"ScreepWH\": \"" + ScreenUtil.getCurrentScreenWidth(context) + "X" + ScreenUtil.getCurrentScreenHeight(context) +
					"\",\"TotalMemorySize\": " + Util.getTotalMemorySize(context) +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\",\"ResultTime\": " + new Date().getTime() +
					",\"AppVersion\":\" " + SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0") +
					"\",\"LocationJW\":\" " + getJingWeiDu(context) + "\"}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_yhdl, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_YHDL);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 数据埋点 应用启动
	 * 
	 * @param context
	 */
	public void ShuJuMaiDian_RJQD(Context context, int Type) {
		try {
			String shu_ju_mai_dian_rjqd = "{\"Type\": "+Type+",\"Time\": " + new Date().getTime() +
					",\"ResultTime\": " + new Date().getTime() +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"AppVersion\":\" " + SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0") +
					"\",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\",\"TotalMemorySize\": " + Util.getTotalMemorySize(context) +
					",\"ScreepWH\": \"" + ScreenUtil.getCurrentScreenWidth(context) + "X" + ScreenUtil.getCurrentScreenHeight(context) +
					"\",\"LocationJW\":\" " + getJingWeiDu(context) +
					"\",\"ProvidersName\": " + JSONObject.quote(Util.getProvidersName(context)) + "}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_rjqd, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_RJQD);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 数据埋点 下载
	 * 
	 * @param context
	 * @param status
	 * @param type
	 */
	public void ShuJuMaiDian_AZXZ(Context context, int status, int type) {
		try {
			String shu_ju_mai_dian_azxz = "{\"UserId\": " + LoginManager.getInstance().getmInfo().getUserID() +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"AppVersion\":\" " + SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0") +
					"\",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\",\"Type\": " + type + ",\"Time\": " + new Date().getTime() +
					",\"Status\": " + status + "}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_azxz, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_AZXZ);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据埋点 脚本运行
	 * 
	 * @param context
	 * @param info
	 * @param fromWhere
	 */
	public void ShuJuMaiDian_JBYX(Context context, TwitterInfo info, int fromWhere) {
		try {
			String shu_ju_mai_dian_jbyx = "{\"FromWhere\": " + fromWhere +
					",\"ScriptId\": " + info.getScriptID() +
					",\"ScriptName\": " + JSONObject.quote(info.getScriptName()) +
					",\"UserId\": " + LoginManager.getInstance().getmInfo().getUserID() +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"RunTime\": " + new Date().getTime() +
					",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\"}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_jbyx, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_JBYX);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据埋点 手机版用户信息
	 * 
	 * @param context
	 */
	public void ShuJuMaiDian_YHXX(Context context) {
		try {
			String shu_ju_mai_dian_yhxx = "{\"UserId\": " + LoginManager.getInstance().getmInfo().getUserID() +
					",\"UserName\": " + JSONObject.quote(LoginManager.getInstance().getmInfo().getUserName()) +
					",\"IMEI\": " + TelephoneUtil.getIMEI(context) +
					",\"ChannelName\":\" " + BaseApplication.getInstance().getChannel() +
					"\"}" + "[douhao]";
			getInstance().writeToSDFile(shu_ju_mai_dian_yhxx, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_YHXX);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
