/*
 * Calls the service classes directly on the test thread. The server is either the AqiServer from
 * AppTestSupport or a one-route HttpServer that returns a fixed status and body. Each test creates
 * its own server and restarts the app on its address, and the @After stops it, so a test that
 * never created a server would make that method throw. The earlier tests check results from the
 * AQI server's data. The last two show how the services report failure: a null result, a code of
 * -3 with or without an exception, or a count of -1.
 */
package com.zenvobex.epma.product.common.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.common.modle.MonitorAlarmDataDto;
import com.zenvobex.epma.product.common.modle.MonitorAlarmStatDto;
import com.zenvobex.epma.product.common.modle.MonitorHistoryDataDto;
import com.zenvobex.epma.product.common.modle.MonitorSiteDto;
import com.zenvobex.epma.product.common.modle.SysSynchNodeInfoDto;
import com.zenvobex.epma.product.common.modle.UpdateDto;
import com.zenvobex.epma.product.common.modle.UploadItemFeedbackDto;
import com.zenvobex.epma.product.common.modle.UserInfoDto;
import com.zenvobex.epma.product.common.task.TaskResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library's synchronous services against the server stand-in, and their error codes. */
@RunWith(RobolectricTestRunner.class)
public class SynchronousServicesTest {

	/**
	 * The site id passed to every history, alarm and factor query below.
	 */
	private static final String LINPING = "a1b2c3d4e5f60718293a4b5c6d7e8f08";
	/**
	 * Set by standIn or answering, and stopped after each test.
	 */
	private HttpServer server;

	@After
	public void stop() {
		server.stop(0);
	}

	private void standIn() throws Exception {
		server = AppTestSupport.startServerAndApp();
	}

	/** A server that answers every call with this status and body. */
	private void answering(final int status, final String body) throws Exception {
		// Port 0 picks a free port, and a backlog of 0 leaves the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] bytes = body.getBytes("UTF-8");
				// A length of -1 tells HttpServer there is no body, while 0 would mean a chunked
				// body of unknown length.
				exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		// Restarts the app pointed at this server, so the services' requests reach it.
		AppTestSupport.startApp("http://127.0.0.1:" + server.getAddress().getPort());
	}

	@Test
	public void loginThenChangePasswordOfTheSessionsUser() throws Exception {
		standIn();
		UserMobileServiceJsonImpl users = new UserMobileServiceJsonImpl();
		// A wrong password gives a result whose data is null, rather than a null result.
		assertNull(users.login("zhangsan", "wrong").getData());
		TaskResult<UserInfoDto> login = users.login("zhangsan", "zs2013");
		assertEquals(1, login.getCode());
		assertFalse(login.getData().getSessionId().isEmpty());

		// changePassword takes no user name; it is expected to act on the user of the last
		// successful login.
		TaskResult<UploadItemFeedbackDto> refused = users.changePassword("wrong", "new2014");
		assertFalse(refused.getData().isSuccess());
		assertEquals("原密码错误", refused.getData().getSummaryErrMsg());
		assertTrue(users.changePassword("zs2013", "new2014").getData().isSuccess());
		// Logging in with the new password shows the change was stored on the server.
		assertNotNull(users.login("zhangsan", "new2014").getData());
	}

	@Test
	public void aTrackTakesPointsUntilItIsFinished() throws Exception {
		standIn();
		ReportPositionServiceImpl positions = new ReportPositionServiceImpl();
		// beginReportPosition returns a track id, which every later call must pass back.
		String track = positions.beginReportPosition("u1").getData();
		assertNotNull(track);
		assertTrue(positions.reportPosition("u1", track, "2026-12-16 14:00:00", "120.16", "30.28").getData());
		// Another user's point on the same track is refused.
		assertFalse(positions.reportPosition("u2", track, "2026-12-16 14:01:00", "120.16", "30.28").getData());
		assertEquals(1, positions.endReportPosition("u1", track).getCode());
		// Once endReportPosition has returned code 1, the track takes no more points.
		assertFalse(positions.reportPosition("u1", track, "2026-12-16 14:02:00", "120.16", "30.28").getData());
	}

	@Test
	public void theUpdateCheckComparesWithTheListedRelease() throws Exception {
		standIn();
		// Version 2 is older than the listed release 3, so an update is offered. At version 3,
		// none is offered.
		UpdateDto older = new UpdateMobileServiceImpl().checkUpdate(2).getData();
		assertTrue(older.getNeedUpdate());
		assertEquals(3, older.getNewVersionCode());
		assertEquals("aqi-1.2.0.apk", older.getApkFilename());
		assertFalse(new UpdateMobileServiceImpl().checkUpdate(3).getData().getNeedUpdate());
	}

	@Test
	public void syncFindsChangedMissingAndNewerNodes() throws Exception {
		standIn();
		SynchMobileServiceImpl synch = new SynchMobileServiceImpl();
		// For this time value the server reports one changed node, n-003.
		List<SysSynchNodeInfoDto> changed = synch.getChangedNodes(1765890000000L, "checkpoint").getData();
		assertEquals(1, changed.size());
		assertEquals("n-003", changed.get(0).getId());
		// Of the ids passed in, only those the server no longer has come back, here n-009.
		assertEquals(Arrays.asList("n-009"),
				synch.getNeedDeleteNodes("checkpoint", new ArrayList<String>(Arrays.asList("n-001", "n-009"))).getData());
		// The answer turns on the fourth argument: the smaller value gives true, the larger one
		// false.
		assertTrue(synch.hasLastestData("n-002", "checkpoint", "1765846800000", "1765850000000").getData());
		assertFalse(synch.hasLastestData("n-002", "checkpoint", "1765846800000", "1765890000000").getData());
		// Both the time and the count matter. The later time with count 3 reports no change, while
		// a different count or an earlier time reports one.
		assertFalse(synch.checkNodesStatusChanged("checkpoint", 1765900800000L, 3).getData());
		assertTrue(synch.checkNodesStatusChanged("checkpoint", 1765900800000L, 2).getData());
		assertTrue(synch.checkNodesStatusChanged("checkpoint", 1765890000000L, 3).getData());
	}

