/*
 * Stand-in for the app's server: a small HTTP server (JDK only) on the loopback address that
 * answers the app's /mobile/... calls from the data file beside it (aqi-data.txt). It computes
 * what it answers: IAQI and AQI by the HJ 633-2012 breakpoints, level, chief pollutants, city
 * values from the mean of its sites, the last 24 hours and the day's ranking; and for the library's
 * synchronous services: logins with sessions (a cookie), tracks, the update check, node
 * synchronisation, site history rows, alarms over the standards and their statistics.
 *
 * Run by itself: java stubs/server/aqiserver/AqiServer.java PORT [DATA_FILE]
 */
package aqiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the pipe-separated data file once into in-memory tables: cities, sites, weather,
 * forecasts, users, standards, the release, sync nodes, and hourly site concentrations keyed by
 * hour, then site. It then answers form-encoded request bodies under /mobile/ on the loopback
 * address. handle takes the last path segment, minus ".do", as the call name. The AQI, search and
 * name-based login calls are anchored on the latest hour in the file and wrapped as
 * {"result":...}, while plain returns the other calls' replies bare, or a 404 when the call is
 * unknown. Sessions, tracks, passwords and the id counter persist across requests, so a login's
 * cookie is what later session-bound calls read.
 */
public class AqiServer implements HttpHandler {

	static final String[] FACTORS = { "SO2", "NO2", "O3", "PM2.5", "PM10", "CO" };
	static final int[] IAQI = { 0, 50, 100, 150, 200, 300, 400, 500 };
	/** Hourly breakpoints, in FACTORS order (PM2.5 and PM10 have 24-hour ones only). */
	static final double[][] HOUR_BP = {
			{ 0, 150, 500, 650, 800, 1600, 2100, 2620 },
			{ 0, 100, 200, 700, 1200, 2340, 3090, 3840 },
			{ 0, 160, 200, 300, 400, 800, 1000, 1200 },
			{ 0, 35, 75, 115, 150, 250, 350, 500 },
			{ 0, 50, 150, 250, 350, 420, 500, 600 },
			{ 0, 5, 10, 35, 60, 90, 120, 150 } };
	/** Daily breakpoints: 24-hour means, O3 by its highest hour. */
	static final double[][] DAY_BP = {
			{ 0, 50, 150, 475, 800, 1600, 2100, 2620 },
			{ 0, 40, 80, 180, 280, 565, 750, 940 },
			HOUR_BP[2],
			HOUR_BP[3],
			HOUR_BP[4],
			{ 0, 2, 4, 14, 24, 36, 48, 60 } };
	static final String[] LEVELS = { "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染" };

	static class Site {
		String cityId, id, name, type;
		double latitude, longitude;
	}

	static class Track {
		String userId;
		boolean open = true;
		final List<String> points = new ArrayList<String>();
	}

	static final String[] UNITS = { "μg/m³", "μg/m³", "μg/m³", "μg/m³", "μg/m³", "mg/m³" };
	static final String SESSION_COOKIE = "AQISESSION";

	final Map<String, String[]> cities = new LinkedHashMap<String, String[]>();
	final List<Site> sites = new ArrayList<Site>();
	final Map<String, String[]> weathers = new HashMap<String, String[]>();
	final Map<String, String[]> forecasts = new HashMap<String, String[]>();
	final Map<String, String> users = new HashMap<String, String>();
	final Map<String, Double> standards = new HashMap<String, Double>();
	final List<String[]> nodes = new ArrayList<String[]>();
	String[] release;
	/** session id to user name; track id to track. */
	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, Track> tracks = new HashMap<String, Track>();
	int lastId = 0;
	/** hour ("yyyy-MM-dd HH") to site id to the six concentrations. */
	final TreeMap<String, Map<String, double[]>> hours = new TreeMap<String, Map<String, double[]>>();

