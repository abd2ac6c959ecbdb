package com.sms.goldsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1-3: the main menu, leaving it, and About. */
@RunWith(RobolectricTestRunner.class)
public class GoldsmsActivityTest {

	/** Opens the screen that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void eachButtonAndMenuItemOpensItsScreen() throws Exception {
		GoldsmsActivity main = Robolectric.buildActivity(GoldsmsActivity.class).setup().get();
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
				R.id.button6, R.id.button7, R.id.button8 };
		Class<?>[] screens = { JDisplay.class, LDisplay.class, PADisplay.class, PDisplay.class,
				ADisplay.class, MDisplay.class, OptionsActivity.class, CommentActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertNotNull(open(next));
		}
		shadowOf(main).clickMenuItem(R.id.Abou);
		assertEquals(AboutActivity.class.getName(),
				open(shadowOf(main).getNextStartedActivity()).getClass().getName());
		shadowOf(main).clickMenuItem(R.id.News);
		assertEquals(NDisplay.class.getName(),
				open(shadowOf(main).getNextStartedActivity()).getClass().getName());
	}

	static class ExitTrapped extends SecurityException {
		final int status;

		ExitTrapped(int status) {
			this.status = status;
		}
	}

	@Test
	public void backAsksAndOnlyTheYesButtonEndsTheProcess() {
		GoldsmsActivity main = Robolectric.buildActivity(GoldsmsActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitTrapped(status);
			}
		});
		Integer status = null;
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (RuntimeException e) {
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof ExitTrapped) {
					status = ((ExitTrapped) t).status;
				}
			}
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(Integer.valueOf(0), status);
	}

	@Test
	public void aboutShowsItsLabelsReshapedAndSendSmsDoesNothing() throws Exception {
		GoldsmsActivity main = Robolectric.buildActivity(GoldsmsActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.Abou);
		Activity about = open(shadowOf(main).getNextStartedActivity());
		TextView version = (TextView) about.findViewById(R.id.ver_content);
		TextView writer = (TextView) about.findViewById(R.id.writer_content);
		assertEquals(PersianReshape.reshape(about.getString(R.string.ver_text)),
				version.getText().toString());
		assertEquals(PersianReshape.reshape(about.getString(R.string.writer_text)),
				writer.getText().toString());
		assertNotNull(version.getTypeface());

		assertTrue(shadowOf(about).clickMenuItem(R.id.SendSms));
		assertNull(shadowOf(about).getNextStartedActivity());
	}
}
