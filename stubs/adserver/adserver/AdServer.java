package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A plain stand-in for the ad, push and video-info servers the SDK calls: an HTTP server on
 * 127.0.0.1 that serves what a caller gives it, in the formats the SDK's own parsers read, 404s
 * every other path, and keeps every request it gets so a caller can see what the SDK sent. Not part
 * of the SDK. Replies are chosen by path only (the host is ignored), for GET and POST alike.
 *
 * Formats (the typed helpers build them from the caller's values):
 * - settings: {@code <URL url="...sendad.php" MAX_TIME=".." MAX_REQUEST_NUM=".." REGET_TIME=".."/>},
 *   read by HodoADXmlParser (Parameter.xmlUrl) and, url alone, by OnceAdInit (Parameter.onceAdXml).
 * - once command (the sendad.php reply to the once ad): plain text read by HodoCmd.parserCmd,
 *   "exeXml|&lt;xml url&gt;", "openOnceVideo|&lt;video url&gt;|&lt;video type&gt;" or "disable".
 * - action XML (ActionXmlParser): {@code <HodoAD adid play_check_time check_time isUploadVideoLog>
 *   <action actionid exeStr buttonShowTime buttonStart auto_action><button img exeStr bid/></action></HodoAD>}.
 * - banner page: HTML, one image linked to the href given (a "hodoscheme://cmd.example/..." command).
 * - button image: a PNG of one solid colour.
 * - video info (VideoSrc, /get_video_info): "status=ok&amp;url_encoded_fmt_stream_map=" and the
 *   url-encoded, comma-separated streams, each "url=..&amp;type=..&amp;quality=..&amp;sig=.." url-encoded.
 * - push JSON (LikeCmd.parserJson, RequestPush): {"like_o2o": {"method": "Notify", "title", "message",
 *   "store_id", "action": "{\"cmd\":..,\"content\":..}", "req_time", "big_pic_url"}}, or method
 *   "none"/"upload" with "req_time", or "disable". Push init and permit (LikrPush) answer
 *   {"like_o2o": {"method": "init", "likrInit": "true"}} and {"like_o2o": {"method": "permit",
 *   "isPushPermit": "1"}}: the value is the setting the SDK saves ("0": no notifications).
 *
 * Each request is kept as a map of its query and url-encoded form fields (a repeated name keeps its
 * last value), plus ":method", ":host", ":path" and ":query" (raw), and ":body" for a body that is
 * not a form.
 */
public class AdServer {
	private final HttpServer server;
	private final Map<String, Object[]> replies = new HashMap<>();
	private final List<Map<String, String>> requests = new ArrayList<>();
	private boolean log = false;

	/** Video-info stream: type e.g. "video/mp4", quality e.g. "medium". */
	public record Stream(String type, String quality, String url, String sig) {
	}

	/** One action of the action XML, with its buttons. */
	public static final class Action {
		final String actionid, exeStr;
		final int buttonShowTime, buttonStart;
		final boolean autoAction;
		final List<String[]> buttons = new ArrayList<>();

		public Action(String actionid, String exeStr, int buttonShowTime, int buttonStart, boolean autoAction) {
			this.actionid = actionid;
			this.exeStr = exeStr;
			this.buttonShowTime = buttonShowTime;
			this.buttonStart = buttonStart;
			this.autoAction = autoAction;
		}

		public Action button(String img, String exeStr, String bid) {
			buttons.add(new String[] { img, exeStr, bid });
			return this;
		}
	}

	/** Listens on 127.0.0.1:port (0: any free port; 80 needs root). */
	public AdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static AdServer start() throws IOException {
		return new AdServer(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	public void stop() {
		server.stop(0);
	}

	// ---- what to serve

	public synchronized AdServer serve(String path, int status, String contentType, byte[] body) {
		replies.put(path, new Object[] { status, contentType, body });
		return this;
	}

	public AdServer serve(String path, String contentType, String body) {
		return serve(path, 200, contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	/** The settings reply; url alone is OnceAdInit's reply too. */
	public AdServer settings(String path, String bannerUrl) {
		return serve(path, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><URL url=\"" + xml(bannerUrl) + "\"/>");
	}

	public AdServer settings(String path, String bannerUrl, int maxTime, int maxRequestNum, int regetTime) {
		return serve(path, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><URL url=\"" + xml(bannerUrl)
				+ "\" MAX_TIME=\"" + maxTime + "\" MAX_REQUEST_NUM=\"" + maxRequestNum + "\" REGET_TIME=\"" + regetTime + "\"/>");
	}

	public AdServer onceCommand(String path, String command) {
		return serve(path, "text/plain", command);
	}

	public AdServer actionXml(String path, String adid, int playCheckTime, int checkTime, boolean uploadVideoLog, Action... actions) {
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><HodoAD adid=\"" + xml(adid)
				+ "\" play_check_time=\"" + playCheckTime + "\" check_time=\"" + checkTime
				+ "\" isUploadVideoLog=\"" + uploadVideoLog + "\">");
		for (Action a : actions) {
			s.append("<action actionid=\"").append(xml(a.actionid)).append("\" exeStr=\"").append(xml(a.exeStr))
					.append("\" buttonShowTime=\"").append(a.buttonShowTime).append("\" buttonStart=\"").append(a.buttonStart)
					.append("\" auto_action=\"").append(a.autoAction ? 1 : 0).append("\">");
			for (String[] b : a.buttons) {
				s.append("<button img=\"").append(xml(b[0])).append("\" exeStr=\"").append(xml(b[1]))
						.append("\" bid=\"").append(xml(b[2])).append("\"/>");
			}
			s.append("</action>");
		}
		return serve(path, "text/xml", s.append("</HodoAD>").toString());
	}

	/** A banner page: the image, linked to href (e.g. Parameter.cmdUrl + "openAdView|" + landing page). */
	public AdServer banner(String path, String imageUrl, String href) {
		return serve(path, "text/html", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
				+ "<body style=\"margin:0\"><a href=\"" + xml(href) + "\"><img src=\"" + xml(imageUrl)
				+ "\" style=\"width:100%;height:100%\"></a></body></html>");
	}

	public AdServer png(String path, int rgb, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return serve(path, 200, "image/png", out.toByteArray());
	}

	public AdServer videoInfo(String path, Stream... streams) {
		List<String> map = new ArrayList<>();
		for (Stream s : streams) {
			map.add("url=" + enc(s.url()) + "&type=" + enc(s.type()) + "&quality=" + enc(s.quality()) + "&sig=" + enc(s.sig()));
		}
		return serve(path, "application/x-www-form-urlencoded", "status=ok&url_encoded_fmt_stream_map=" + enc(String.join(",", map)));
	}

	/** A push to show; cmd "openURL" (content: the page) or "openAPP"; storeId below 0 unite, 0 test, above store. */
	public AdServer pushNotify(String path, String title, String message, int storeId, String cmd, String content, long reqTime, String bigPicUrl) {
		String action = "{\"cmd\":" + json(cmd) + ",\"content\":" + json(content) + "}";
		return push(path, "\"method\":\"Notify\",\"title\":" + json(title) + ",\"message\":" + json(message)
				+ ",\"store_id\":\"" + storeId + "\",\"action\":" + json(action) + ",\"req_time\":\"" + reqTime
				+ "\",\"big_pic_url\":" + json(bigPicUrl));
	}

	/** "none" or "upload" (next request or upload in reqTime seconds), or "disable". */
	public AdServer pushMethod(String path, String method, long reqTime) {
		return push(path, "\"method\":" + json(method) + ",\"req_time\":\"" + reqTime + "\"");
	}

	public AdServer pushInit(String path, String likrInit) {
		return push(path, "\"method\":\"init\",\"likrInit\":" + json(likrInit));
	}

	public AdServer pushPermit(String path, String isPushPermit) {
		return push(path, "\"method\":\"permit\",\"isPushPermit\":" + json(isPushPermit));
	}

	private AdServer push(String path, String members) {
		return serve(path, "application/json", "{\"like_o2o\":{" + members + "}}");
	}

	// ---- what was sent

	public synchronized List<Map<String, String>> requests(String path) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> r : requests) {
			if (r.get(":path").equals(path)) {
				list.add(r);
			}
		}
		return list;
	}

	/** The first request to path, waiting up to timeoutMs for it; null if none came. */
	public Map<String, String> awaitRequest(String path, long timeoutMs) throws InterruptedException {
		List<Map<String, String>> list = awaitRequests(path, 1, timeoutMs);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The requests to path once there are count of them, or those there are after timeoutMs. */
	public synchronized List<Map<String, String>> awaitRequests(String path, int count, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		List<Map<String, String>> list = requests(path);
		while (list.size() < count && System.currentTimeMillis() < end) {
			wait(Math.max(1, end - System.currentTimeMillis()));
			list = requests(path);
		}
		return list;
	}

	// ---- the server

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> r = new LinkedHashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		r.put(":method", ex.getRequestMethod());
		r.put(":host", String.valueOf(ex.getRequestHeaders().getFirst("Host")));
		r.put(":path", ex.getRequestURI().getPath());
		r.put(":query", query == null ? "" : query);
		parseForm(query, r);
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parseForm(body, r);
		} else if (!body.isEmpty()) {
			r.put(":body", body);
		}
		Object[] reply;
		synchronized (this) {
			requests.add(r);
			reply = replies.get(r.get(":path"));
			notifyAll();
		}
		if (log) {
			System.out.println((reply == null ? "404 " : "200 ") + r);
		}
		if (reply == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] bytes = (byte[]) reply[2];
		String contentType = (String) reply[1];
		ex.getResponseHeaders().set("Content-Type", contentType.matches("text/.*|application/.*") ? contentType + "; charset=utf-8" : contentType);
		ex.sendResponseHeaders((Integer) reply[0], bytes.length == 0 || ex.getRequestMethod().equals("HEAD") ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (!ex.getRequestMethod().equals("HEAD")) {
				out.write(bytes);
			}
		}
	}

	/** Adds the fields of a url-encoded string ("a=1&b=x+y"); a bad escape keeps the raw text. */
	static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			into.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String json(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	/**
	 * java adserver.AdServer PORT [PATH=FILE ...]: serves each file's bytes at its path, logs every
	 * request, and runs until stopped.
	 */
	public static void main(String[] args) throws IOException {
		AdServer s = new AdServer(Integer.parseInt(args[0]));
		s.log = true;
		for (int i = 1; i < args.length; i++) {
			String path = args[i].substring(0, args[i].indexOf('=')), file = args[i].substring(args[i].indexOf('=') + 1);
			String ext = file.substring(file.lastIndexOf('.') + 1);
			String type = Map.of("xml", "text/xml", "html", "text/html", "png", "image/png", "json", "application/json", "mp4", "video/mp4")
					.getOrDefault(ext, "text/plain");
			s.serve(path, 200, type, Files.readAllBytes(Paths.get(file)));
		}
		System.out.println("ad server stand-in on " + s.url("/"));
	}
}
