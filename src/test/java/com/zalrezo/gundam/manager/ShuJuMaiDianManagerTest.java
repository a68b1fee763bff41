/*
 * Robolectric tests of ShuJuMaiDianManager's log files in the app folder on external storage: each
 * ShuJuMaiDian_* call appends one JSON record ending in "[douhao]", readSDcard returns one log
 * plus "{}", redAllMsg merges all logs, and initHttpRequest uploads them to a local DataServer.
 * @Before sets a fake IMEI, SIM operator and logged-in user, and @After deletes the log folder so
 * each test starts empty. The manager and LoginManager are singletons shared by all tests, so
 * state carries over only through the files and the user.
 */
package com.zalrezo.gundam.manager;

import static com.zalrezo.gundam.manager.ShuJuMaiDianManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.TopicAttentionRequestInfo;
import com.zalrezo.gundam.utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import dataserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ShuJuMaiDianManagerTest {

	ShuJuMaiDianManager m = ShuJuMaiDianManager.getInstance();
	Application app = RuntimeEnvironment.getApplication();
	File dir = new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR);
	/**
	 * Tail that every device-stamped record is expected to carry: IMEI unquoted, and ChannelName
	 * with a space inside the quotes.
	 */
	String device = "\"IMEI\": 861234,\"ChannelName\":\" official\"";

	@Before
	public void device() {
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("861234");
		shadowOf(tm).setSimOperatorName("CMCC");
		LoginResultInfo user = new LoginResultInfo();
		user.setUserID(5);
		// The quote in the name checks that user names are JSON-escaped.
		user.setUserName("a\"my");
		LoginManager.getInstance().setmInfo(user);
	}

	@After
	public void clean() {
		// Removes every log so the next test reads from missing files.
		Util.DeleteFolder(dir.getPath());
	}

	private void fix() {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(30.25);
		l.setLongitude(120.5);
		// Gives the GPS provider a last fix; records write it as longitude-latitude,
		// "120.5-30.25".
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
	}

	private DataServer server() throws Exception {
		// Port 0 lets the system pick a free port.
		DataServer server = new DataServer(0);
		// Sends the app's plain HTTP requests to the local server as a proxy; these properties
		// stay set for the rest of the run.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.server.getAddress().getPort());
		return server;
	}

	private void idle(long ms) throws Exception {
		File log = new File(dir, SHUJUMAIDIAN_FILE_RJQD);
		// Runs main-looper tasks every 20 ms while the RJQD log is still at least 36*1024 = 36864
		// bytes, stopping once an upload has shrunk it or ms has passed.
		for (long end = System.currentTimeMillis() + ms; log.length() >= 36 * 1024 && System.currentTimeMillis() < end; Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void uploadsOver36KAndDeletesLogs() throws Exception {
		DataServer server = server();
		// 36865 bytes, one byte over the size that keepsLogsAt36KOrUnreachable shows is not enough
		// for an upload.
		m.writeToSDFile("a".repeat(36 * 1024 + 1), SHUJUMAIDIAN_FILE_RJQD);
		m.writeToSDFile("u", SHUJUMAIDIAN_FILE_YHXX);
		// Snapshot taken before the upload; the posted Data field is expected to equal it.
		String data = m.redAllMsg();
		m.initHttpRequest(app);
		// Written after initHttpRequest, so it must survive when the uploaded logs are cleared.
		m.writeToSDFile("b", SHUJUMAIDIAN_FILE_RJQD);
		idle(10000);
		server.server.stop(0);
		// Each log is expected to hold only what was written after the upload.
		assertEquals("b{}", m.readSDcard(SHUJUMAIDIAN_FILE_RJQD));
		assertEquals("u{}", m.readSDcard(SHUJUMAIDIAN_FILE_YHXX));
		assertEquals("1", server.received.get(0).get("BuryType"));
		assertEquals(data, server.received.get(0).get("Data"));
	}

	@Test
	public void keepsLogsAt36KOrUnreachable() throws Exception {
		DataServer server = server();
		// Exactly 36864 bytes: no upload is expected, and idle waits the full 500 ms because the
		// size never drops.
		m.writeToSDFile("a".repeat(36 * 1024), SHUJUMAIDIAN_FILE_RJQD);
		m.initHttpRequest(app);
		idle(500);
		// With the server stopped, the next upload attempt cannot connect.
		server.server.stop(0);
		assertTrue(server.received.isEmpty());
		m.writeToSDFile("a", SHUJUMAIDIAN_FILE_RJQD);
		m.initHttpRequest(app);
		idle(1000);
		// The failed upload leaves the log, now 36865 bytes, untouched.
		assertEquals(36 * 1024 + 1, new File(dir, SHUJUMAIDIAN_FILE_RJQD).length());
	}

	@Test
	public void readsOneLogOrAll() {
		m.writeToSDFile("{\"k\": \"v 1\"}[douhao]", SHUJUMAIDIAN_FILE_SSLS);
		// A stored record reads back with "{}" appended, while a log never written reads as "".
		assertEquals("{\"k\": \"v 1\"}[douhao]{}", m.readSDcard(SHUJUMAIDIAN_FILE_SSLS));
		assertEquals("", m.readSDcard(SHUJUMAIDIAN_FILE_GZLS));
		// Records split on "[douhao]" become comma-separated array items, and each empty log
		// becomes "[  ]".
		assertEquals("Data={\"SouoSuLS\": [ {\"k\": \"v 1\"},{} ],\"GuanZhuLS\": [  ],\"UserLogin\": [  ],"
				+ "\"UNaInstall\": [  ],\"ScriptRun\": [  ],\"AppStart\": [  ]}", m.redAllMsg());
	}

	@Test
	public void appendsEncoded() throws Exception {
		m.writeToSDFile("a b&", SHUJUMAIDIAN_FILE_YYDD);
		m.writeToSDFile("c", SHUJUMAIDIAN_FILE_YYDD);
		// On disk the writes are URL-encoded (space as +, & as %26) and appended with no
		// separator.
		assertEquals("a+b%26c", new String(Files.readAllBytes(new File(dir, SHUJUMAIDIAN_FILE_YYDD).toPath())));
	}

	@Test
	public void location() {
		// Without a fix the result is "0.0-0.0".
		assertEquals("0.0-0.0", m.getJingWeiDu(app));
		fix();
		assertEquals("120.5-30.25", m.getJingWeiDu(app));
	}

	@Test
	public void followLog() {
		BaseIndexRequestInfo info = new BaseIndexRequestInfo();
		info.setAddAttUserID(7);
		info.setType(1);
		info.setUserID(3);
		// The third argument becomes Type; Status comes from info's Type, and UserId comes from
		// info, not from the logged-in user 5.
		m.ShuJuMaiDian_GZLS(app, info, "User");
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_GZLS);
		assertTrue(log, log.startsWith("{\"Type\": \"User\",\"AddAttUserID\": \"7\",\"AddTime\": "));
		assertTrue(log, log.endsWith(",\"Status\": 1, \"UserId\": 3," + device + "}[douhao]{}"));
	}

	@Test
	public void topicFollowLog() {
		TopicAttentionRequestInfo info = new TopicAttentionRequestInfo();
		info.setTopicID(8);
		info.setOType(0);
		info.setUserID(3);
		// Type is fixed to "topic", TopicID fills AddAttUserID and OType fills Status.
		m.ShuJuMaiDian_GZLS2(app, info);
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_GZLS);
		assertTrue(log, log.startsWith("{\"Type\": \"topic\",\"AddAttUserID\": \"8\",\"AddTime\": "));
		assertTrue(log, log.endsWith(",\"Status\": 0, \"UserId\": 3," + device + "}[douhao]{}"));
	}

	@Test
	public void searchLog() {
		SearchRequestInfo info = new SearchRequestInfo();
		info.setSearchKey("\"gun\\dam");
		info.setUserId(3);
		// SearchTime is the Date in milliseconds, 1 becomes HasMsg, and the quote and backslash in
		// the key must come out escaped.
		m.ShuJuMaiDian_SSLS(app, 1, info, new Date(1000));
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_SSLS);
		assertTrue(log, log.startsWith("{\"SearchKey\": \"\\\"gun\\\\dam\", \"UserId\": 3,\"SearchTime\": 1000,\"ResultTime\": "));
		assertTrue(log, log.endsWith(",\"HasMsg\": 1," + device + "}[douhao]{}"));
	}

	@Test
	public void loginLog() {
		fix();
		m.ShuJuMaiDian_YHDL(app);
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_YHDL);
		// Under Robolectric the network type is 0 and the memory size 0, and the screen is written
		// width X height as 320X470.
		assertTrue(log, log.startsWith("{\"NetType\": 0,\"ProvidersName\": \"CMCC\",\"ScreepWH\": \"320X470\",\"TotalMemorySize\": 0," + device));
		assertTrue(log, log.endsWith(",\"AppVersion\":\" 1.0\",\"LocationJW\":\" 120.5-30.25\"}[douhao]{}"));
	}

	@Test
	public void appStartLog() {
		// 2 becomes Type; with no fix, LocationJW is "0.0-0.0".
		m.ShuJuMaiDian_RJQD(app, 2);
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_RJQD);
		assertTrue(log, log.startsWith("{\"Type\": 2,\"Time\": "));
		assertTrue(log, log.endsWith(",\"IMEI\": 861234,\"AppVersion\":\" 1.0\",\"ChannelName\":\" official\",\"TotalMemorySize\": 0,"
				+ "\"ScreepWH\": \"320X470\",\"LocationJW\":\" 0.0-0.0\",\"ProvidersName\": \"CMCC\"}[douhao]{}"));
	}

	@Test
	public void downloadLogNeedsUser() {
		LoginManager.getInstance().setmInfo(null);
		// With no logged-in user, no record is written.
		m.ShuJuMaiDian_AZXZ(app, 1, 2);
		assertEquals("", m.readSDcard(SHUJUMAIDIAN_FILE_AZXZ));
		// Restores user 5 before the second call.
		device();
		// The second argument is written as Status and the third as Type.
		m.ShuJuMaiDian_AZXZ(app, 1, 2);
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_AZXZ);
		assertTrue(log, log.startsWith("{\"UserId\": 5,\"IMEI\": 861234,\"AppVersion\":\" 1.0\",\"ChannelName\":\" official\",\"Type\": 2,\"Time\": "));
		assertTrue(log, log.endsWith(",\"Status\": 1}[douhao]{}"));
	}

	@Test
	public void scriptRunLog() {
		TwitterInfo info = new TwitterInfo();
		info.setScriptID(9);
		info.setScriptName("\"auto\"");
		// 4 becomes FromWhere; ScriptId and ScriptName come from info, and UserId comes from the
		// logged-in user.
		m.ShuJuMaiDian_JBYX(app, info, 4);
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_JBYX);
		assertTrue(log, log.startsWith("{\"FromWhere\": 4,\"ScriptId\": 9,\"ScriptName\": \"\\\"auto\\\"\",\"UserId\": 5,\"IMEI\": 861234,\"RunTime\": "));
		assertTrue(log, log.endsWith(",\"ChannelName\":\" official\"}[douhao]{}"));
	}

	@Test
	public void userInfoLog() {
		m.ShuJuMaiDian_YHXX(app);
		String log = m.readSDcard(SHUJUMAIDIAN_FILE_YHXX);
		// The quote in the user name is expected backslash-escaped.
		assertTrue(log, log.startsWith("{\"UserId\": 5,\"UserName\": \"a\\\"my\",\"IMEI\": 861234"));
		assertTrue(log, log.endsWith(device + "}[douhao]{}"));
	}
}
