/*
 * Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) that answers the
 * app's endpoints from stubs/server/data.json and from the request. The app reaches it through the
 * JVM proxy setting (http.proxyHost/http.proxyPort), so requests carry the app's own absolute URLs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
	/** Model fields the app declares as String but that hold JSON text. */
	private static final Set<String> JSON_TEXT = Set.of("banner_params", "banner_section", "section_params", "article_extend_dic", "extendParame", "postParams");
	private static final String NO_LOGIN = "请先登录";

	private final HttpServer http;
	private final TlsTunnel tls;
	private final JsonObject data;
	private final Map<String, JsonObject> users = new ConcurrentHashMap<>(); // token -> user
	private final Map<String, String> accounts = new ConcurrentHashMap<>(); // type:openid -> token
	private final Map<String, Set<String>> favs = new ConcurrentHashMap<>(); // token -> kind:id
	private final Map<String, Set<String>> history = new ConcurrentHashMap<>();
	private final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
	public final Map<String, String> captchas = new ConcurrentHashMap<>();
	private final Map<String, int[]> zan = new ConcurrentHashMap<>(); // deal id -> worthy, unworthy
	private final Map<String, Set<String>> zanned = new ConcurrentHashMap<>();
	private final List<JsonObject> comments = new ArrayList<>();
	private final List<JsonObject> posts = new ArrayList<>();
	/** Endpoint file name and parameters of every request answered, in order; tests read what the app sent while it sends more, so a read walks a snapshot. */
	public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final java.util.concurrent.atomic.AtomicInteger nextId = new java.util.concurrent.atomic.AtomicInteger(900000);

	private StubServer(JsonObject data) throws Exception {
		this.data = data;
		for (JsonElement c : arr("comments")) comments.add(c.getAsJsonObject());
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		tls = new TlsTunnel(port());
	}

	public static StubServer start() throws IOException {
		Path file = Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json"));
		try (Reader in = Files.exists(file) ? Files.newBufferedReader(file, StandardCharsets.UTF_8)
				: new InputStreamReader(StubServer.class.getResourceAsStream("/server/data.json"), StandardCharsets.UTF_8)) {
			return new StubServer(textify(JsonParser.parseReader(in)).getAsJsonObject());
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** For https.proxyPort: CONNECT is answered with a certificate made for the asked host. */
	public int httpsPort() {
		return tls.port();
	}

	/** For javax.net.ssl.trustStore (PKCS12, password "changeit"): holds the CA of those certificates. */
	public Path trustStore() {
		return tls.trustStore();
	}

	public void stop() throws IOException {
		tls.close();
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start();
		System.out.println(s.port());
		System.out.println("https.proxyPort=" + s.httpsPort() + " javax.net.ssl.trustStore=" + s.trustStore());
	}

	private static JsonElement textify(JsonElement e) {
		if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (int i = 0; i < a.size(); i++) a.set(i, textify(a.get(i)));
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
				JsonElement v = en.getValue();
				en.setValue(JSON_TEXT.contains(en.getKey()) && (v.isJsonObject() || v.isJsonArray()) ? new com.google.gson.JsonPrimitive(textify(v).toString()) : textify(v));
			}
		}
		return e;
	}

	// ---------------------------------------------------------------- transport

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
			String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
			Map<String, String> p = new HashMap<>();
			parse(uri.getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			String lower = path.toLowerCase(Locale.ROOT);
			received.add(lower.substring(lower.lastIndexOf('/') + 1) + " " + new java.util.TreeMap<>(p));
			if (lower.contains("/qr/")) { // a page's QR picture: the code of its text parameter
				send(ex, 200, "image/png", qr(p.getOrDefault("text", "")));
				return;
			}
			if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
				send(ex, 200, "image/png", png(""));
				return;
			}
			if (lower.endsWith("/captcha.aspx")) { // VERIFICATION_CODE_GET_URL: a new code per user token
				String code = String.format("%04d", new java.util.Random().nextInt(10000));
				captchas.put(p.getOrDefault("usertoken", ""), code);
				send(ex, 200, "image/png", png(code));
				return;
			}
			JsonElement out = route(host.toLowerCase(Locale.ROOT), lower.substring(lower.lastIndexOf('/') + 1), p);
			if (out == null && (lower.endsWith(".aspx") || lower.endsWith(".html") || lower.endsWith(".htm") || !lower.endsWith(".ashx"))) {
				send(ex, 200, "text/html; charset=utf-8", page(host, path, p).getBytes(StandardCharsets.UTF_8));
			} else if (out == null) {
				send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			into.put(decode(k), i < 0 ? "" : decode(pair.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF}; // 3x5 masks

	/** A grey PNG built in code: 16x16 plain, or the given digits drawn in black (the captcha). */
	private static byte[] png(String digits) throws IOException {
		int k = 6, w = digits.isEmpty() ? 16 : digits.length() * 4 * k + k, h = digits.isEmpty() ? 16 : 7 * k, row = 1 + w * 3;
		byte[] raw = new byte[h * row];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int i = x / k - 1, cell = i % 4, d = i / 4, gy = y / k - 1;
				boolean ink = i >= 0 && d < digits.length() && cell < 3 && gy >= 0 && gy < 5
						&& (DIGITS[digits.charAt(d) - '0'] >> (14 - gy * 3 - cell) & 1) == 1;
				java.util.Arrays.fill(raw, y * row + 1 + x * 3, y * row + 4 + x * 3, ink ? 0 : (byte) 0xCC);
			}
		return png(w, h, raw);
	}

	private static byte[] qr(String text) throws Exception {
		com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
		int w = m.getWidth(), h = m.getHeight(), row = 1 + w * 3;
		byte[] raw = new byte[h * row];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) java.util.Arrays.fill(raw, y * row + 1 + x * 3, y * row + 4 + x * 3, m.get(x, y) ? 0 : (byte) 0xFF);
		return png(w, h, raw);
	}

	private static byte[] png(int w, int h, byte[] raw) throws IOException {
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) z.write(buf, 0, d.deflate(buf));
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
		chunk(o, "IDAT", z.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return o.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream o, String type, byte[] body) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(body);
		o.write(ByteBuffer.allocate(4).putInt(body.length).array());
		o.write(type.getBytes(StandardCharsets.US_ASCII));
		o.write(body);
		o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** A plain page titled from the data; its script (calling the app's JS bridge) gets {param} filled from the request. */
	private String page(String host, String path, Map<String, String> p) {
		JsonObject pages = data.getAsJsonObject("pages");
		JsonElement e = pages == null ? null : pages.get(path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT));
		JsonObject pg = e == null ? new JsonObject() : e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		String title = e == null ? host + path : e.isJsonObject() ? str(pg, "title") : e.getAsString();
		String script = str(pg, "script");
		for (Map.Entry<String, String> en : p.entrySet()) script = script.replace("{" + en.getKey() + "}", en.getValue().replaceAll("[\"'\\\\<>]", ""));
		JsonObject user = users.get(p.getOrDefault("usertoken", ""));
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
				+ (user == null ? "" : "<p id=\"user\">" + str(user, "name") + "</p>") + "<p>" + str(pg, "text") + "</p>"
				+ (script.isEmpty() ? "" : "<script>" + script + "</script>") + "</body></html>";
	}

	// ---------------------------------------------------------------- routing

	private JsonElement route(String host, String name, Map<String, String> p) {
		if (host.startsWith("suggest.")) return suggest(p.getOrDefault("q", ""));
		String token = p.getOrDefault("usertoken", "");
		switch (name) {
			case "appzdmbannerlist.ashx": // BANNER_URL
			case "appzdmlistnew.ashx": // NEW_HOME_URL
			case "appzdmbarlist.ashx": // BAR_URL
				return layout(p.getOrDefault("identifier", p.getOrDefault("bar", "")));
			case "appbottommenu.ashx": {
				JsonObject d = new JsonObject();
				d.add("rows", one(data.get("menu")));
				d.add("app_params", data.get("app_params"));
				return ok(d);
			}
			case "appzdmlist.ashx": { // QUAN_YOUHUI_URL: the first page carries the list's small navigation of its coupon type
				JsonObject d = rows(deals(p, token), p), nav = data.getAsJsonObject("small_navigation");
				if (nav != null && nav.has(p.getOrDefault("youhuitype", "")) && num(p, "pageindex", 1) == 1) d.add("small_navigation", nav.get(p.get("youhuitype")));
				return ok(d);
			}
			case "appzdmdetail.ashx": // QUAN_YOUHUI_DETAIL_URL
				return dealDetail(p.getOrDefault("postSysNo", ""), token);
			case "appzdmsearchpage.ashx": { // SEARCH_URL: the channel row asked for by searchPosition comes selected
				JsonObject d = layoutData("searchpage");
				for (JsonElement r : d.has("rows") ? d.getAsJsonArray("rows") : new JsonArray()) {
					JsonObject s = r.getAsJsonObject().getAsJsonObject("search");
					if (str(s, "banner_params").contains("\"searchPosition\":\"" + p.getOrDefault("searchPosition", "-") + "\"")) s.addProperty("banner_flag", "1");
				}
				return ok(d);
			}
			case "appzdmsearchsuggest.ashx": { // SEARCH_TIP_URL
				JsonObject d = new JsonObject();
				String kw = keyword(p);
				d.addProperty("keyword", kw);
				JsonArray tips = new JsonArray();
				for (String t : tips(kw)) {
					JsonObject o = new JsonObject();
					o.addProperty("type", "keyword");
					o.addProperty("name", t);
					o.addProperty("value", t);
					tips.add(o);
				}
				d.add("tips", tips);
				return ok(d);
			}
			case "appzdmsearchresult.ashx": { // SEARCH_NEW_URL: the tab of the channel asked for (its searchtype) comes selected
				JsonObject d = layoutData("searchresult");
				for (JsonElement b : d.has("bannerlist") ? d.getAsJsonArray("bannerlist") : new JsonArray())
					if (str(b.getAsJsonObject(), "banner_params").contains("\"searchtype\":\"" + p.getOrDefault("searchtype", "-") + "\"")) b.getAsJsonObject().addProperty("banner_flag", "1");
				return ok(d);
			}
			case "appzdmcomposesearch.ashx": { // SEARCH_ALL_URL: the stores the keyword names; the newer result page (no isNewHomeSearch) gets a "more" head row over the goods, naming their tab
				List<JsonObject> all = filter(list("deals"), p), goods = filter(list("goods"), p);
				if (!goods.isEmpty() && !p.containsKey("isNewHomeSearch")) all.add(JsonParser.parseString("{\"article_flag\":\"-1\",\"article_title\":\"淘宝好券\",\"article_banner_index\":\"1\"}").getAsJsonObject());
				all.addAll(goods);
				JsonObject d = rows(all, p);
				JsonArray stores = new JsonArray();
				for (JsonObject o : list("stores")) if (!keyword(p).isEmpty() && matches(o, keyword(p))) stores.add(o);
				d.add("storelist", stores);
				return ok(d);
			}
			case "appsupercouponlist.ashx": { // TAO_KE_SEARCH_URL (pool=fanli_goods: the time-limit rebate goods); a layout's filter group comes along, its choice marked
				JsonObject d = rows(sort(filter(list("fanli_goods".equals(p.get("pool")) ? "fanli_goods" : "goods"), p), p), p), l = layoutData(p.getOrDefault("identifier", ""));
				if (l.has("search_fenlei")) d.add("search_fenlei", markChoice(l.getAsJsonArray("search_fenlei"), p));
				return ok(d);
			}
			case "apppddlist.ashx": // PDD_LIST_URL
				return ok(rows(sort(filter(list("pdd"), p), p), p));
			case "appsupercoupondetail.ashx": // TAO_KE_DETAIL_URL
				return goodsDetail("goods", p, token);
			case "apppdddetail.ashx": // PDD_DETAIL_URL
				return goodsDetail("pdd", p, token);
			case "appsupercouponcategory.ashx": // TAO_KE_CATEGORY_URL
				return ok(categories());
			case "appsupercouponsearchresultpage.ashx": // TFB_NAVIGATION_URL
			case "apppddsearchresultpage.ashx": // PDD_SEARCHRESULT_URL
				return ok(navigation(p));
			case "appzdmuserlogin.ashx": // LOGIN_URL
				return login(p, token);
			case "appuserinfo.ashx": { // USER_INFO_URL
				JsonObject u = users.get(token);
				if (u == null) return err("1", NO_LOGIN);
				JsonObject d = layoutData("userinfo");
				d.add("userInfo", u);
				return ok(d);
			}
			case "appzdmfavmyfav.ashx": // MY_FAV_URL
				return myFav(p, token);
			case "appzdmuseraction.ashx": // DETAIL_USER_ACTION_URL
				return userAction(p, token);
			case "appcopycallback.ashx": // COPY_CALLBACK_URL
				return ok(copyCallback(keyword(p)));
			case "appzdmuserbindtel.ashx": // CHECK_CODE_URL
				return bindPhone(p, token);
			case "appzdmcommentlist.ashx": // DETAIL_COMMENT_URL, COMMENT_URL
				return commentList(p);
			case "appzdmcommentchildlist.ashx": { // CHILD_COMMENT_URL
				JsonObject d = new JsonObject();
				d.add("hotcmt", new JsonArray());
				d.add("rows", page(commentsWhere(c -> p.getOrDefault("cmtsysno", "").equals(str(c, "comment_parentid"))), p));
				return ok(d);
			}
			case "appzdmcommentsubmit.ashx": // COMMENT_SUBMIT_URL
				return submitComment(p, token);
			case "appzdmcommentrating.ashx": // COMMENT_DING_URL
				return ding(p, token);
			case "appzdmcommentmycom.ashx": { // MY_COMMENT_URL
				JsonObject u = users.get(token);
				if (u == null) return err("1", NO_LOGIN);
				String me = str(u, "uid");
				Set<String> mine = new java.util.HashSet<>();
				for (JsonObject c : commentsWhere(c -> me.equals(str(c, "user_id")))) mine.add(str(c, "comment_id"));
				for (JsonObject o : deals(Map.of("mytopic", "1"), token)) mine.add(str(o, "article_id"));
				return ok(rows("receive".equals(p.get("type"))
						? commentsWhere(c -> !me.equals(str(c, "user_id")) && (mine.contains(str(c, "comment_parentid")) || mine.contains(str(c, "article_id"))))
						: commentsWhere(c -> me.equals(str(c, "user_id"))), p));
			}
			case "appzdmstore.ashx": // STORE_URL
				return ok(stores(p));
			case "appfanlistorehandler.ashx": // FANLI_STORE_URL
				return ok(fanliStores(p));
			case "appzdmkfcstore.ashx": // KDJ_STORE_URL
				return ok(rows(list("kfc_stores"), p));
			case "appgetfanliinfohandler.ashx": { // STORE_FANLI
				JsonObject s = find("stores", p.getOrDefault("sid", ""));
				if (s == null) return err("1", "商家不存在");
				JsonObject d = new JsonObject();
				d.addProperty("article_mall", str(s, "name"));
				d.addProperty("article_title", str(s, "name") + (str(s, "fanli").isEmpty() ? "" : "下单" + str(s, "fanli")));
				d.addProperty("article_pic", str(s, "img"));
				d.addProperty("article_link", "http://www.couponsite.example/t/fanli/rule.aspx?sid=" + str(s, "site"));
				d.addProperty("article_simpletitle", str(s, "name") + "返利说明");
				d.addProperty("article_mall_icon2", str(s, "img"));
				d.addProperty("article_AppDialogContent", str(s, "fanli_tip"));
				return ok(d);
			}
			case "appzdmkfcstorecategorylist.ashx": { // KDJ_QUAN_HEAD_GUIDE_URL
				JsonObject d = new JsonObject();
				JsonArray a = new JsonArray();
				Set<String> seen = new LinkedHashSet<>();
				for (JsonObject c : kfcCoupons(p)) if (seen.add(str(c, "cat"))) {
					JsonObject b = new JsonObject();
					b.addProperty("banner_title", str(c, "cat"));
					b.addProperty("article_id", str(c, "cat"));
					b.addProperty("sub_value", str(c, "cat")); // the bar's list asks by sub_value
					b.addProperty("banner_params", "{\"category\":\"" + str(c, "cat") + "\"}");
					a.add(b);
				}
				d.add("hot_youhui", a);
				return ok(d);
			}
			case "appzdmkfccouponlist.ashx": { // KDJ_QUAN_LIST_URL
				List<JsonObject> l = kfcCoupons(p);
				String cat = p.getOrDefault("category", "");
				if (!cat.isEmpty()) l.removeIf(c -> !cat.equals(str(c, "cat")));
				return ok(rows(l, p));
			}
			case "appmessagetypelisthandler.ashx": // MSG_CENTER
				return ok(rows(list("messages"), p));
			case "appbasemessagelisthandler.ashx": { // MY_MSG_LIST: the messages of one type
				List<JsonObject> l = list("message_items");
				l.removeIf(m -> !str(m, "Type").equals(p.getOrDefault("type", "")));
				return ok(rows(l, p));
			}
			case "appzdmquanmyquans.ashx": { // QUAN_MY_QUANS_URL
				if (!users.containsKey(token)) return err("1", NO_LOGIN);
				List<JsonObject> l = kinds(token, "q", "deals");
				String only = p.getOrDefault("couponId", "");
				if (!only.isEmpty()) l.removeIf(o -> !only.equals(str(o, "youhuitype"))); // couponId is the kind: 10 coupons, 14 gift cards
				l.replaceAll(o -> {
					JsonObject c = o.deepCopy();
					c.addProperty("article_coupon_code", couponCode(o, token));
					c.addProperty("article_simpletitle", str(o, "article_title"));
					if (!c.has("article_couponout_url")) c.addProperty("article_couponout_url", str(o, "article_link"));
					return c;
				});
				return ok(rows(l, p));
			}
			case "appzdmquanget.ashx": { // QUAN_GET_URL
				if (!users.containsKey(token)) return err("1", NO_LOGIN);
				JsonObject deal = find("deals", p.getOrDefault("postSysNo", ""));
				if (deal == null) return err("1", "优惠券不存在");
				if ("1".equals(str(deal, "article_has_verifycode")) && !p.getOrDefault("verifycode", "").equals(captchas.remove(token)))
					return err("1", "验证码错误");
				favs.computeIfAbsent(token, k -> new LinkedHashSet<>()).add("q:" + str(deal, "article_id"));
				return ok(msg(couponCode(deal, token)));
			}
			case "appluntanfatie.ashx": { // DYNAMIC_MODLE_URL
				JsonObject d = new JsonObject();
				d.add("rows", arr("post_models"));
				return ok(d);
			}
			case "appzdminfosubmit.ashx": // DYNAMIC_COMMENT_URL
				return submitPost(p, token);
			case "appluntaninfodetail.ashx": { // the old forum detail's own host: a forum post by topicsysno
				String id = p.getOrDefault("topicsysno", "");
				JsonObject post = find("deals", id);
				if (post == null) return err("1", "帖子不存在或已删除");
				JsonObject d = new JsonObject();
				d.addProperty("dynamicID", id);
				d.addProperty("title", str(post, "article_title"));
				d.addProperty("username", str(post, "article_user_sign"));
				d.addProperty("publishDate", str(post, "article_format_date"));
				d.addProperty("appShowContent", str(post, "article_filter_content"));
				d.addProperty("commentCount", String.valueOf(commentsWhere(c -> id.equals(str(c, "article_id"))).size()));
				return ok(d);
			}
			case "appluntancommentlist.ashx":
				return ok(rows(commentsWhere(c -> p.getOrDefault("topicsysno", "").equals(str(c, "article_id"))), p));
			case "appsupercouponvideo.ashx": // VIDEO_LIST_URL
				return ok(rows(filter(list("videos"), p), p));
			case "appsupercouponforshoppingcart.ashx": { // TB_CART_INQUIRY_URL
				List<JsonObject> l = new ArrayList<>();
				for (String id : p.getOrDefault("itemids", "").split(",")) if (find("goods", id) != null) l.add(find("goods", id));
				return ok(rows(l, p));
			}
			case "appuseractionmonitor.ashx": // USER_ACTION_MONITOR_URL
				return userTask(p, token);
			case "huodonghandler.ashx": { // NEWS_TASK_URL: isDone 1 once the reading task (action 405) was reported
				JsonObject d = new JsonObject();
				d.addProperty("isDone", favs.getOrDefault(token, Set.of()).contains("task:405:" + p.getOrDefault("sysno", "")) ? "1" : "0");
				return ok(d);
			}
			case "apptrackmonitor.ashx": // APP_TRACK_MONITOR
			case "appbannerclickmonitor.ashx": // USER_BANNER_CLICK_ACTION
			case "appdownloadcallback.ashx": // ZHUAN_QIAN_TASK_OVER_WHAT
				return ok(msg(""));
			case "userfeedbacksubmitajax.ashx": // ERROR_COMMINT_URL
				return ok(msg("反馈已提交"));
			case "hongbaoshare.ashx": { // SHARE_ZHUAN_URL: the first share of a signed-in user earns a red packet, later ones none
				if (!users.containsKey(token) || !favs.computeIfAbsent(token, k -> new LinkedHashSet<>()).add("share:"))
					return err("1", "分享红包已领过");
				JsonObject d = msg("");
				d.addProperty("money", "0.5");
				return ok(d);
			}
			case "appsupercouponauth.ashx": { // GET_TB_AT_URL: 1 = authorised, 0 = needs authorisation
				JsonObject d = new JsonObject();
				d.addProperty("code", users.containsKey(token) ? "1" : "0");
				return ok(d);
			}
			case "appsupercouponalibcdetail.ashx": { // TAO_KE_ALIBC_DETAIL_URL
				JsonObject g = find("goods", first(p, "postSysNo", "productId", "product_id")); // the app sends productId
				return g == null ? err("1", "商品不存在") : ok(g);
			}
			default:
				return null;
		}
	}

	// ---------------------------------------------------------------- answers

	private static JsonObject ok(JsonElement d) {
		JsonObject o = new JsonObject();
		o.addProperty("error_code", "0");
		o.addProperty("error_msg", "");
		o.add("data", d);
		return o;
	}

	private static JsonObject err(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("error_code", code);
		o.addProperty("error_msg", msg);
		o.add("data", new JsonObject());
		return o;
	}

	private static JsonObject msg(String m) {
		JsonObject o = new JsonObject();
		o.addProperty("msg", m);
		return o;
	}

	private JsonObject layoutData(String identifier) {
		JsonObject all = data.getAsJsonObject("layouts");
		JsonElement l = all == null ? null : all.get(identifier);
		return l == null ? new JsonObject() : l.deepCopy().getAsJsonObject();
	}

	/** A page laid out in the data under its identifier; unknown identifiers answer an empty page. */
	private JsonObject layout(String identifier) {
		return ok(layoutData(identifier));
	}

	private JsonArray arr(String key) {
		JsonElement e = data.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	private List<JsonObject> list(String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(key)) l.add(e.getAsJsonObject());
		if ("deals".equals(key)) synchronized (posts) {
			l.addAll(0, posts);
		}
		return l;
	}

	private JsonObject find(String key, String id) {
		if (id.isEmpty()) return null;
		for (JsonObject o : list(key))
			if (id.equals(str(o, "article_id")) || id.equals(str(o, "coupon_detail_sysno")) || id.equals(str(o, "id")) || id.equals(str(o, "site")))
				return o;
		return null;
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static JsonArray one(JsonElement e) {
		JsonArray a = new JsonArray();
		if (e != null) a.add(e);
		return a;
	}

	private static int num(Map<String, String> p, String k, int def) {
		try {
			return Integer.parseInt(p.get(k).trim());
		} catch (Exception e) {
			return def;
		}
	}

	/** The search word, under whichever name the screen sends it. */
	private static String keyword(Map<String, String> p) {
		return first(p, "keyword", "search_key", "q", "key", "taoKeCategory", "search", "keywords");
	}

	/** The first of these parameters that is not blank: screens send one value under different names. */
	private static String first(Map<String, String> p, String... names) {
		for (String k : names) {
			String v = p.get(k);
			if (v != null && !v.trim().isEmpty()) return v.trim();
		}
		return "";
	}

	private static JsonArray page(List<JsonObject> l, Map<String, String> p) {
		int size = Math.max(1, num(p, "pagesize", 20)), from = (Math.max(1, num(p, "pageindex", 1)) - 1) * size;
		JsonArray a = new JsonArray();
		for (int i = from; i < Math.min(l.size(), from + size); i++) a.add(l.get(i).deepCopy());
		return a;
	}

	private static JsonObject rows(List<JsonObject> l, Map<String, String> p) {
		JsonObject d = new JsonObject();
		d.add("rows", page(l, p));
		d.addProperty("total", l.size());
		return d;
	}

	private static boolean matches(JsonObject o, String kw) {
		if (kw.isEmpty()) return true;
		String hay = (str(o, "article_title") + " " + str(o, "title") + " " + str(o, "kw") + " " + str(o, "cat") + " "
				+ str(o, "article_mall") + " " + str(o, "name")).toLowerCase(Locale.ROOT);
		for (String w : kw.toLowerCase(Locale.ROOT).split("\\s+")) if (!hay.contains(w)) return false;
		return true;
	}

	/** Keyword, category (subcategoryno / category / cat), store (site) and mall filters. */
	private static List<JsonObject> filter(List<JsonObject> l, Map<String, String> p) {
		String kw = keyword(p), cat = p.getOrDefault("category", p.getOrDefault("subcategoryno", "0")), site = p.getOrDefault("site", ""), mall = p.getOrDefault("mall", "");
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : l)
			if (matches(o, kw) && (cat.isEmpty() || "0".equals(cat) || cat.equals(str(o, "cat")) || cat.equals(str(o, "cat_id")))
					&& (site.isEmpty() || "pdd".equals(site) || "storeMore".equals(site) || site.equals(str(o, "article_site"))) && (mall.isEmpty() || mall.equals(str(o, "article_mall"))))
				out.add(o);
		return out;
	}

	/** sort=price / sales (desc or asc by "order"); anything else keeps the data order. */
	private static List<JsonObject> sort(List<JsonObject> l, Map<String, String> p) {
		String s = p.getOrDefault("sort", p.getOrDefault("sorttype", ""));
		String field = s.contains("price") ? "article_price" : s.contains("sale") ? "month_sales" : null;
		if (field != null) {
			boolean asc = !p.getOrDefault("order", s).contains("desc");
			l.sort((a, b) -> {
				int c = Double.compare(dbl(str(a, field)), dbl(str(b, field)));
				return asc ? c : -c;
			});
		}
		return l;
	}

	private static double dbl(String s) {
		try {
			return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	private List<JsonObject> deals(Map<String, String> p, String token) {
		if ("1".equals(p.get("mytopic"))) {
			JsonObject u = users.get(token);
			List<JsonObject> mine = new ArrayList<>();
			synchronized (posts) {
				for (JsonObject o : posts) if (u != null && str(u, "uid").equals(str(o, "user_id"))) mine.add(o);
			}
			return mine;
		}
		String type = p.getOrDefault("youhuitype", "");
		String tag = p.getOrDefault("tagSysNo", p.getOrDefault("brand", ""));
		List<JsonObject> l = filter(list("deals"), p);
		l.removeIf(o -> !type.isEmpty() && o.has("youhuitype") && !("," + str(o, "youhuitype") + ",").contains("," + type + ",")
				|| !tag.isEmpty() && !("," + str(o, "tags") + ",").contains("," + tag + ","));
		return l;
	}

	private JsonElement dealDetail(String id, String token) {
		JsonObject deal = find("deals", id);
		if (deal == null) return err("1", "该优惠不存在或已删除");
		deal = deal.deepCopy();
		int[] z = zanOf(deal);
		deal.addProperty("article_worthy", String.valueOf(z[0]));
		deal.addProperty("article_unworthy", String.valueOf(z[1]));
		boolean fav = favs.getOrDefault(token, Set.of()).contains("d:" + id);
		deal.addProperty("article_isfav", fav ? "1" : "0");
		deal.addProperty("article_collection", fav ? "1" : "0");
		deal.addProperty("article_comment", String.valueOf(commentsWhere(c -> id.equals(str(c, "article_id"))).size()));
		if (!deal.has("article_link_type_value")) deal.addProperty("article_link_type_value", "0");
		if (!deal.has("article_filter_content"))
			deal.addProperty("article_filter_content", "<html><body><h3>" + str(deal, "article_title") + "</h3><p>"
					+ str(deal, "article_vicetitle") + "</p><img src=\"" + str(deal, "article_pic") + "\"/></body></html>");
		if (users.containsKey(token)) history.computeIfAbsent(token, k -> new LinkedHashSet<>()).add("d:" + id);
		JsonObject d = new JsonObject();
		d.add("rows", one(deal));
		return ok(d);
	}

	private static String couponCode(JsonObject deal, String token) {
		return "CP" + str(deal, "article_id") + String.format("%04d", Math.abs(token.hashCode()) % 10000);
	}

	private int[] zanOf(JsonObject deal) {
		return zan.computeIfAbsent(str(deal, "article_id"), k -> new int[] {(int) dbl(str(deal, "article_worthy")), (int) dbl(str(deal, "article_unworthy"))});
	}

	private JsonElement goodsDetail(String kind, Map<String, String> p, String token) {
		String id = first(p, "postSysNo", "productId", "article_id", "productid", "product_id", "shopid"); // the buy request names it productId and article_id
		String action = p.getOrDefault("actionType", "");
		JsonObject g = find(kind, id);
		if ("getsimilarproduct".equals(action)) {
			List<JsonObject> l = list(kind);
			String cat = str(g, "cat");
			l.removeIf(o -> id.equals(str(o, "article_id")) || !cat.isEmpty() && !cat.equals(str(o, "cat")));
			JsonObject d = new JsonObject(); // the similar list reads "title" and "goods"
			d.addProperty("title", "相似推荐");
			d.add("goods", page(l, p));
			return ok(d);
		}
		if (p.containsKey("shopid")) { // a shop page: its goods under the shop's header
			JsonObject shop = g == null ? null : g.getAsJsonObject("shop");
			if (shop == null) return err("1", "店铺不存在");
			JsonObject d = new JsonObject();
			d.addProperty("title", str(shop, "shop_name"));
			d.add("shop", shop);
			JsonArray same = new JsonArray();
			for (JsonObject o : list(kind)) if (str(shop, "shop_name").equals(str(o.getAsJsonObject("shop"), "shop_name"))) same.add(o);
			d.add("goods", same);
			return ok(d);
		}
		if (g == null) return err("1", "商品已下架");
		g = g.deepCopy();
		g.addProperty("title", str(g, "article_title"));
		g.addProperty("zk_price", str(g, "article_price"));
		g.addProperty("pay_money_str", str(g, "article_price")); // the share request sends it back as buy_price
		g.addProperty("raw_price", str(g, "article_oldPrice"));
		g.addProperty("url", str(g, "article_link"));
		g.addProperty("productId", str(g, "article_id"));
		if ("pdd".equals(kind) && !g.has("url_no_user")) { // PDD app link and its web fallback
			g.addProperty("detail_url_no_user", "pddopen://goods?goods_id=" + id);
			g.addProperty("url_no_user", str(g, "article_link"));
		}
		if (!g.has("gotoType")) g.addProperty("gotoType", "1");
		if (!g.has("platform_id")) g.addProperty("platform_id", "pdd".equals(kind) ? "3" : "天猫".equals(str(g, "article_mall")) ? "2" : "1");
		if (!g.has("cover_pics")) g.add("cover_pics", one(g.get("article_pic")));
		if (action.contains("share")) {
			JsonObject s = new JsonObject();
			s.addProperty("title", str(g, "title"));
			s.addProperty("product_title", str(g, "title"));
			s.add("product_image", g.get("cover_pics"));
			s.addProperty("img", str(g, "article_pic"));
			s.addProperty("url", str(g, "url"));
			s.addProperty("text", str(g, "title") + " 券后" + str(g, "zk_price") + "元");
			s.addProperty("copywriting_info", str(g, "title") + "\n券后价 ¥" + str(g, "zk_price") + "\n" + str(g, "url"));
			s.addProperty("commission", str(g, "commission"));
			s.addProperty("commission_text", "分享预计赚");
			s.addProperty("commission_rule_text", "佣金规则");
			s.addProperty("commission_rule_name", "佣金规则");
			s.addProperty("commission_rule_title", "好友通过你分享的口令领券下单，你预计可得佣金¥" + str(g, "commission") + "，确认收货后到账。");
			s.addProperty("taokouling_info", "pdd".equals(kind) ? str(g, "url") // a PDD goods shares its link, a Taobao one its password made from the id
					: "￥" + Long.toString(Math.abs((long) id.hashCode()) + 100000000L, 36).toUpperCase(Locale.ROOT) + "￥");
			return ok(s);
		}
		if (List.of("drawcoupon", "getdynamicurl", "getrelationurlbyat").contains(action.toLowerCase(Locale.ROOT))) {
			JsonObject d = new JsonObject();
			d.addProperty("dynamicUrl", g.has("ticket") ? str(g.getAsJsonObject("ticket"), "ticket_url") : str(g, "url"));
			return ok(d);
		}
		JsonObject d = g;
		String sys = str(g, "coupon_detail_sysno");
		d.addProperty("is_collect", favs.getOrDefault(token, Set.of()).contains("g:" + (sys.isEmpty() ? id : sys)) ? "1" : "0");
		JsonArray same = new JsonArray();
		for (JsonObject o : list(kind)) if (!id.equals(str(o, "article_id")) && str(g, "cat").equals(str(o, "cat")) && same.size() < 6) same.add(o);
		if (!d.has("goods")) d.add("goods", same);
		if (users.containsKey(token)) history.computeIfAbsent(token, k -> new LinkedHashSet<>()).add(("pdd".equals(kind) ? "p:" : "g:") + id);
		return ok(d);
	}

	private JsonObject categories() {
		JsonArray rows = new JsonArray();
		for (JsonObject c : list("categories")) {
			JsonObject m = new JsonObject();
			m.addProperty("title", str(c, "title"));
			m.addProperty("pic", str(c, "pic"));
			m.addProperty("columnNum", "3");
			JsonArray subs = new JsonArray();
			for (JsonElement e : c.getAsJsonArray("subs")) {
				JsonObject s = e.getAsJsonObject(), b = new JsonObject();
				b.addProperty("banner_title", str(s, "title"));
				b.addProperty("banner_pic", str(s, "pic"));
				b.addProperty("sub_type", "taoKeCategory");
				b.addProperty("sub_value", str(s, "title"));
				b.addProperty("sub_name", str(s, "title"));
				JsonObject bp = new JsonObject();
				bp.addProperty("category", str(c, "id"));
				b.addProperty("banner_params", bp.toString());
				subs.add(b);
			}
			m.add("searchUrlModles", subs);
			rows.add(m);
		}
		JsonObject d = new JsonObject();
		d.add("rows", rows);
		return d;
	}

	/** Marks in each filter group of the sort bar the choice whose postParams the request carries. */
	private static JsonArray markChoice(JsonArray nav, Map<String, String> p) {
		for (JsonElement e : nav) {
			JsonObject g = e.getAsJsonObject();
			JsonArray items = "filter".equals(str(g, "type")) ? g.getAsJsonArray("items") : new JsonArray();
			for (int i = 1; i < items.size(); i++) {
				JsonObject params = items.get(i).getAsJsonObject().getAsJsonObject("params");
				JsonObject chosen = params == null || !params.has("postParams") ? new JsonObject() : JsonParser.parseString(str(params, "postParams")).getAsJsonObject();
				if (chosen.size() > 0 && chosen.entrySet().stream().allMatch(c -> c.getValue().getAsString().equals(p.get(c.getKey()))))
					g.addProperty("selectItemIndex", String.valueOf(i));
			}
		}
		return nav;
	}

	/** Sort bar from the data (its choice marked) and, for a keyword, narrower words taken from the matching items. */
	private JsonObject navigation(Map<String, String> p) {
		JsonObject d = new JsonObject();
		d.add("search_fenlei", markChoice(arr("navigation").deepCopy(), p));
		JsonArray rec = new JsonArray();
		String kw = keyword(p);
		for (String t : tips(kw))
			if (!t.equals(kw) && rec.size() < 6) {
				JsonObject r = new JsonObject();
				r.addProperty("name", t);
				r.addProperty("value", t);
				rec.add(r);
			}
		d.add("recommend_navigation", rec);
		d.add("row_filter", arr("row_filter"));
		return d;
	}

	private List<String> tips(String kw) {
		Set<String> out = new LinkedHashSet<>();
		if (kw.isEmpty()) return new ArrayList<>();
		for (String key : new String[] {"goods", "pdd", "deals"})
			for (JsonObject o : list(key)) {
				for (String w : str(o, "kw").split("[ ,]+")) if (w.contains(kw)) out.add(w);
				String t = str(o, "article_title");
				if (t.contains(kw)) out.add(t.length() > 16 ? t.substring(0, 16) : t);
			}
		List<String> l = new ArrayList<>(out);
		return l.subList(0, Math.min(10, l.size()));
	}

	/** Taobao suggestion service shape: {"result":[["tip","count"],...]}. */
	private JsonObject suggest(String q) {
		JsonObject o = new JsonObject();
		JsonArray r = new JsonArray();
		for (String t : tips(q)) {
			JsonArray a = new JsonArray();
			a.add(t);
			a.add("1");
			r.add(a);
		}
		o.add("result", r);
		return o;
	}

	// ---------------------------------------------------------------- users

	/** Signs in by type+mid (openid when no mid): the user's id is the token the app then sends as usertoken. */
	private JsonElement login(Map<String, String> p, String token) {
		String type = p.getOrDefault("type", ""), mid = p.getOrDefault("mid", ""), openid = p.getOrDefault("openid", "");
		if (type.isEmpty() || mid.isEmpty() && openid.isEmpty()) {
			JsonObject u = users.get(token);
			return u == null ? err("1", "登录失败，请重新登录") : ok(u);
		}
		String t = accounts.computeIfAbsent(type + ":" + (mid.isEmpty() ? openid : mid), k -> UUID.randomUUID().toString().replace("-", ""));
		JsonObject u = users.computeIfAbsent(t, k -> {
			JsonObject n = new JsonObject();
			n.addProperty("id", k);
			n.addProperty("uid", String.valueOf(100000 + accounts.size()));
			n.addProperty("isHasPhone", "0");
			n.addProperty("canInputInviteCode", "1");
			n.addProperty("email", "");
			n.addProperty("kbxTime", "");
			return n;
		});
		u.addProperty("mid", mid);
		u.addProperty("openid", openid.isEmpty() ? mid : openid);
		u.addProperty("type", type);
		u.addProperty("name", p.getOrDefault("name", ""));
		u.addProperty("head", p.getOrDefault("head", ""));
		JsonObject o = ok(u);
		o.addProperty("s", t);
		return o;
	}

	/** action=getcode makes a code (told in msg, as no SMS exists here); action=bind checks it and binds the phone. */
	private JsonElement bindPhone(Map<String, String> p, String token) {
		JsonObject u = users.get(token);
		if (u == null) return err("1", NO_LOGIN);
		String phone = p.getOrDefault("mobile", "");
		if (!phone.matches("1\\d{10}")) return err("1", "请输入正确的手机号");
		String action = p.getOrDefault("action", "");
		String code = p.getOrDefault("mobilecode", "");
		if ("getcode".equals(action)) {
			String c = String.format("%06d", new java.util.Random().nextInt(1000000));
			phoneCodes.put(phone, c);
			return ok(msg("验证码已发送：" + c));
		}
		if (!code.equals(phoneCodes.get(phone))) return err("1", "验证码错误");
		phoneCodes.remove(phone);
		u.addProperty("isHasPhone", "1");
		u.addProperty("phone", phone);
		return ok(msg("绑定成功"));
	}

	private JsonElement myFav(Map<String, String> p, String token) {
		if (!users.containsKey(token)) return err("1", NO_LOGIN);
		String type = p.getOrDefault("youhuitype", "");
		List<JsonObject> l;
		if ("32".equals(type)) {
			l = new ArrayList<>();
			for (String k : history.getOrDefault(token, Set.of())) {
				JsonObject o = find(k.startsWith("d:") ? "deals" : k.startsWith("p:") ? "pdd" : "goods", k.substring(2));
				if (o != null) l.add(0, o);
			}
		} else if ("21".equals(type) || "33".equals(type)) {
			l = kinds(token, "g", "goods");
			l.addAll(kinds(token, "g", "pdd"));
		} else { // saved deals of the asked kind (19: forum posts); none or 0 asks for all
			l = kinds(token, "d", "deals");
			if (!type.matches("0?")) l.removeIf(o -> !("," + str(o, "youhuitype") + ",").contains("," + type + ","));
		}
		return ok(rows(l, p));
	}

	private List<JsonObject> kinds(String token, String prefix, String key) {
		List<JsonObject> l = new ArrayList<>();
		for (String k : favs.getOrDefault(token, Set.of()))
			if (k.startsWith(prefix + ":")) {
				JsonObject o = find(key, k.substring(prefix.length() + 1));
				if (o != null) l.add(0, o);
			}
		return l;
	}

	private JsonElement userAction(Map<String, String> p, String token) {
		if (!users.containsKey(token)) return err("1", NO_LOGIN);
		String action = p.getOrDefault("actiontype", "");
		Set<String> mine = favs.computeIfAbsent(token, k -> new LinkedHashSet<>());
		switch (action) {
			case "1":
			case "2": {
				String id = p.getOrDefault("postSysNo", "");
				JsonObject deal = find("deals", id);
				if (deal == null) return err("1", "该优惠不存在");
				int[] z = zanOf(deal);
				JsonObject d;
				synchronized (z) {
					if (zanned.computeIfAbsent(token, k -> new LinkedHashSet<>()).add(id)) z["1".equals(action) ? 0 : 1]++;
					d = msg("1".equals(action) ? "感谢您的评价" : "已收到您的反馈");
					d.addProperty("worthy_num", String.valueOf(z[0]));
					d.addProperty("unworthy_num", String.valueOf(z[1]));
				}
				return ok(d);
			}
			case "100":
			case "101":
			case "200":
			case "201": {
				String prefix = action.startsWith("1") ? "d:" : "g:";
				Set<String> seen = history.getOrDefault(token, new LinkedHashSet<>());
				for (String id : p.getOrDefault("postSysNo", "").split(","))
					if (id.isEmpty()) continue;
					else if ("32".equals(p.get("youhuitype"))) seen.removeAll(List.of("d:" + id, "g:" + id, "p:" + id));
					else if (action.endsWith("0")) mine.add(prefix + id);
					else mine.remove(prefix + id);
				return ok(msg(action.endsWith("0") ? "收藏成功" : "已取消收藏"));
			}
			default:
				return err("1", "不支持的操作");
		}
	}

	/** Copied text: a known goods/deal title or id opens it; other text offers a search. */
	private JsonObject copyCallback(String kw) {
		JsonObject b = new JsonObject();
		if (kw.isEmpty()) return b;
		for (JsonObject r : list("copy_red_packets")) // a copied red-packet code: banner_flag 3
			if (kw.contains(str(r, "code"))) {
				b = r.deepCopy();
				b.remove("code");
				b.addProperty("banner_flag", "3");
				return b;
			}
		for (String key : new String[] {"goods", "deals"})
			for (JsonObject o : list(key)) {
				boolean link = "goods".equals(key) && !str(o, "article_link").isEmpty() && kw.contains(str(o, "article_link")), whole = kw.equals(str(o, "article_id")) || kw.contains(str(o, "article_title"));
				if ("goods".equals(key) && (link || !whole && str(o, "article_title").contains(kw))) { // a copied goods link (2), or a word of a goods title: the goods as top result of its search (5)
					b.addProperty("article_id", str(o, "article_id"));
					b.addProperty("banner_flag", link ? "2" : "5");
					b.addProperty("banner_title", link ? "检测到您复制的淘宝商品" : "已为您找到");
					b.addProperty("banner_vicetitle", link ? "领券购买" : "");
					b.addProperty("banner_postModel", o.toString());
					b.addProperty("sub_type", link ? "detail" : "search");
					b.addProperty("sub_value", link ? str(o, "article_id") : kw);
					b.addProperty("sub_name", kw);
					b.addProperty("banner_params", link ? "{\"detail_type\":\"taoke\"}" : "{}");
					return b;
				}
				if (whole || str(o, "article_title").contains(kw)) {
					b.addProperty("article_id", str(o, "article_id"));
					b.addProperty("banner_flag", "1");
					b.addProperty("banner_title", str(o, "article_title"));
					b.addProperty("banner_vicetitle", str(o, "article_vicetitle"));
					b.addProperty("banner_pic", str(o, "article_pic"));
					b.addProperty("sub_type", "detail");
					b.addProperty("sub_value", str(o, "article_id"));
					if ("goods".equals(key)) b.addProperty("banner_params", "{\"detail_type\":\"taoke\"}");
					return b;
				}
			}
		b.addProperty("article_id", "0");
		b.addProperty("banner_flag", "4");
		b.addProperty("banner_title", kw);
		b.addProperty("sub_name", kw);
		b.addProperty("sub_type", "search");
		b.addProperty("sub_value", kw);
		return b;
	}

	/** A signed user task (sign = md5 of token, action, signdate) earns coins once per action and target. */
	private JsonObject userTask(Map<String, String> p, String token) {
		if (!users.containsKey(token)) return err("1", NO_LOGIN);
		String a = p.getOrDefault("actiontype", "");
		byte[] md5;
		try {
			md5 = java.security.MessageDigest.getInstance("MD5").digest((token + a + p.getOrDefault("signdate", "")).getBytes(StandardCharsets.UTF_8));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		if (!String.format("%032x", new java.math.BigInteger(1, md5)).equals(p.get("sign"))) return err("1", "签名错误");
		String target = p.getOrDefault("sysno", p.getOrDefault("taskSysNo", p.getOrDefault("postSysNo", "")));
		boolean first = favs.computeIfAbsent(token, k -> new LinkedHashSet<>()).add("task:" + a + ":" + target);
		JsonObject d = msg(first ? "任务完成" : "今日任务已完成");
		if (first) d.addProperty("coins", "+10");
		d.addProperty("is_stop", "1");
		if ("302".equals(a)) { // the home gold coin: claimed now, the next one in an hour
			d.addProperty("title", first ? "领取成功，10金币已到账" : "今日金币已领取");
			d.addProperty("time", 3600000L);
		}
		return ok(d);
	}

	// ---------------------------------------------------------------- comments and posts

	private List<JsonObject> commentsWhere(java.util.function.Predicate<JsonObject> f) {
		List<JsonObject> l = new ArrayList<>();
		synchronized (comments) {
			for (JsonObject c : comments) if (f.test(c)) l.add(c);
		}
		return l;
	}

	private JsonElement commentList(Map<String, String> p) {
		String id = p.getOrDefault("postSysNo", "");
		List<JsonObject> l = commentsWhere(c -> id.equals(str(c, "article_id")) && str(c, "comment_parentid").matches("0?"));
		if ("hot".equals(p.get("type")) || "hot".equals(p.get("sort"))) l.sort((a, b) -> Double.compare(dbl(str(b, "support_count")), dbl(str(a, "support_count"))));
		else l.sort((a, b) -> str(b, "comment_date").compareTo(str(a, "comment_date")));
		JsonObject d = rows(l, p);
		for (JsonElement e : d.getAsJsonArray("rows")) { // replies ride along in child_data
			JsonArray kids = new JsonArray();
			String cid = str(e.getAsJsonObject(), "comment_id");
			for (JsonObject c : commentsWhere(c -> cid.equals(str(c, "comment_parentid")))) kids.add(c.deepCopy());
			e.getAsJsonObject().add("child_data", kids);
			e.getAsJsonObject().addProperty("replyNum", String.valueOf(kids.size()));
		}
		JsonArray sorts = arr("comment_sorts");
		if (sorts.size() > 0) {
			d.add("allsort", sorts);
			d.add("selectsort", sorts.get(0));
		}
		JsonArray hot = new JsonArray();
		for (JsonObject c : l) if (dbl(str(c, "support_count")) > 0 && hot.size() < 3) hot.add(c);
		d.add("hotcmt", hot);
		return ok(d);
	}

	private JsonElement submitComment(Map<String, String> p, String token) {
		JsonObject u = users.get(token);
		if (u == null) return err("1", NO_LOGIN);
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) return err("1", "评论内容不能为空");
		JsonObject c = new JsonObject();
		synchronized (comments) {
			c.addProperty("comment_id", String.valueOf(nextId.getAndIncrement()));
			c.addProperty("article_id", p.getOrDefault("postSysNo", ""));
			String parent = p.getOrDefault("parentid", "0");
			c.addProperty("comment_parentid", parent.isEmpty() ? "0" : parent);
			c.addProperty("user_id", str(u, "uid"));
			c.addProperty("comment_author", str(u, "name"));
			c.addProperty("head", str(u, "head"));
			c.addProperty("comment_content", content);
			c.addProperty("comment_date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
			c.addProperty("format_date", "刚刚");
			c.addProperty("support_count", "0");
			c.addProperty("have_current_user", "1");
			comments.add(c);
		}
		return ok(msg("评论成功"));
	}

	private JsonElement ding(Map<String, String> p, String token) {
		if (!users.containsKey(token)) return err("1", NO_LOGIN);
		String id = p.getOrDefault("commentid", "");
		for (JsonObject c : commentsWhere(c -> id.equals(str(c, "comment_id")))) {
			synchronized (comments) {
				String f = "1".equals(p.get("ratingtype")) ? "support_count" : "oppose_count";
				if (zanned.computeIfAbsent(token, k -> new LinkedHashSet<>()).add("c:" + id))
					c.addProperty(f, String.valueOf((int) dbl(str(c, f)) + 1));
			}
			JsonObject d = msg("1".equals(p.get("ratingtype")) ? "点赞成功" : "已反对");
			d.addProperty("ding", str(c, "support_count"));
			d.addProperty("cai", str(c, "oppose_count").isEmpty() ? "0" : str(c, "oppose_count"));
			return ok(d);
		}
		return err("1", "评论不存在");
	}

	private JsonElement submitPost(Map<String, String> p, String token) {
		JsonObject u = users.get(token);
		if (u == null) return err("1", NO_LOGIN);
		String title = p.getOrDefault("title", "").trim(), content = p.getOrDefault("content", "").trim();
		if (title.isEmpty() && content.isEmpty()) return err("1", "内容不能为空");
		JsonObject o = new JsonObject();
		synchronized (posts) {
			o.addProperty("article_id", String.valueOf(nextId.getAndIncrement()));
			o.addProperty("article_title", title.isEmpty() ? content : title);
			o.addProperty("article_filter_content", "<html><body><p>" + content.replace("<", "&lt;") + "</p></body></html>");
			o.addProperty("article_user_sign", str(u, "name"));
			o.addProperty("user_id", str(u, "uid"));
			o.addProperty("appcellredirecttype", "0");
			o.addProperty("youhuitype", p.getOrDefault("youhuitype", "19"));
			o.addProperty("article_youhuitype1", 19);
			o.addProperty("article_format_date", "刚刚");
			posts.add(0, o);
		}
		return ok(msg("发布成功"));
	}

	// ---------------------------------------------------------------- stores and KFC

	/** type=detail&site=x: the store and its deals; otherwise all stores A-Z and the hot ones. */
	private JsonObject stores(Map<String, String> p) {
		String site = p.getOrDefault("site", "");
		if (!site.isEmpty()) {
			JsonObject d = rows(filter(list("deals"), p), p);
			JsonObject s = find("stores", site);
			if (s != null) d.add("storeinfo", s);
			if (s != null && s.has("fuli_title") && num(p, "pageindex", 1) == 1) { // the store's welfare section heads its coupons
				JsonObject t = new JsonObject();
				t.addProperty("article_flag", "-1");
				t.addProperty("article_title", str(s, "fuli_title"));
				t.addProperty("article_site", site);
				t.addProperty("article_mall", str(s, "name"));
				t.addProperty("article_link_type", "30000");
				JsonArray r = new JsonArray();
				r.add(t);
				r.addAll(d.getAsJsonArray("rows"));
				d.add("rows", r);
			}
			return d;
		}
		List<JsonObject> l = list("stores");
		l.sort((a, b) -> str(a, "sortLetters").compareTo(str(b, "sortLetters")));
		JsonArray all = new JsonArray(), hot = new JsonArray();
		for (JsonObject s : l) {
			all.add(s);
			if ("1".equals(str(s, "hot"))) hot.add(s);
		}
		JsonObject d = new JsonObject();
		d.add("malls", all);
		d.add("hot_malls", hot);
		return d;
	}

	/** action=listCategoryAndStore: stores by category; action=searchStore: stores matching searchValue. */
	private JsonObject fanliStores(Map<String, String> p) {
		JsonArray found = new JsonArray();
		String q = p.getOrDefault("searchValue", "");
		for (JsonObject s : list("stores"))
			if (str(s, "name").contains(q) || str(s, "site").contains(q)) {
				JsonObject b = new JsonObject();
				b.addProperty("article_id", str(s, "site"));
				b.addProperty("banner_title", str(s, "name"));
				b.addProperty("banner_vicetitle", str(s, "fanli"));
				b.addProperty("banner_pic", str(s, "img"));
				b.addProperty("sub_type", "web");
				b.addProperty("sub_value", "http://www.couponsite.example/t/fanli/store.aspx?sid=" + str(s, "site"));
				b.addProperty("banner_params", "{\"showtype\":\"fanli\",\"sid\":\"" + str(s, "site") + "\"}");
				found.add(b);
			}
		JsonObject d = new JsonObject();
		if ("searchStore".equals(p.get("action"))) {
			d.add("rows", found);
			return d;
		}
		JsonObject m = new JsonObject();
		m.addProperty("title", "热门商家");
		m.addProperty("columnNum", "4");
		m.add("searchUrlModles", found);
		d.add("rows", one(m));
		return d;
	}

	private List<JsonObject> kfcCoupons(Map<String, String> p) {
		String site = p.getOrDefault("site", p.getOrDefault("storeid", ""));
		List<JsonObject> l = list("kfc_coupons");
		if (!site.isEmpty()) l.removeIf(c -> !site.equals(str(c, "article_site")));
		return l;
	}
}
