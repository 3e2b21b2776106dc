/*
 * Static wrapper around an xUtils DbManager that stores LVPData records in a database called
 * lvp919_db at the root of external storage. getDaoConfig and createDatabase build the
 * configuration and the manager lazily, once, and keep them in static fields. Every public method
 * calls createDatabase first, so callers need no setup step. insert copies every field into a
 * fresh LVPData and saves or replaces it by id, query returns the first stored record and queryAll
 * returns all of them. Database errors are only printed, so callers just see a null or unchanged
 * result.
 */
package com.ixlalor.android.lvp919.managers;

import android.os.Environment;
import android.util.Log;

import com.ixlalor.android.lvp919.entity.LVPData;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyDpManager {

	private final static String TAG = "MyDpManager";

	/**
	 * Read only when the configuration is first built; changing it after the first database call
	 * has no effect.
	 */
	public static String dbName = "lvp919_db"; // db文件名
	public static String tableName = "lvp919_tb"; // 表名
	/**
	 * Shared manager, null until the first createDatabase call and reused after that.
	 */
	private static DbManager db;
	/**
	 * Configuration cache; once set it is never rebuilt.
	 */
	private static DbManager.DaoConfig daoConfig;

	/**
	 * 得到数据库配置信息
	 * 
	 * @return DaoConfig
	 */
	private static DbManager.DaoConfig getDaoConfig() {
		// The database directory is the external storage root; savePath is used only for the log
		// line.
		File newPath = Environment.getExternalStorageDirectory();
		String savePath = newPath.getPath();
		File file = new File(savePath);
		savePath = file.toString();
		// The path is worked out on every call, but it takes effect only on the first, because the
		// configuration is built just once.
		if (daoConfig == null) {
			Log.d(TAG, savePath);
			// Version 1 with an empty upgrade listener, so raising the version would run no
			// migration code here.
			daoConfig = new DbManager.DaoConfig()
					.setDbName(dbName).setDbDir(file).setDbVersion(1)
					.setAllowTransaction(true)
					.setDbUpgradeListener(new DbManager.DbUpgradeListener() {

						@Override
						public void onUpgrade(DbManager upgradedDb, int oldVersion, int newVersion) {

						}
					});
		}

		return daoConfig;
	}

	/**
	 * 根据数据库配置信息生成数据库
	 */
	private static void createDatabase() {
		// Lazy creation: the first public call opens the database and later calls reuse db.
		if (db == null) {
			try {
				db = x.getDb(getDaoConfig());
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 插入数据
	 * 
	 * @param newdata
	 *            要保存的数据
	 */
	public static void insert(LVPData newdata) {
		// 创建数据库,获取db对象
		createDatabase();
		try {
			// A fresh object is always saved. If newdata is null, a default LVPData with no copied
			// fields is written.
			LVPData lvp = new LVPData();
			// Copies field by field, so a field later added to LVPData but not listed here would
			// be saved with its default value.
			if (newdata != null) {
				// Copying the id lets saveOrUpdate replace the existing row instead of adding
				// another one.
				lvp.setId(newdata.getId());
				lvp.setSingal(newdata.getSingal());
				lvp.setTake_singal(newdata.getTake_singal());
				lvp.setInputModel(newdata.getInputModel());
				lvp.setDviHotplug(newdata.getDviHotplug());

				// The switch mode, time and effect fields that the switch screens change.
				lvp.setSwitchMode(newdata.getSwitchMode());
				lvp.setSwitchTime(newdata.getSwitchTime());
				lvp.setSwitchEffect(newdata.getSwitchEffect());

				lvp.setBypassSwitch(newdata.getBypassSwitch());
				lvp.setFreezeSwitch(newdata.getFreezeSwitch());
				lvp.setMosaicSwitch(newdata.getMosaicSwitch());

				lvp.setPipSwitch(newdata.getPipSwitch());
				lvp.setPipImage1InputSource(newdata.getPipImage1InputSource());
				lvp.setPipImage2InputSource(newdata.getPipImage2InputSource());

				lvp.setPipMode(newdata.getPipMode());

				lvp.setPipOrMain(newdata.getPipOrMain());

				lvp.setDispalyMode(newdata.getDispalyMode());
				lvp.setOutputPort(newdata.getOutputPort());

				// Each of the layouts M1 to M4 has a main and a pip rectangle made of horizontal
				// start, vertical start, width and height.
				lvp.setM1_main_h_start(newdata.getM1_main_h_start());
				lvp.setM1_main_v_start(newdata.getM1_main_v_start());
				lvp.setM1_main_width(newdata.getM1_main_width());
				lvp.setM1_main_height(newdata.getM1_main_height());

				lvp.setM1_pip_h_start(newdata.getM1_pip_h_start());
				lvp.setM1_pip_v_start(newdata.getM1_pip_v_start());
				lvp.setM1_pip_width(newdata.getM1_pip_width());
				lvp.setM1_pip_height(newdata.getM1_pip_height());

				lvp.setM2_main_h_start(newdata.getM2_main_h_start());
				lvp.setM2_main_v_start(newdata.getM2_main_v_start());
				lvp.setM2_main_width(newdata.getM2_main_width());
				lvp.setM2_main_height(newdata.getM2_main_height());

				lvp.setM2_pip_h_start(newdata.getM2_pip_h_start());
				lvp.setM2_pip_v_start(newdata.getM2_pip_v_start());
				lvp.setM2_pip_width(newdata.getM2_pip_width());
				lvp.setM2_pip_height(newdata.getM2_pip_height());

				lvp.setM3_main_h_start(newdata.getM3_main_h_start());
				lvp.setM3_main_v_start(newdata.getM3_main_v_start());
				lvp.setM3_main_width(newdata.getM3_main_width());
				lvp.setM3_main_height(newdata.getM3_main_height());

				lvp.setM3_pip_h_start(newdata.getM3_pip_h_start());
				lvp.setM3_pip_v_start(newdata.getM3_pip_v_start());
				lvp.setM3_pip_width(newdata.getM3_pip_width());
				lvp.setM3_pip_height(newdata.getM3_pip_height());

				lvp.setM4_main_h_start(newdata.getM4_main_h_start());
				lvp.setM4_main_v_start(newdata.getM4_main_v_start());
				lvp.setM4_main_width(newdata.getM4_main_width());
				lvp.setM4_main_height(newdata.getM4_main_height());

				lvp.setM4_pip_h_start(newdata.getM4_pip_h_start());
				lvp.setM4_pip_v_start(newdata.getM4_pip_v_start());
				lvp.setM4_pip_width(newdata.getM4_pip_width());
				lvp.setM4_pip_height(newdata.getM4_pip_height());

				// The output-side rectangles follow the same four-value pattern for each layout.
				lvp.setM1_mainout_h_start(newdata.getM1_mainout_h_start());
				lvp.setM1_mainout_v_start(newdata.getM1_mainout_v_start());
				lvp.setM1_mainout_width(newdata.getM1_mainout_width());
				lvp.setM1_mainout_height(newdata.getM1_mainout_height());

				lvp.setM1_pipout_h_start(newdata.getM1_pipout_h_start());
				lvp.setM1_pipout_v_start(newdata.getM1_pipout_v_start());
				lvp.setM1_pipout_width(newdata.getM1_pipout_width());
				lvp.setM1_pipout_height(newdata.getM1_pipout_height());

				lvp.setM2_mainout_h_start(newdata.getM2_mainout_h_start());
				lvp.setM2_mainout_v_start(newdata.getM2_mainout_v_start());
				lvp.setM2_mainout_width(newdata.getM2_mainout_width());
				lvp.setM2_mainout_height(newdata.getM2_mainout_height());

				lvp.setM2_pipout_h_start(newdata.getM2_pipout_h_start());
				lvp.setM2_pipout_v_start(newdata.getM2_pipout_v_start());
				lvp.setM2_pipout_width(newdata.getM2_pipout_width());
				lvp.setM2_pipout_height(newdata.getM2_pipout_height());

				lvp.setM3_mainout_h_start(newdata.getM3_mainout_h_start());
				lvp.setM3_mainout_v_start(newdata.getM3_mainout_v_start());
				lvp.setM3_mainout_width(newdata.getM3_mainout_width());
				lvp.setM3_mainout_height(newdata.getM3_mainout_height());

				lvp.setM3_pipout_h_start(newdata.getM3_pipout_h_start());
				lvp.setM3_pipout_v_start(newdata.getM3_pipout_v_start());
				lvp.setM3_pipout_width(newdata.getM3_pipout_width());
				lvp.setM3_pipout_height(newdata.getM3_pipout_height());

				lvp.setM4_mainout_h_start(newdata.getM4_mainout_h_start());
				lvp.setM4_mainout_v_start(newdata.getM4_mainout_v_start());
				lvp.setM4_mainout_width(newdata.getM4_mainout_width());
				lvp.setM4_mainout_height(newdata.getM4_mainout_height());

				lvp.setM4_pipout_h_start(newdata.getM4_pipout_h_start());
				lvp.setM4_pipout_v_start(newdata.getM4_pipout_v_start());
				lvp.setM4_pipout_width(newdata.getM4_pipout_width());
				lvp.setM4_pipout_height(newdata.getM4_pipout_height());

				// Border settings: a shared main/pip value, then state, red, green, blue and size
				// for main and then for pip.
				lvp.setMainpip_border(newdata.getMainpip_border());

				lvp.setMain_border_state(newdata.getMain_border_state());
				lvp.setMain_border_red(newdata.getMain_border_red());
				lvp.setMain_border_green(newdata.getMain_border_green());
				lvp.setMain_border_blue(newdata.getMain_border_blue());
				lvp.setMain_border_size(newdata.getMain_border_size());

				lvp.setPip_border_state(newdata.getPip_border_state());
				lvp.setPip_border_red(newdata.getPip_border_red());
				lvp.setPip_border_green(newdata.getPip_border_green());
				lvp.setPip_border_blue(newdata.getPip_border_blue());
				lvp.setPip_border_size(newdata.getPip_border_size());

				lvp.setTextSwitch(newdata.getTextSwitch());
				lvp.setTextInputSource(newdata.getTextInputSource());
				lvp.setTextThresholdR(newdata.getTextThresholdR());
				lvp.setTextThresholdG(newdata.getTextThresholdG());
				lvp.setTextThresholdB(newdata.getTextThresholdB());
				lvp.setTextMode(newdata.getTextMode());

				// Resolution settings, including the custom width, height and refresh values.
				lvp.setResolution(newdata.getResolution());
				lvp.setAppmode(newdata.getAppmode());
				lvp.setCustom_resolution_w(newdata.getCustom_resolution_w());
				lvp.setCustom_resolution_h(newdata.getCustom_resolution_h());
				lvp.setCustom_resolution_hz(newdata.getCustom_resolution_hz());

				lvp.setOut_h_start(newdata.getOut_h_start());
				lvp.setOut_v_start(newdata.getOut_v_start());
				lvp.setOut_width(newdata.getOut_width());
				lvp.setOut_height(newdata.getOut_height());

				lvp.setIn_h_start(newdata.getIn_h_start());
				lvp.setIn_v_start(newdata.getIn_v_start());
				lvp.setIn_width(newdata.getIn_width());
				lvp.setIn_height(newdata.getIn_height());

				lvp.setvSwitch(newdata.getvSwitch());
				lvp.setVgaSwitch(newdata.getVgaSwitch());
				lvp.sethSwitch(newdata.gethSwitch());
				lvp.setV2_ypbpr(newdata.getV2_ypbpr());

				lvp.setV1Color(newdata.getV1Color());
				lvp.setV2Color(newdata.getV2Color());
				lvp.setHdmiColor(newdata.getHdmiColor());
				lvp.setDviColor(newdata.getDviColor());
				lvp.setDpColor(newdata.getDpColor());
				lvp.setExtColor(newdata.getExtColor());
				lvp.setYpbprColor(newdata.getYpbprColor());

				lvp.setBias(newdata.getBias());
				lvp.setBrightness(newdata.getBrightness());
				lvp.setOutputbrightness(newdata.getOutputbrightness());
				lvp.setBrightness_range(newdata.getBrightness_range());
				lvp.setSharpness(newdata.getSharpness());

				lvp.setAd1Config(newdata.getAd1Config());
				lvp.setAd2Config(newdata.getAd2Config());
				lvp.setAd3Config(newdata.getAd3Config());

				// Address parts and port are copied like any other field.
				lvp.setAddress1(newdata.getAddress1());
				lvp.setAddress2(newdata.getAddress2());
				lvp.setAddress3(newdata.getAddress3());
				lvp.setAddress4(newdata.getAddress4());
				lvp.setPort(newdata.getPort());

				lvp.setMosaicMode(newdata.getMosaicMode());

				lvp.setTotal_width(newdata.getTotal_width());
				lvp.setTotal_height(newdata.getTotal_height());

				lvp.setUnit_width(newdata.getUnit_width());
				lvp.setUnit_height(newdata.getUnit_height());

				lvp.setUnit_h_start(newdata.getUnit_h_start());
				lvp.setUnit_v_start(newdata.getUnit_v_start());

				lvp.setSyncMosaicSwitch(newdata.getSyncMosaicSwitch());

				// The default input and output rectangles are stored next to the current ones.
				lvp.setDefault_in_width(newdata.getDefault_in_width());
				lvp.setDefault_in_height(newdata.getDefault_in_height());

				lvp.setDefault_in_h_start(newdata.getDefault_in_h_start());
				lvp.setDefault_in_v_start(newdata.getDefault_in_v_start());

				lvp.setDefault_out_width(newdata.getDefault_out_width());
				lvp.setDefault_out_height(newdata.getDefault_out_height());

				lvp.setDefault_out_h_start(newdata.getDefault_out_h_start());
				lvp.setDefault_out_v_start(newdata.getDefault_out_v_start());

				lvp.setOther1(newdata.getOther1());
				lvp.setOther2(newdata.getOther2());
				lvp.setOther3(newdata.getOther3());
				lvp.setOther4(newdata.getOther4());
				lvp.setOther5(newdata.getOther5());

				lvp.setOut4Resolution(newdata.getOut4Resolution());

			}

			// Inserts when no row has this id and replaces the row otherwise; failures are caught
			// below.
			db.saveOrUpdate(lvp);// 已存在,则替换;不存在,则插入
		} catch (DbException e) {
			// The error is only printed; the caller gets no sign that the save failed.
			e.printStackTrace();

		}

	}

	public static LVPData query() {
		// 创建数据库,获取db对象
		createDatabase();
		// This empty object is replaced by whatever findFirst returns, and is returned only if
		// findFirst throws.
		LVPData data = new LVPData();
		try {
			// Returns the first stored row; the switch screens rely on one being present.
			data = db.findFirst(LVPData.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return data;

	}

	public static List<LVPData> queryAll() {
		// Stays null if findAll throws.
		List<LVPData> rows = null;
		createDatabase();

		try {
			// Every stored LVPData row, in the order the database returns them.
			rows = db.findAll(LVPData.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return rows;

	}

}