	@Test
	public void siteQueriesNeedASessionThenPageHistoryAndAlarms() throws Exception {
		standIn();
		BaseMobileServiceImpl base = new BaseMobileServiceImpl();
		// Before any login the site query returns code -3 with the message 会话过期 and no exception.
		// The missing exception is what separates an expired session from a parse error.
		TaskResult<ArrayList<MonitorSiteDto>> noSession = base.siteSearchSiteDatas("国控");
		assertEquals(-3, noSession.getCode());
		assertEquals("会话过期", noSession.getMsg());
		assertNull(noSession.getException());

		// After this login the same query succeeds from a different service object, so the session
		// is kept between service instances.
		new UserMobileServiceJsonImpl().login("admin", "admin123");
		ArrayList<MonitorSiteDto> national = base.siteSearchSiteDatas("国控").getData();
		assertEquals(5, national.size());
		assertEquals("滨江", national.get(0).getSiteName());

		String from = "2026-12-16 00:00:00", to = "2026-12-16 14:00:00";
		// 15 hourly rows fall in the range. The last two arguments page the list so that only the
		// last 5 come back.
		assertEquals(Integer.valueOf(15), base.siteGetHistoryDataCount(LINPING, "hour", "", from, to).getData());
		ArrayList<MonitorHistoryDataDto> rows = base.siteSearchHistoryDatas(LINPING, "hour", "PM2.5,CO", from, to, 10, 10)
				.getData();
		assertEquals(5, rows.size());
		assertEquals("2026-12-16 14", rows.get(4).getMonitorTime());
		// Each row carries only the two requested factors.
		assertEquals(2, rows.get(4).getFactorValues().size());
		assertEquals(93f, rows.get(4).getFactorValues().get(0).getFactValue(), 0.001);

		// The count covers every factor. The PM10-only query returns 4 alarms, each above its
		// standard value.
		assertEquals(Integer.valueOf(27), base.siteGetAlarmDataCount(LINPING, "超标", "", "", "").getData());
		ArrayList<MonitorAlarmDataDto> alarms = base.siteSearchAlarmDatas(LINPING, "超标", "PM10", "", "", 0, 10).getData();
		assertEquals(4, alarms.size());
		assertEquals("2026-12-16 07", alarms.get(0).getAlarmTime());
		assertTrue(alarms.get(0).getAlarmValue() > alarms.get(0).getStdValue());
		ArrayList<MonitorAlarmStatDto> stats = base.siteStatisticsAlarmDatasWithAlarmType(LINPING, "超标", "", "")
				.getData();
		// The first statistics entry gives 23 occurrences and a rate of 0.85.
		assertEquals(Integer.valueOf(23), stats.get(0).getAlarmFrequencyCount());
		assertEquals(0.85f, stats.get(0).getAlarmTypeRate(), 0.001);
		assertEquals("mg/m³", base.siteSearchFactInfos(LINPING, "air").getData().get(5).getFactUnit());
	}

	@Test
	public void anErrorStatusGivesNoResultOrNoCount() throws Exception {
		// An empty 500 reply makes the first three services return null instead of a TaskResult.
		// The alarm count instead returns code 1 with -1 as the count.
		answering(500, "");
		assertNull(new UserMobileServiceJsonImpl().login("admin", "admin123"));
		assertNull(new UpdateMobileServiceImpl().checkUpdate(1));
		assertNull(new SynchMobileServiceImpl().getChangedNodes(0L, "checkpoint"));
		TaskResult<Integer> count = new BaseMobileServiceImpl().siteGetAlarmDataCount(LINPING, "", "", "", "");
		assertEquals(1, count.getCode());
		assertEquals(Integer.valueOf(-1), count.getData());
		// A body that the report call reads as JSON is missing: it fails instead.
		assertEquals(-3, new ReportPositionServiceImpl().reportPosition("u1", "t", "", "", "").getCode());
	}

	@Test
	public void anUnreadableBodyGivesMinusThreeWithItsException() throws Exception {
		// A 200 reply that is not JSON gives code -3 with the parse exception kept, and the count
		// falls back to -1.
		answering(200, "not json");
		TaskResult<UpdateDto> update = new UpdateMobileServiceImpl().checkUpdate(1);
		assertEquals(-3, update.getCode());
		assertNotNull(update.getException());
		TaskResult<Integer> count = new BaseMobileServiceImpl().siteGetHistoryDataCount(LINPING, "", "", "", "");
		assertEquals(-3, count.getCode());
		assertEquals(Integer.valueOf(-1), count.getData());
		TaskResult<ArrayList<MonitorSiteDto>> sites = new BaseMobileServiceImpl().siteSearchSiteDatas("国控");
		assertEquals(-3, sites.getCode());
		assertNotNull(sites.getException());
	}
}
