/*
 * Runs the shared Network instance synchronously on the test thread against StubWeb and records
 * every listener callback into one string. Each test can therefore compare the whole outcome of a
 * request at once. The cases cover a body, an HTTP error, a bad URL, a UTF-8 body that takes
 * several reads, the GET method, and the version answer's JSON.
 */
package com.selrilia.smartplaza.Network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.selrilia.smartplaza.Network.Packet.ResponseVersionCheck;
import com.selrilia.smartplaza.customer.StubWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	private final StringBuilder events = new StringBuilder();

	private String request(String url) {
		// getInstance returns one object, so settings such as the request method carry over
		// between requests and between tests.
		Network network = Network.getInstance();
		network.setNetwork(url, "q=1", new Network.NetworkListener() {
			public void ErrorURLConnectorNull() { events.append("null"); }
			public void ExceptionTimeOut() { events.append("timeout"); }
			public void ExceptionIO() { events.append("io"); }
			public void ExceptionMalformURL() { events.append("malformed"); }
			public void ErrorHttpResult(int code) { events.append("http ").append(code); }
			public void HttpResult(String result) { events.append("ok ").append(result); }
		});
		// run() is called directly rather than on a thread, so every callback has fired before it
		// returns.
		network.run();
		return events.toString();
	}

	@Test
	public void requestGivesTheBodyAnErrorStatusOrAMalformedUrl() throws Exception {
		StubWeb.serve("m.company.example/api/notice.jsp", "공지 notice");
		assertEquals("ok 공지 notice", request("http://m.company.example/api/notice.jsp"));
		// events keeps appending across calls, so it is cleared before each new request.
		events.setLength(0);
		// An unserved path on the stub host answers 404.
		assertEquals("http 404", request("http://m.company.example/api/missing.jsp"));
		events.setLength(0);
		assertEquals("malformed", request("no url at all"));

		// 3 bytes a character, so characters straddle the 8 KB reads
		String longNotice = "공지".repeat(2000);
		StubWeb.serve("m.company.example/api/long.jsp", longNotice);
		events.setLength(0);
		assertEquals("ok " + longNotice, request("http://m.company.example/api/long.jsp"));
	}

	@Test
	public void aGetRequestIsSentAsGet() throws Exception {
		String url = StubWeb.local(exchange -> {
			byte[] method = exchange.getRequestMethod().getBytes();
			exchange.sendResponseHeaders(200, method.length);
			exchange.getResponseBody().write(method);
			exchange.close();
		});
		Network.getInstance().setRequestMethod(Network.REQ_METHOD_GET);
		try {
			assertEquals("ok GET", request(url));
		} finally {
			// Puts POST back on the shared instance even if the assertion fails.
			Network.getInstance().setRequestMethod(Network.REQ_METHOD_POST);
		}
	}

	@Test
	public void versionAnswerPrintsItsFields() {
		// Gson fills the field from the JSON key new_ver.
		ResponseVersionCheck answer = new Gson().fromJson("{\"new_ver\":\"1.0.4\"}", ResponseVersionCheck.class);
		assertEquals("ResponseVersionCheck [ new_ver=1.0.4 ]", answer.toString());
	}
}
