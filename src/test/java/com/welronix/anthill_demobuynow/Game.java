package com.welronix.anthill_demobuynow;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welronix.ui.Director;
import com.welronix.ui.View;
import com.welronix.util.Point;

/**
 * Starts the game as a user does and touches its game view. The order server is a local server
 * that the JVM's HTTP proxy settings point every request at, for each test.
 */
public abstract class Game {
	static byte[] order = { 1 };
	private static HttpServer server;

	@Before
	public void startOrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, order.length == 0 ? -1 : order.length);
				OutputStream out = exchange.getResponseBody();
				out.write(order);
				out.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopOrderServer() {
		waitForOrder(); // no request may outlive the proxy settings
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		order = new byte[] { 1 };
	}

	/** Starts the activity and runs the clock past the splash and the fade. */
	static ActivityController<AnthillApp> start() {
		ActivityController<AnthillApp> controller = Robolectric.buildActivity(AnthillApp.class).setup();
		waitForOrder();
		idle(3000);
		return controller;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the order request's thread to end, then runs what it posted. */
	static void waitForOrder() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("Ad Order Retrieval Thread")) {
				try {
					t.join(5000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		idle(100);
	}

	/** The order server stops answering; requests still go to its port. */
	static void stopAnswering() {
		server.stop(0);
	}

	static void touch(int action, int x, int y) {
		android.view.View gameView = AnthillApp.getAnthillApp().findViewById(R.id.glview);
		long now = SystemClock.uptimeMillis();
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle(20);
	}

	/** The screen position of the middle of a node. */
	static Point middle(View node) {
		Point origin = node.convertFromScreen(new Point(0, 0));
		return new Point(node.getWidth() / 2 - origin.getX(), node.getHeight() / 2 - origin.getY());
	}

	static void tap(View node) {
		Point p = middle(node);
		touch(MotionEvent.ACTION_DOWN, p.getX(), p.getY());
		touch(MotionEvent.ACTION_UP, p.getX(), p.getY());
	}

	static Anthill anthill() {
		return (Anthill) Director.getCurrentScene();
	}

	/** The child of parent of that type and tag. */
	static <T extends View> T child(View parent, Class<T> type, int tag) {
		for (View v : parent.getChildren())
			if (type.isInstance(v) && v.tag == tag)
				return type.cast(v);
		throw new AssertionError("no " + type.getSimpleName() + " " + tag);
	}

	static SharedPreferences prefs() {
		return AnthillApp.getAnthillApp().getPreferences(Context.MODE_PRIVATE);
	}

	static String alertText() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
