/*
 * Stand-in for the HTTPS side of the app's backend: answers a proxy CONNECT with a certificate it
 * makes for the asked host (signed by its own CA, written to a trust store), then hands the
 * decrypted requests to the plain StubServer port.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class TlsTunnel {
	private static final char[] PASS = "changeit".toCharArray();
	private final int plainPort;
	private final ServerSocket socket;
	private final KeyPair keys;
	private final X509Certificate ca;
	private final Path trustStore;
	private final Map<String, SSLContext> contexts = new ConcurrentHashMap<>();

	TlsTunnel(int plainPort) throws Exception {
		this.plainPort = plainPort;
		// One CA per process: the JVM's default SSL context reads the trust store once, so every
		// server started later in the same process must sign with the same CA.
		trustStore = Paths.get(System.getProperty("java.io.tmpdir"), "stub-server-ca-" + ProcessHandle.current().pid() + ".p12");
		KeyStore ts = KeyStore.getInstance("PKCS12");
		if (Files.exists(trustStore)) {
			try (InputStream in = Files.newInputStream(trustStore)) {
				ts.load(in, PASS);
			}
			ca = (X509Certificate) ts.getCertificate("stub-ca");
			keys = new KeyPair(ca.getPublicKey(), (PrivateKey) ts.getKey("stub-key", PASS));
		} else {
			KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
			g.initialize(256);
			keys = g.generateKeyPair();
			ca = cert("Stub Server CA", null, keys.getPrivate());
			ts.load(null, null);
			ts.setCertificateEntry("stub-ca", ca);
			ts.setKeyEntry("stub-key", keys.getPrivate(), PASS, new Certificate[] {ca});
			trustStore.toFile().deleteOnExit();
			try (OutputStream o = Files.newOutputStream(trustStore)) {
				ts.store(o, PASS);
			}
		}
		socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			while (!socket.isClosed()) {
				try {
					Socket s = socket.accept();
					daemon(() -> tunnel(s));
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	int port() {
		return socket.getLocalPort();
	}

	/** PKCS12 store (password "changeit") holding the CA, for javax.net.ssl.trustStore. */
	Path trustStore() {
		return trustStore;
	}

	void close() throws IOException {
		socket.close();
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "stub-server-tls");
		t.setDaemon(true);
		t.start();
	}

	private void tunnel(Socket client) {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) return;
				head.write(b);
			}
			String[] line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0].split(" ");
			if (line.length < 2 || !"CONNECT".equalsIgnoreCase(line[0])) {
				c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				return;
			}
			String host = line[1].replaceAll(":\\d+$", "");
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			c.getOutputStream().flush();
			SSLSocket tls = (SSLSocket) contexts.computeIfAbsent(host, this::context).getSocketFactory().createSocket(c, host, c.getPort(), true);
			tls.setUseClientMode(false);
			tls.startHandshake();
			try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort)) {
				daemon(() -> pipe(tls, plain));
				pipe(plain, tls);
			}
		} catch (Exception e) {
			// the client went away
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (Exception e) {
			// either side closed
		}
	}

	private SSLContext context(String host) {
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(null, null);
			ks.setKeyEntry("host", keys.getPrivate(), PASS, new Certificate[] {cert(host, host, keys.getPrivate()), ca});
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, PASS);
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A DER-built X.509 v3 certificate: the CA when dnsName is null, else a leaf for dnsName signed by the CA. */
	private X509Certificate cert(String cn, String dnsName, PrivateKey signer) throws Exception {
		byte[] alg = seq(oid("1.2.840.10045.4.3.2"));
		byte[] ext = dnsName == null
				? seq(oid("2.5.29.19"), der(0x01, new byte[] {-1}), der(0x04, seq(der(0x01, new byte[] {-1}))))
				: seq(oid("2.5.29.17"), der(0x04, seq(der(0x82, dnsName.getBytes(StandardCharsets.US_ASCII)))));
		long now = System.currentTimeMillis();
		byte[] tbs = seq(der(0xA0, der(0x02, new byte[] {2})), der(0x02, BigInteger.valueOf(now).toByteArray()), alg,
				name("Stub Server CA"), seq(time(now - 86400000L), time(now + 3650L * 86400000L)), name(cn),
				keys.getPublic().getEncoded(), der(0xA3, seq(ext)));
		Signature s = Signature.getInstance("SHA256withECDSA");
		s.initSign(signer);
		s.update(tbs);
		byte[] sig = s.sign();
		byte[] bits = new byte[sig.length + 1];
		System.arraycopy(sig, 0, bits, 1, sig.length);
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
				new java.io.ByteArrayInputStream(seq(tbs, alg, der(0x03, bits))));
	}

	private static byte[] name(String cn) {
		return seq(der(0x31, seq(oid("2.5.4.3"), der(0x0C, cn.getBytes(StandardCharsets.UTF_8)))));
	}

	private static byte[] time(long ms) {
		SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return der(0x17, f.format(new Date(ms)).getBytes(StandardCharsets.US_ASCII));
	}

	private static byte[] oid(String dotted) {
		String[] p = dotted.split("\\.");
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(Integer.parseInt(p[0]) * 40 + Integer.parseInt(p[1]));
		for (int i = 2; i < p.length; i++) {
			long v = Long.parseLong(p[i]);
			int n = 0;
			for (long t = v; t > 0x7F; t >>= 7) n++;
			for (int k = n; k >= 0; k--) o.write((int) ((v >> (7 * k)) & 0x7F) | (k > 0 ? 0x80 : 0));
		}
		return der(0x06, o.toByteArray());
	}

	private static byte[] seq(byte[]... parts) {
		return der(0x30, parts);
	}

	private static byte[] der(int tag, byte[]... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] p : parts) body.writeBytes(p);
		int len = body.size();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(tag);
		if (len < 128) o.write(len);
		else {
			byte[] l = BigInteger.valueOf(len).toByteArray();
			int off = l[0] == 0 ? 1 : 0;
			o.write(0x80 | (l.length - off));
			o.write(l, off, l.length - off);
		}
		o.writeBytes(body.toByteArray());
		return o.toByteArray();
	}
}
