package audio.myapp.player.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiLanguageTest {
	private final Set<String> exitTexts = new HashSet<String>();

	@Test
	public void eachLoadFillsItsOwnLanguageAndReplacesTheLastOne() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		MultiLanguage ml = new MultiLanguage();
		ml.GetTrandinationalChineseString(res);
		check(ml, res, R.string.string_exit_app, R.string.menu_ok, R.string.actionbar_tab1);
		ml.GetJapenString(res);
		check(ml, res, R.string.jp_string_exit_app, R.string.jp_menu_ok, R.string.jp_actionbar_tab1);
		ml.GetEnglishString(res);
		check(ml, res, R.string.e_string_exit_app, R.string.e_menu_ok, R.string.e_actionbar_tab1);
		ml.GetSimpleChineseString(res);
		check(ml, res, R.string.ts_string_exit_app, R.string.ts_menu_ok, R.string.ts_actionbar_tab1);
		ml.GetSpanishString(res);
		check(ml, res, R.string.sp_string_exit_app, R.string.sp_menu_ok, R.string.sp_actionbar_tab1);
		// five different texts: each load really replaced the one before
		assertEquals(5, exitTexts.size());
	}

	@Test
	public void englishLoadLeavesAppNameAsItWas() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		MultiLanguage ml = new MultiLanguage();
		ml.GetEnglishString(res);
		assertNull(ml.app_name);
		ml.GetSpanishString(res);
		ml.GetEnglishString(res);
		assertEquals(res.getString(R.string.app_name), ml.app_name);
	}

	private void check(MultiLanguage ml, Resources res, int exitApp, int ok, int tab1) {
		assertEquals(res.getString(exitApp), ml.string_exit_app);
		assertEquals(res.getString(ok), ml.menu_ok);
		assertEquals(res.getString(tab1), ml.actionbar_tab1);
		// the language names are shared by every set
		assertEquals(res.getString(R.string.lang_JP), ml.lang_JP);
		exitTexts.add(ml.string_exit_app);
	}
}
