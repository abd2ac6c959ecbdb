package com.sms.goldsms;

import static com.sms.goldsms.DisplayTest.LISTS;
import static com.sms.goldsms.DisplayTest.insert;
import static com.sms.goldsms.DisplayTest.openList;
import static com.sms.goldsms.DisplayTest.rowText;
import static com.sms.goldsms.GoldsmsActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: updating each category, and sending a comment, against stubs/ContentServer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/** Each server script, its update screen and its table, in the order of DisplayTest.LISTS. */
	static final String[][] SCRIPTS = { { "joke", "JokeActivity" }, { "love", "LoveActivity" },
			{ "panapa", "PanapaActivity" }, { "pand", "PandActivity" }, { "aya", "AyaActivity" },
			{ "monasebat", "MonasebatActivity" }, { "news", "NewsActivity" } };

	Process server;
	Path folder;

	/** Starts stubs/ContentServer on port 80 over a folder of two rows a table. */
	void startServer() throws Exception {
		folder = Files.createTempDirectory("content");
		for (String[] script : SCRIPTS) {
			Files.writeString(folder.resolve(script[0] + ".tsv"), "1\tنو " + script[0]
					+ "\tمتن نو\n2\tدوم " + script[0] + "\tمتن دوم\n");
		}
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/ContentServer.java", folder.toString()).redirectErrorStream(true)
				.redirectOutput(folder.resolve("server.log").toFile()).start();
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
	}

	@After
	public void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
	}

	/** Waits for the intent that a screen's background thread starts. */
	static Intent nextStarted(Activity from) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing was started");
	}

	/** Lets the UI thread run what a screen's own thread hands it, until the screen closes. */
	static Activity closed(Activity screen) throws InterruptedException {
		for (int i = 0; i < 1000 && !screen.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(screen.isFinishing());
		return screen;
	}

	static long rows(String table) {
		return DatabaseUtils.queryNumEntries(
				new GDataBase(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
	}

	@Test
	public void eachListUpdatesFromItsMenuReplacingRowsOfTheSameNumber() throws Exception {
		startServer();
		GoldsmsActivity main = Robolectric.buildActivity(GoldsmsActivity.class).setup().get();
		for (int i = 0; i < LISTS.length; i++) {
			int button = (Integer) LISTS[i][0];
			insert((String) LISTS[i][1], (String) LISTS[i][2], 1, "کهنه", "متن کهنه");
			ListView list = openList(main, button);
			Activity screen = (Activity) list.getContext();
			assertTrue(shadowOf(screen).clickMenuItem(R.id.ServiceStart));
			assertTrue(screen.isFinishing());
			Intent update = nextStarted(screen);
			assertEquals("com.sms.goldsms." + SCRIPTS[i][1], update.getComponent().getClassName());
			closed(open(update));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("به روز رسانی"));

			list = openList(main, button);
			assertEquals(2, list.getCount());
			assertEquals(PersianReshape.reshape("دوم " + SCRIPTS[i][0]), rowText(list, 0));
			assertEquals(PersianReshape.reshape("نو " + SCRIPTS[i][0]), rowText(list, 1));
		}
	}

	@Test
	public void eachOptionsButtonUpdatesItsTableUnderAProgressDialog() throws Exception {
		startServer();
		Activity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
		int[] buttons = { R.id.Button015, R.id.Button016, R.id.Button013, R.id.Button014,
				R.id.Button012, R.id.Button011 };
		for (int i = 0; i < buttons.length; i++) {
			options.findViewById(buttons[i]).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			Intent update = nextStarted(options);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(progress.isShowing());
			assertEquals("com.sms.goldsms." + SCRIPTS[i][1], update.getComponent().getClassName());
			closed(open(update));
			assertEquals(2, rows((String) LISTS[i][1]));
		}
	}

	@Test
	public void withNoServerEachUpdateSaysThereIsNoConnectionAndCloses() throws Exception {
		for (String[] script : SCRIPTS) {
			Intent update = new Intent().setClassName("com.sms.goldsms",
					"com.sms.goldsms." + script[1]);
			closed(open(update));
			assertEquals("اتصال برقرار نیست", ShadowToast.getTextOfLatestToast());
		}
	}

	static Activity fillComment(String text) throws Exception {
		GoldsmsActivity main = Robolectric.buildActivity(GoldsmsActivity.class).setup().get();
		main.findViewById(R.id.button8).performClick();
		Activity comment = open(shadowOf(main).getNextStartedActivity());
		((EditText) comment.findViewById(R.id.editText1)).setText("09120000000");
		((EditText) comment.findViewById(R.id.editText2)).setText("مریم");
		((EditText) comment.findViewById(R.id.editText3)).setText("maryam@example.com");
		((EditText) comment.findViewById(R.id.editText4)).setText(text);
		comment.findViewById(R.id.button1).performClick();
		return comment;
	}

	@Test
	public void aCommentIsStoredAndAnEmptyOneRefusedAndTheFormClosesEitherWay() throws Exception {
		startServer();
		closed(fillComment("برنامه خوبیه"));
		assertEquals("ارسال با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
		File comments = folder.resolve("comments.tsv").toFile();
		assertEquals("09120000000\tmaryam@example.com\tمریم\tبرنامه خوبیه\n",
				new String(Files.readAllBytes(comments.toPath()), StandardCharsets.UTF_8));

		closed(fillComment(""));
		assertEquals("ارسال نا موفق", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Files.readAllLines(comments.toPath()).size());
	}

	@Test
	public void aSlowServerLeavesEachScreenFreeAndAnEmptyReplyIsAFailedUpdate() throws Exception {
		CountDownLatch answer = new CountDownLatch(1);
		HttpServer slow = HttpServer.create(new InetSocketAddress(80), 0);
		slow.createContext("/", exchange -> {
			try {
				answer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			boolean comment = exchange.getRequestURI().getPath().equals("/andcomment.php");
			exchange.sendResponseHeaders(200, comment ? 1 : -1);
			exchange.getResponseBody().write(comment ? "3".getBytes() : new byte[0]);
			exchange.close();
		});
		slow.start();
		try {
			List<Activity> screens = new ArrayList<>();
			for (String[] script : SCRIPTS) {
				screens.add(open(new Intent().setClassName("com.sms.goldsms",
						"com.sms.goldsms." + script[1])));
			}
			screens.add(fillComment("سلام"));
			for (Activity screen : screens) {
				assertFalse(screen.isFinishing());
			}
			answer.countDown();
			for (Activity screen : screens) {
				closed(screen);
			}
			assertTrue(ShadowToast.showedToast("به روز رسانی انجام نشد"));
			assertFalse(ShadowToast.showedToast("اتصال برقرار نیست"));
			assertTrue(ShadowToast.showedToast("ارسال با موفقیت انجام شد"));
		} finally {
			slow.stop(0);
		}
	}
}