	AqiServer(File data) throws IOException {
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|");
			if (f[0].equals("city")) {
				cities.put(f[1], f);
			} else if (f[0].equals("site")) {
				Site site = new Site();
				site.cityId = f[1];
				site.id = f[2];
				site.name = f[3];
				site.latitude = Double.parseDouble(f[4]);
				site.longitude = Double.parseDouble(f[5]);
				site.type = f[6];
				sites.add(site);
			} else if (f[0].equals("weather")) {
				weathers.put(f[1], f);
			} else if (f[0].equals("forecast")) {
				forecasts.put(f[1], f);
			} else if (f[0].equals("user")) {
				users.put(f[1], f[2]);
			} else if (f[0].equals("standard")) {
				standards.put(f[1], Double.parseDouble(f[2]));
			} else if (f[0].equals("release")) {
				release = f;
			} else if (f[0].equals("node")) {
				nodes.add(f);
			} else if (f[0].equals("hour")) {
				double[] values = new double[FACTORS.length];
				for (int i = 0; i < values.length; i++) {
					values[i] = Double.parseDouble(f[3 + i]);
				}
				Map<String, double[]> bySite = hours.get(f[1]);
				if (bySite == null) {
					bySite = new HashMap<String, double[]>();
					hours.put(f[1], bySite);
				}
				bySite.put(f[2], values);
			}
		}
	}

	/** Starts a server for the data file on 127.0.0.1:port (0 takes a free port). */
	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/mobile/", new AqiServer(data));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : "stubs/server/aqiserver/aqi-data.txt");
		HttpServer server = start(port, data);
		System.out.println("AQI server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	// ---- HJ 633-2012 ----

	static int iaqi(double c, double[] bp) {
		if (c <= 0) {
			return 0;
		}
		for (int i = 1; i < bp.length; i++) {
			if (c <= bp[i]) {
				return (int) Math.ceil((IAQI[i] - IAQI[i - 1]) / (bp[i] - bp[i - 1]) * (c - bp[i - 1]) + IAQI[i - 1]);
			}
		}
		return IAQI[IAQI.length - 1];
	}

	static int level(int aqi) {
		return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
	}

	/** The AQI fields for six concentrations: aqiValue, aqiType, aqiLevel, chiefPollutants, datas. */
	static Map<String, Object> judge(double[] c, double[][] bp) {
		List<Integer> datas = new ArrayList<Integer>();
		Map<String, Object> factorDatas = new LinkedHashMap<String, Object>();
		Map<String, Object> factorIAqiDatas = new LinkedHashMap<String, Object>();
		int aqi = 0;
		for (int i = 0; i < FACTORS.length; i++) {
			int value = iaqi(c[i], bp[i]);
			datas.add(value);
			factorDatas.put(FACTORS[i], round(c[i]));
			factorIAqiDatas.put(FACTORS[i], value);
			aqi = Math.max(aqi, value);
		}
		StringBuilder chief = new StringBuilder();
		for (int i = 0; aqi > 50 && i < FACTORS.length; i++) {
			if (datas.get(i) == aqi) {
				chief.append(chief.length() > 0 ? "," : "").append(FACTORS[i]);
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("aqiValue", aqi);
		m.put("aqiType", LEVELS[level(aqi) - 1]);
		m.put("aqiLevel", String.valueOf(level(aqi)));
		m.put("chiefPollutants", chief.toString());
		m.put("datas", datas);
		m.put("factorDatas", factorDatas);
		m.put("factorIAqiDatas", factorIAqiDatas);
		return m;
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String publishTime(String hour) {
		// "2026-12-16 14" -> "2026年12月16日 14时"
		return hour.substring(0, 4) + "年" + hour.substring(5, 7) + "月" + hour.substring(8, 10) + "日 "
				+ hour.substring(11, 13) + "时";
	}

	// ---- the data ----

	List<Site> sitesOf(String cityId) {
		List<Site> list = new ArrayList<Site>();
		for (Site site : sites) {
			if (site.cityId.equals(cityId)) {
				list.add(site);
			}
		}
		return list;
	}

	/** The mean of the sites' concentrations in one hour; null when none has a row. */
	double[] cityMean(List<Site> citySites, Map<String, double[]> bySite) {
		double[] sum = new double[FACTORS.length];
		int n = 0;
		for (Site site : citySites) {
			double[] c = bySite.get(site.id);
			if (c != null) {
				for (int i = 0; i < sum.length; i++) {
					sum[i] += c[i];
				}
				n++;
			}
		}
		if (n == 0) {
			return null;
		}
		for (int i = 0; i < sum.length; i++) {
			sum[i] /= n;
		}
		return sum;
	}

	Map<String, Object> hourOfCity(String cityId, String hour) {
		double[] mean = cityMean(sitesOf(cityId), hours.get(hour));
		if (mean == null) {
			return null;
		}
		String[] city = cities.get(cityId);
		Map<String, Object> m = judge(mean, HOUR_BP);
		m.put("id", cityId);
		m.put("name", city[2]);
		m.put("publishTime", publishTime(hour));
		m.put("latitude", Double.parseDouble(city[3]));
		m.put("longitude", Double.parseDouble(city[4]));
		return m;
	}

	List<Object> latestOfSites(String cityId) {
		List<Object> list = new ArrayList<Object>();
		String hour = hours.lastKey();
		for (Site site : sitesOf(cityId)) {
			double[] c = hours.get(hour).get(site.id);
			if (c == null) {
				continue;
			}
			Map<String, Object> m = judge(c, HOUR_BP);
			m.put("id", site.id);
			m.put("name", site.name);
			m.put("publishTime", publishTime(hour));
			m.put("latitude", site.latitude);
			m.put("longitude", site.longitude);
			list.add(m);
		}
		return list;
	}

	List<Object> latest24Hours(String cityId) {
		List<Object> list = new ArrayList<Object>();
		List<String> keys = new ArrayList<String>(hours.keySet());
		for (String hour : keys.subList(Math.max(0, keys.size() - 24), keys.size())) {
			Map<String, Object> m = hourOfCity(cityId, hour);
			if (m != null) {
				list.add(m);
			}
		}
		return list;
	}

	/** Each site's day (the day of the latest hour): daily means, ranked from the cleanest. */
	List<Object> dayReport(String cityId) {
		String day = hours.lastKey().substring(0, 10);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Site site : sitesOf(cityId)) {
			double[] mean = new double[FACTORS.length];
			int n = 0;
			for (Map.Entry<String, Map<String, double[]>> e : hours.entrySet()) {
				double[] c = e.getValue().get(site.id);
				if (!e.getKey().startsWith(day) || c == null) {
					continue;
				}
				for (int i = 0; i < mean.length; i++) {
					// O3 is judged by its highest hour of the day, the others by their mean.
					mean[i] = i == 2 ? Math.max(mean[i], c[i]) : mean[i] + c[i];
				}
				n++;
			}
			if (n == 0) {
				continue;
			}
			for (int i = 0; i < mean.length; i++) {
				mean[i] = i == 2 ? mean[i] : mean[i] / n;
			}
			Map<String, Object> m = judge(mean, DAY_BP);
			m.remove("datas");
			m.put("id", site.id);
			m.put("name", site.name);
			m.put("dateTime", day);
			rows.add(m);
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return (Integer) a.get("aqiValue") - (Integer) b.get("aqiValue");
			}
		});
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("order", i + 1);
		}
		return new ArrayList<Object>(rows);
	}

	Map<String, Object> weather(String cityId) {
		String[] w = weathers.get(cityId);
		if (w == null) {
			return null;
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("temp", w[2]);
		m.put("weather", w[3]);
		m.put("wd", w[4]);
		m.put("ws", w[5]);
		return m;
	}

	Map<String, Object> forecast(String cityId) {
		String[] f = forecasts.get(cityId);
		if (f == null) {
			return null;
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", cityId);
		m.put("name", cities.get(cityId)[2]);
		m.put("aqiLowValue", Integer.parseInt(f[2]));
		m.put("aqiHighValue", Integer.parseInt(f[3]));
		m.put("aqiType", f[4]);
		for (int i = 0; i < LEVELS.length; i++) {
			if (LEVELS[i].equals(f[4])) {
				m.put("aqiLevel", String.valueOf(i + 1));
			}
		}
		m.put("forcastTime", f[5]);
		m.put("publishTime", publishTime(hours.lastKey()));
		return m;
	}

	// ---- the library's synchronous services ----

	synchronized String newId(String prefix) {
		return prefix + (++lastId) + Long.toHexString(System.nanoTime());
	}

	/** The user's UserInfoDto with a new session, or null for a wrong name or password. */
	Map<String, Object> login(HttpExchange exchange, String name, String password) {
		if (name == null || password == null || !password.equals(users.get(name))) {
			return null;
		}
		String sessionId = newId("s");
		synchronized (sessions) {
			sessions.put(sessionId, name);
		}
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sessionId + "; Path=/");
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("userName", name);
		m.put("sessionId", sessionId);
		return m;
	}

	/** The user of the request's session cookie, or null. */
	String sessionUser(HttpExchange exchange) {
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		for (String header : cookies == null ? new ArrayList<String>() : cookies) {
			for (String cookie : header.split(";")) {
				String[] kv = cookie.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
					synchronized (sessions) {
						return sessions.get(kv[1]);
					}
				}
			}
		}
		return null;
	}

	Map<String, Object> changePassword(String user, String oldPassword, String newPassword) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		if (user == null) {
			m.put("success", false);
			m.put("summaryErrMsg", "未登录");
		} else if (oldPassword == null || !oldPassword.equals(users.get(user)) || newPassword == null
				|| newPassword.isEmpty()) {
			m.put("success", false);
			m.put("summaryErrMsg", "原密码错误");
		} else {
			users.put(user, newPassword);
			m.put("success", true);
		}
		return m;
	}

	Map<String, Object> value(Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("value", String.valueOf(value));
		return m;
	}

	Object track(String call, Map<String, String> form) {
		if (call.equals("startReportPos")) {
			Track track = new Track();
			track.userId = form.get("userId");
			String id = newId("t");
			synchronized (tracks) {
				tracks.put(id, track);
			}
			return value(id);
		}
		Track track;
		synchronized (tracks) {
			track = tracks.get(form.get("roadId"));
		}
		boolean ok = track != null && track.open && track.userId != null && track.userId.equals(form.get("userId"));
		if (ok && call.equals("reportingPos")) {
			track.points.add(form.get("uploadTime") + "," + form.get("longitude") + "," + form.get("latitude"));
		} else if (ok) {
			track.open = false;
		}
		return value(ok);
	}

	Map<String, Object> update(String oldVersionCode) {
		int code = Integer.parseInt(release[1]);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("needUpdate", code > Integer.parseInt(oldVersionCode.trim()));
		m.put("forceUpdate", Boolean.parseBoolean(release[6]));
		m.put("newVersionCode", code);
		m.put("versionName", release[2]);
		m.put("apkFileId", release[3]);
		m.put("apkFilename", release[4]);
		m.put("apkSize", Long.parseLong(release[5]));
		return m;
	}

	Object synch(String call, Map<String, String> form) {
		String type = form.containsKey("typeCode") ? form.get("typeCode") : form.get("nodeTypeCode");
		List<String[]> ofType = new ArrayList<String[]>();
		for (String[] node : nodes) {
			if (node[2].equals(type)) {
				ofType.add(node);
			}
		}
		if (call.equals("synchGetChangedNodes")) {
			long since = Long.parseLong(form.get("maxvalue"));
			List<Object> changed = new ArrayList<Object>();
			for (String[] node : ofType) {
				if (Long.parseLong(node[4]) > since) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("id", node[1]);
					m.put("dataType", node[2]);
					m.put("createTimeStamp", Long.parseLong(node[3]));
					m.put("lastChangeTimeStamp", Long.parseLong(node[4]));
					changed.add(m);
				}
			}
			return changed;
		} else if (call.equals("synchNeedDeleteNodes")) {
			// The ids come as a JSON array of strings; those the server no longer has go back.
			List<Object> gone = new ArrayList<Object>();
			java.util.regex.Matcher ids = java.util.regex.Pattern.compile("\"([^\"]*)\"")
					.matcher(form.get("idsJsonArrayString"));
			while (ids.find()) {
				boolean kept = false;
				for (String[] node : ofType) {
					kept |= node[1].equals(ids.group(1));
				}
				if (!kept) {
					gone.add(ids.group(1));
				}
			}
			return gone;
		} else if (call.equals("synchHasLastestData")) {
			boolean newer = false;
			for (String[] node : ofType) {
				if (node[1].equals(form.get("id"))) {
					newer = Long.parseLong(node[4]) > Long.parseLong(form.get("updateTime"));
				}
			}
			return value(newer);
		}
		// synchCheckNodesStatusChanged: a node changed since the time, or the count differs.
		boolean changed = ofType.size() != Integer.parseInt(form.get("nodeNum"));
		for (String[] node : ofType) {
			changed |= Long.parseLong(node[4]) > Long.parseLong(form.get("lastChangeTimeStamp"));
		}
		return value(changed);
	}

	Site site(String id) {
		for (Site site : sites) {
			if (site.id.equals(id)) {
				return site;
			}
		}
		return null;
	}

	/** The hours of a site from start to end (their first 13 characters, "yyyy-MM-dd HH"). */
	List<String> hoursOf(String siteId, String start, String end) {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, Map<String, double[]>> e : hours.entrySet()) {
			String hour = e.getKey();
			if (e.getValue().containsKey(siteId) && (start == null || start.isEmpty() || hour.compareTo(cut(start)) >= 0)
					&& (end == null || end.isEmpty() || hour.compareTo(cut(end)) <= 0)) {
				list.add(hour);
			}
		}
		return list;
	}

	static String cut(String time) {
		return time.length() > 13 ? time.substring(0, 13) : time;
	}

	static boolean wanted(String codes, String factor) {
		return codes == null || codes.trim().isEmpty() || java.util.Arrays.asList(codes.split(",")).contains(factor);
	}

	static <T> List<T> page(List<T> rows, Map<String, String> form) {
		int index = form.containsKey("index") ? Integer.parseInt(form.get("index")) : 0;
		int count = form.containsKey("count") ? Integer.parseInt(form.get("count")) : rows.size();
		return rows.subList(Math.min(index, rows.size()), Math.min(index + count, rows.size()));
	}

	List<Object> historyRows(Map<String, String> form) {
		String siteId = form.get("siteId");
		List<Object> rows = new ArrayList<Object>();
		for (String hour : hoursOf(siteId, form.get("startTime"), form.get("endTime"))) {
			double[] c = hours.get(hour).get(siteId);
			List<Object> values = new ArrayList<Object>();
			for (int i = 0; i < FACTORS.length; i++) {
				if (wanted(form.get("factCodes"), FACTORS[i])) {
					Map<String, Object> v = fact(i);
					v.put("factValue", c[i]);
					v.put("monitorTime", hour);
					values.add(v);
				}
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("siteId", siteId);
			m.put("monitorTime", hour);
			m.put("factorValues", values);
			rows.add(m);
		}
		return rows;
	}

	Map<String, Object> fact(int i) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("factId", FACTORS[i]);
		m.put("factCode", FACTORS[i]);
		m.put("factName", FACTORS[i]);
		m.put("factUnit", UNITS[i]);
		m.put("stdValue", standards.get(FACTORS[i]));
		return m;
	}

	/** Each hour in which a factor of the site went over its standard, oldest first. */
	List<Map<String, Object>> alarms(Map<String, String> form) {
		String siteId = form.get("siteId");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (String hour : hoursOf(siteId, form.get("startTime"), form.get("endTime"))) {
			double[] c = hours.get(hour).get(siteId);
			for (int i = 0; i < FACTORS.length; i++) {
				Double limit = standards.get(FACTORS[i]);
				if (limit != null && c[i] > limit && wanted(form.get("alarmType"), FACTORS[i])) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("siteId", siteId);
					m.put("alarmType", FACTORS[i]);
					m.put("alarmTime", hour);
					m.put("alarmValue", c[i]);
					m.put("stdValue", limit);
					rows.add(m);
				}
			}
		}
		return rows;
	}

	List<Object> alarmStatistics(Map<String, String> form) {
		List<Map<String, Object>> all = alarms(form);
		List<Object> stats = new ArrayList<Object>();
		for (String factor : FACTORS) {
			int n = 0;
			for (Map<String, Object> alarm : all) {
				n += factor.equals(alarm.get("alarmType")) ? 1 : 0;
			}
			if (n > 0) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("siteId", form.get("siteId"));
				m.put("alarmTypeCode", factor);
				m.put("alarmTypeName", factor);
				m.put("alarmFrequencyCount", n);
				m.put("alarmTypeRate", round((double) n / all.size()));
				stats.add(m);
			}
		}
		return stats;
	}

	/** The plain (unwrapped) replies of the synchronous services; null for an unknown call. */
	String plain(String call, Map<String, String> form, HttpExchange exchange) {
		if (call.equals("password-modify")) {
			return toJson(changePassword(sessionUser(exchange), form.get("oldPassword"), form.get("newPassword")));
		} else if (call.equals("startReportPos") || call.equals("reportingPos") || call.equals("finishReportPos")) {
			return toJson(track(call, form));
		} else if (call.equals("updateVersion")) {
			return toJson(update(form.get("oldVersionCode")));
		} else if (call.startsWith("synch")) {
			return toJson(synch(call, form));
		} else if (call.equals("shanghaiSiteSearchSiteDatas")) {
			if (sessionUser(exchange) == null) {
				return "SYS_SESSION_TIMEOUT";
			}
			List<Object> list = new ArrayList<Object>();
			for (Site site : sites) {
				if (site.type.equals(form.get("sitePorpertyType"))) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("siteId", site.id);
					m.put("siteName", site.name);
					list.add(m);
				}
			}
			return toJson(list);
		} else if (call.equals("shanghaiSiteSearchHistoryDatas")) {
			return toJson(page(historyRows(form), form));
		} else if (call.equals("shanghaiSiteGetHistoryDataCount")) {
			return String.valueOf(historyRows(form).size());
		} else if (call.equals("shanghaiSiteSearchAlarmDatas")) {
			return toJson(page(alarms(form), form));
		} else if (call.equals("shanghaiSiteGetAlarmDataCount")) {
			return String.valueOf(alarms(form).size());
		} else if (call.equals("shanghaiSiteStatisticsAlarmDatasWithAlarmType")) {
			form.remove("alarmType");
			return toJson(alarmStatistics(form));
		} else if (call.equals("shanghaiSiteSearchFactInfos")) {
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; site(form.get("siteId")) != null && i < FACTORS.length; i++) {
				list.add(fact(i));
			}
			return toJson(list);
		}
		return null;
	}

	/** The city or site search: those whose id is the term or whose name holds it. */
	List<Object> search(String term, String cityId, boolean ofSites) {
		List<Object> list = new ArrayList<Object>();
		if (!ofSites) {
			for (String[] city : cities.values()) {
				if (term != null && (city[1].equals(term) || city[2].contains(term))) {
					list.add(place(city[1], city[2], Double.parseDouble(city[3]), Double.parseDouble(city[4])));
				}
			}
			return list;
		}
		for (Site site : sitesOf(cityId)) {
			if (term != null && site.name.contains(term.trim())) {
				list.add(place(site.id, site.name, site.latitude, site.longitude));
			}
		}
		return list;
	}

	static Map<String, Object> place(String id, String name, double latitude, double longitude) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", id);
		m.put("name", name);
		m.put("latitude", latitude);
		m.put("longitude", longitude);
		return m;
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		String path = exchange.getRequestURI().getPath();
		String call = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
		String cityId = form.get("cityId");
		boolean known = cityId != null && cities.containsKey(cityId);
		Object result;
		if (call.equals("userLogin") && form.containsKey("userName")) {
			// The synchronous login reads the body itself: the user, or nothing.
			Map<String, Object> user = login(exchange, form.get("userName"), form.get("password"));
			send(exchange, 200, user == null ? "" : toJson(user));
			return;
		} else if (call.equals("userLogin")) {
			result = login(exchange, form.get("name"), form.get("password"));
		} else if (call.equals("aqiGetAQIDetailDataForCity") || call.equals("aqiGetAQICommonDataForCity")) {
			result = known ? hourOfCity(cityId, hours.lastKey()) : null;
		} else if (call.equals("aqiGetAQIDetailDataForChildCity")
				|| call.equals("aqiGetChildSiteLatestAQIHourJudgeData")) {
			result = known ? latestOfSites(cityId) : new ArrayList<Object>();
		} else if (call.equals("aqiGetWeatherInfoDataForCity")) {
			result = known ? weather(cityId) : null;
		} else if (call.equals("aqiGetAQIForecastDataForCity")) {
			result = known ? forecast(cityId) : null;
		} else if (call.equals("aqiGetLatest24HoursAQIHourData")) {
			result = known ? latest24Hours(cityId) : new ArrayList<Object>();
		} else if (call.equals("aqiGetCityAQIDayReportDatas")) {
			result = known ? dayReport(cityId) : new ArrayList<Object>();
		} else if (call.equals("aqiSearchCityInfos")) {
			result = search(cityId, null, false);
		} else if (call.equals("aqiSearchSiteInfos")) {
			result = search(form.get("name"), cityId, true);
		} else {
			String body = plain(call, form, exchange);
			if (body == null) {
				send(exchange, 404, "no such call: " + call);
			} else {
				send(exchange, 200, body);
			}
			return;
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("result", result);
		send(exchange, 200, toJson(reply));
	}

	static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	static void send(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** JSON without blanks, as the app's "result" extraction expects. */
	static String toJson(Object value) {
		if (value == null) {
			return "null";
		} else if (value instanceof Map) {
			StringBuilder sb = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				sb.append(sb.length() > 1 ? "," : "").append(toJson(String.valueOf(e.getKey()))).append(':')
						.append(toJson(e.getValue()));
			}
			return sb.append('}').toString();
		} else if (value instanceof List) {
			StringBuilder sb = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				sb.append(sb.length() > 1 ? "," : "").append(toJson(item));
			}
			return sb.append(']').toString();
		} else if (value instanceof Number || value instanceof Boolean) {
			return String.valueOf(value);
		}
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : value.toString().toCharArray()) {
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch < 0x20) {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.append('"').toString();
	}
}
