/*
 * Stand-in for the shop's web server, which cannot be had here. Plain Java (com.sun.net.httpserver) on 127.0.0.1 at a
 * free port; every answer is computed from the request and the stand-in's own data (stubs/server/shop-data.txt, its
 * format is described in that file). The app reaches it through the setting prefs_server_url = url().
 *   rss_news.php?language=xx                             products feed
 *   rss_news.php?CatRss=1&language=xx                    providers feed (providers of the list "main")
 *   rss_news.php?CatExtRss=1&CountryLang=CC&language=xx  the country's info and its providers of the list "ext"
 *   rss_news.php?CatExtEdit=1&CHECKER=..&NAME=..&...     provider upload (CriditActivity.Send_Preferences), kept as "ext"
 *   images/NAME                                          a plain one-colour PNG for each image that the data names
 *   logoff.php                                           log-off page
 *   .../download.php?order=N                             the order's PDF, file name "<PIN>____ <customer> X <tariff> - <value>.pdf"
 *   balance.php  (phonenumber, username, password, providerid)  {"balance":..,"resultCode":..,"message":..}
 * Feeds are Latin-1 in the item/tag shape that MySQLiteHelper.onCreate and onmCreate cut apart; any answer is gzip
 * when the request accepts it.
 */
package com.mobile.charge.aufladekarten24.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class ShopServer {

	/** The data file, relative to the project root (Maven's working directory). */
	public static final String DATA_FILE = "stubs/server/shop-data.txt";

	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private volatile String data;
	private HttpServer server;

	public ShopServer() throws IOException {
		this(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
	}

	public ShopServer(String data) {
		this.data = data;
	}

	public ShopServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The base address, e.g. "http://127.0.0.1:PORT/": the value for the setting prefs_server_url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The data in the data file's format, with uploaded providers appended; setData replaces it (a changed feed). */
	public String getData() {
		return data;
	}

	public synchronized void setData(String data) {
		this.data = data;
	}

	/** Every request served, as "METHOD /path?query", followed by " body" when the body is not empty. */
	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	private void handle(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		URI uri = ex.getRequestURI();
		requests.add(ex.getRequestMethod() + " " + uri + (body.isEmpty() ? "" : " " + body));
		Map<String, String> p = params(uri.getRawQuery() == null ? "" : uri.getRawQuery());
		p.putAll(params(body));
		String path = uri.getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		List<String[]> rows = rows(data);
		if (name.equals("rss_news.php") && p.containsKey("CatExtEdit")) {
			send(ex, 200, "text/plain", upload(p, rows).getBytes(StandardCharsets.ISO_8859_1));
		} else if (name.equals("rss_news.php")) {
			send(ex, 200, "text/xml; charset=ISO-8859-1", feed(p, rows).getBytes(StandardCharsets.ISO_8859_1));
		} else if (path.equals("/images/" + name) && (find(rows, "provider", 4, name) != null || find(rows, "product", 6, name) != null)) {
			send(ex, 200, "image/png", png(name));
		} else if (name.equals("logoff.php")) {
			send(ex, 200, "text/html; charset=ISO-8859-1", "<html><body>Sie wurden abgemeldet.</body></html>".getBytes(StandardCharsets.ISO_8859_1));
		} else if (name.equals("download.php") && find(rows, "order", 1, p.get("order")) != null) {
			String[] order = find(rows, "order", 1, p.get("order"));
			String[] product = find(rows, "product", 1, order[2]);
			String file = (order[3].isEmpty() ? "" : order[3] + "____ ") + order[4] + " X " + product[3] + " - " + product[4] + ".pdf";
			ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file + "\"");
			send(ex, 200, "application/pdf", pdf("Bestellung " + order[1] + ": " + product[3] + " " + product[4] + (order[3].isEmpty() ? "" : ", PIN " + order[3])));
		} else if (name.equals("balance.php")) {
			String[] account = null;
			for (String[] r : rows) {
				if (r[0].equals("account") && r[1].equals(p.get("phonenumber")) && r[2].equals(p.get("username"))
						&& r[3].equals(p.get("password")) && r[4].equals(p.get("providerid"))) account = r;
			}
			String json = account == null ? "{\"balance\":0,\"resultCode\":1,\"message\":\"Konto unbekannt\"}"
					: "{\"balance\":" + account[5] + ",\"resultCode\":0,\"message\":\"OK\"}";
			send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain", "Nicht gefunden".getBytes(StandardCharsets.ISO_8859_1));
		}
	}

	private String feed(Map<String, String> p, List<String[]> rows) {
		boolean de = p.getOrDefault("language", "de").equals("de");
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<rss version=\"2.0\"><channel><title>Aufladekarten</title>\n");
		for (String[] r : rows) {
			if (p.containsKey("CatExtRss")) {
				String country = p.getOrDefault("CountryLang", "");
				if (r[0].equals("country") && r[1].equalsIgnoreCase(country)) {
					sb.append("<iteminfo><countryname>").append(r[2]).append("</countryname><countryprefix>").append(r[3])
							.append("</countryprefix><countryoutprefix>").append(r[4]).append("</countryoutprefix><countrycurrency>").append(r[5])
							.append("</countrycurrency><countrymobileprefix>").append(r[6]).append("</countrymobileprefix><countryisoid>").append(r[1])
							.append("</countryisoid></iteminfo>\n");
				}
				if (r[0].equals("provider") && r[8].equals("ext") && r[2].equalsIgnoreCase(country)) provider(sb, r, de);
			} else if (p.containsKey("CatRss")) {
				if (r[0].equals("provider") && r[8].equals("main")) provider(sb, r, de);
			} else if (r[0].equals("product")) {
				String[] provider = find(rows, "provider", 1, r[2]);
				String title = r[3] + " " + r[4] + (de ? " Aufladecode" : " Recharge code");
				sb.append("<item><title>").append(title).append("</title><description>").append(title).append("</description><photo>")
						.append(image(r[6])).append("</photo><productid>").append(r[1]).append("</productid><productpreis>").append(r[5])
						.append("</productpreis><categoryid>").append(r[2]).append("</categoryid><categoryname>").append(provider[3])
						.append("</categoryname><categoryimage>").append(image(provider[4])).append("</categoryimage></item>\n");
			}
		}
		return sb.append("</channel></rss>\n").toString();
	}

	private void provider(StringBuilder sb, String[] r, boolean de) {
		String[] options = r[9].isEmpty() ? new String[0] : r[9].split(";");
		sb.append("<item><title>").append(r[3]).append(de ? " Prepaid Guthaben aufladen" : " Prepaid Credit Recharge").append("</title><photo>")
				.append(image(r[4])).append("</photo><category>").append(r[1]).append("</category><description>").append(r[3])
				.append(de ? " Guthaben aufladen" : " credit recharge").append("</description><valueschecker>").append(r[5])
				.append("</valueschecker><valuescharger>").append(r[6]).append("</valuescharger>\n");
		for (int i = 1; i <= 15; i++) {
			String[] option = (i <= options.length ? options[i - 1] : "").split("=", 2);
			sb.append("<option").append(i).append("_name>").append(option[0]).append("</option").append(i).append("_name><option").append(i)
					.append("_code>").append(option.length > 1 ? option[1] : "").append("</option").append(i).append("_code>");
		}
		sb.append("\n<country_iso>").append(r[2]).append("</country_iso><currency>").append(r[7]).append("</currency></item>\n");
	}

	/** Keeps the uploaded provider codes as a new provider of the list "ext" of its country. */
	private synchronized String upload(Map<String, String> p, List<String[]> rows) {
		int id = 0;
		for (String[] r : rows) {
			if (r[0].equals("provider")) id = Math.max(id, Integer.parseInt(r[1]) + 1);
		}
		StringBuilder options = new StringBuilder();
		for (int i = 1; i <= 15; i++) {
			options.append(i > 1 ? ";" : "").append(p.getOrDefault("OPTION" + i + "_NAME", "")).append("=").append(p.getOrDefault("OPTION" + i + "_CODE", ""));
		}
		String[] f = { "provider", "" + id, p.get("COUNTRY_ISO"), p.get("NAME"), p.get("IMAGE"), p.get("CHECKER"), p.get("CHARGER"), p.get("CURRENCY"), "ext", options.toString() };
		StringBuilder line = new StringBuilder(data.endsWith("\n") ? "" : "\n");
		for (int i = 0; i < f.length; i++) {
			line.append(i > 0 ? "|" : "").append(String.valueOf(f[i]).replace("mStern", "*").replace("mRaute", "#").replaceAll("[|\r\n]", " "));
		}
		data = data + line + "\n";
		return "OK " + id;
	}

	private String image(String name) {
		return name.contains("://") ? name : url() + "images/" + name;
	}

	private static List<String[]> rows(String data) {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : data.split("\r?\n")) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|", -1));
		}
		return rows;
	}

	private static String[] find(List<String[]> rows, String kind, int field, String value) {
		for (String[] r : rows) {
			if (r[0].equals(kind) && r[field].equals(value)) return r;
		}
		return null;
	}

	private static Map<String, String> params(String query) throws UnsupportedEncodingException {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (!pair.isEmpty()) p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return p;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write(out);
			}
			out = zipped.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 256f, 0.7f, 0.8f);
		for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** A one-page PDF that shows the text. */
	private static byte[] pdf(String text) {
		String stream = "BT /F1 12 Tf 40 800 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
