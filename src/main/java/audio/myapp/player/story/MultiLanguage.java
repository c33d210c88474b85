/*
 * Keeps the app's on-screen text as plain String fields and fills them from Android string
 * resources for one language at a time. The constructor loads nothing, so the fields stay null
 * until one of the five loader methods is called with a Resources object. Each loader reads one
 * key set, either unprefixed or with a jp_, e_, ts_ or sp_ prefix, and overwrites the fields in
 * place. The last loader called therefore decides the text of every field it assigns. The
 * language-name fields read the same unprefixed keys whichever loader runs.
 */
package audio.myapp.player.story;

import android.content.res.Resources;

/**
 * The fields are package-private and there are no getters, so only code in
 * audio.myapp.player.story can read them. One instance can be switched between languages by
 * calling another loader on it. Nothing is cleared first, so a field the new loader skips keeps
 * its old text.
 */
public class MultiLanguage {
	/**
	 * Four loaders set this from the unprefixed app_name key; GetEnglishString never assigns it.
	 * Example: after GetJapenString and then GetEnglishString, it still holds the app_name text
	 * from the first call. If GetEnglishString is the first loader used, it stays null.
	 */
	String app_name;
	String hello_world;
	String action_settings;
	/**
	 * Every loader fills the caption and the four tab labels as one block at its start. For
	 * example, GetSpanishString reads sp_actionbar_tab3 into actionbar_tab3, and
	 * GetTrandinationalChineseString reads actionbar_tab3 into the same field.
	 */
	String actionbar_caption;
	String actionbar_tab1;
	String actionbar_tab2;
	String actionbar_tab3;
	String actionbar_tab4;
	
	/**
	 * All five loaders assign these eight search and exit texts in the same sequence. A field
	 * added anywhere in this class needs a getString line in each of the five loaders. A field one
	 * loader misses stays null, or keeps the previous language's text after a switch.
	 */
	String action_searching;
	String search_hint;
	String string_wait;
	String enter_nothing;
	String string_search_play;
	String string_search_download;
	String string_search_exit;
	String string_exit_app;
	
	/**
	 * Every loader reads these right after the exit texts, from read_error, read_music and
	 * menu_redownload with the loader's prefix in front.
	 */
	String read_error;
	String read_music;
	String menu_redownload;

	/**
	 * song_repeat_on/off and song_suffle_on/off come in on/off pairs, and every loader assigns all
	 * four. Both texts of each pair are therefore present whichever language was loaded last.
	 */
	String menu_play;
	String menu_delete;
	String menu_play_all;
	String menu_play_choice;
	String menu_create_book;
	String menu_delete_book;
	String song_repeat_on;
	String song_repeat_off;
	String song_suffle_on;
	String song_suffle_off;
	String enter_book_name;
	String menu_title_option;
	String menu_language;
	String menu_quit;
	String menu_download;
	
	/**
	 * Loaded last in each menu block, right after menu_ok, from the string_delete_all key with the
	 * loader's prefix.
	 */
	String string_delete_all;
	// context menu
	
	String menu_ok;
	
	
	// xlist view
	String xlistview_normal;
	/**
	 * Every loader fills xlistview_normal and xlistview_ready together, each from the key of the
	 * same name. The key is prefixed in every loader except GetTrandinationalChineseString.
	 */
	String xlistview_ready;
	
	
	
	// drawer list
	
	String string_folder;
	/**
	 * string_folder through string_market are eleven drawer labels, filled in declaration order.
	 * The resource keys keep the field spellings exactly (string_alums, string_Freedback), so
	 * searching for a field name also finds its key in every language set.
	 */
	String string_singer;
	String string_alums;
	String string_personal;
	String string_options;
	String string_Share;
	String string_Freedback;
	String string_fivestar;
	String string_otherapp;
	String string_update;
	String string_market;
	
	
	// top menu item
	String string_top_menu1;
	/**
	 * Every loader fills string_top_menu1 to string_top_menu24 from keys with the same trailing
	 * number; for example, GetJapenString reads jp_string_top_menu24 into string_top_menu24. A
	 * label moved to a new number must move in all five key sets, or the loaders put it into
	 * different fields.
	 */
	String string_top_menu2;
	String string_top_menu3;
	String string_top_menu4;
	String string_top_menu5;
	String string_top_menu6;
	String string_top_menu7;
	String string_top_menu8;
	String string_top_menu9;
	String string_top_menu10;
	String string_top_menu11;
	String string_top_menu12;
	String string_top_menu13;
	String string_top_menu14;
	String string_top_menu15;
	String string_top_menu16;
	String string_top_menu17;
	String string_top_menu18;
	String string_top_menu19;
	String string_top_menu20;
	String string_top_menu21;
	String string_top_menu22;
	String string_top_menu23;
	String string_top_menu24;
	
	/**
	 * Four labels loaded after the top menu, each from the key with the field's name and the
	 * loader's prefix.
	 */
	String string_ringtone;
	String string_chapter;
	String string_bible;
	String string_biblesong;
	
	/**
	 * string_clipboard and string_market1 take the loader's prefix; string_lang1 and string_lang2
	 * below do not.
	 */
	String string_clipboard;
	String string_market1;
	/**
	 * All five loaders read string_lang1 and string_lang2 from the unprefixed string_lang1 and
	 * string_lang2 IDs. Changing the loader therefore does not change which resource they come
	 * from. string_tab1 follows the normal rule and takes the loader's prefix.
	 */
	String string_lang1;
	String string_lang2;
	String string_tab1;
	
	/**
	 * The three favorite labels are loaded just before the language names, with the loader's
	 * prefix; for example, GetSimpleChineseString reads ts_string_removefavorite.
	 */
	String string_addfavorite;
	String string_favorite;
	String string_removefavorite;
	
	/**
	 * Every loader reads the five language names from lang_TC, lang_SC, lang_english, lang_JP and
	 * lang_SP with no prefix. Each name therefore comes from the same resource whichever language
	 * is active.
	 */
	String lang_TC;
	String lang_SC;
	String lang_english;
	String lang_JP;
	String lang_SP;
	
	/**
	 * Empty and package-private: it takes no Resources and reads nothing. A loader has to run
	 * before any field is used, otherwise the fields hold null.
	 */
	MultiLanguage()
	{
	}
	
	/**
	 * Reads the unprefixed key set, whose names match the field names one to one. Each ID comes
	 * from R.string, so a key that doesn't exist stops compilation. Resources.getString throws
	 * Resources.NotFoundException if the resource can't be found at run time.
	 */
	void GetTrandinationalChineseString(Resources res)
	{
		// This loader reads only unprefixed keys. After it runs, app_name, string_lang1,
		// string_lang2 and the lang_ fields come from the same resources as they would after any
		// other loader. The one exception is GetEnglishString, which leaves app_name alone.
		app_name = res.getString(R.string.app_name);
		actionbar_caption = res.getString(R.string.actionbar_caption);
		actionbar_tab1 = res.getString(R.string.actionbar_tab1);
		actionbar_tab2 = res.getString(R.string.actionbar_tab2);
		actionbar_tab3 = res.getString(R.string.actionbar_tab3);
		actionbar_tab4 = res.getString(R.string.actionbar_tab4);
		action_searching = res.getString(R.string.action_searching);
		string_wait = res.getString(R.string.string_wait);
		search_hint = res.getString(R.string.search_hint);
		enter_nothing = res.getString(R.string.enter_nothing);
		string_search_play = res.getString(R.string.string_search_play);
		string_search_download = res.getString(R.string.string_search_download);
		string_search_exit = res.getString(R.string.string_search_exit);
		string_exit_app = res.getString(R.string.string_exit_app);
		
		read_error = res.getString(R.string.read_error);
		read_music = res.getString(R.string.read_music);
		menu_redownload = res.getString(R.string.menu_redownload);
		
		menu_play = res.getString(R.string.menu_play);
		menu_delete = res.getString(R.string.menu_delete);
		menu_play_all = res.getString(R.string.menu_play_all);
		menu_play_choice = res.getString(R.string.menu_play_choice);
		menu_create_book = res.getString(R.string.menu_create_book);
		menu_delete_book = res.getString(R.string.menu_delete_book);
		
		song_repeat_on = res.getString(R.string.song_repeat_on);
		song_repeat_off = res.getString(R.string.song_repeat_off);
		song_suffle_on = res.getString(R.string.song_suffle_on);
		song_suffle_off = res.getString(R.string.song_suffle_off);
		enter_book_name = res.getString(R.string.enter_book_name);
		menu_title_option = res.getString(R.string.menu_title_option);
		menu_language = res.getString(R.string.menu_language);
		menu_quit = res.getString(R.string.menu_quit);
		menu_play = res.getString(R.string.menu_play);
		menu_download = res.getString(R.string.menu_download);	
		menu_ok = res.getString(R.string.menu_ok);	
		string_delete_all = res.getString(R.string.string_delete_all);
		
		xlistview_normal = res.getString(R.string.xlistview_normal);
		xlistview_ready = res.getString(R.string.xlistview_ready);
		
		
		// drawer list
		
		string_folder = res.getString(R.string.string_folder);
		string_singer = res.getString(R.string.string_singer);
		string_alums = res.getString(R.string.string_alums);
		string_personal = res.getString(R.string.string_personal);
		string_options = res.getString(R.string.string_options);
		string_Share = res.getString(R.string.string_Share);
		string_Freedback = res.getString(R.string.string_Freedback);
		string_fivestar = res.getString(R.string.string_fivestar);
		string_otherapp = res.getString(R.string.string_otherapp);
		string_update = res.getString(R.string.string_update);
		string_market = res.getString(R.string.string_market);
		
		// Twenty-four reads with matching numbers, top_menu1 to top_menu24. A gap or swap here
		// puts a label into the wrong field for this language only.
		string_top_menu1 = res.getString(R.string.string_top_menu1);
		string_top_menu2 = res.getString(R.string.string_top_menu2);
		string_top_menu3 = res.getString(R.string.string_top_menu3);
		string_top_menu4 = res.getString(R.string.string_top_menu4);
		string_top_menu5 = res.getString(R.string.string_top_menu5);
		string_top_menu6 = res.getString(R.string.string_top_menu6);
		string_top_menu7 = res.getString(R.string.string_top_menu7);
		string_top_menu8 = res.getString(R.string.string_top_menu8);
		string_top_menu9 = res.getString(R.string.string_top_menu9);
		string_top_menu10 = res.getString(R.string.string_top_menu10);
		string_top_menu11 = res.getString(R.string.string_top_menu11);
		string_top_menu12 = res.getString(R.string.string_top_menu12);
		string_top_menu13 = res.getString(R.string.string_top_menu13);
		string_top_menu14 = res.getString(R.string.string_top_menu14);
		string_top_menu15 = res.getString(R.string.string_top_menu15);
		string_top_menu16 = res.getString(R.string.string_top_menu16);
		string_top_menu17 = res.getString(R.string.string_top_menu17);
		string_top_menu18 = res.getString(R.string.string_top_menu18);
		string_top_menu19 = res.getString(R.string.string_top_menu19);
		string_top_menu20 = res.getString(R.string.string_top_menu20);
		string_top_menu21 = res.getString(R.string.string_top_menu21);
		string_top_menu22 = res.getString(R.string.string_top_menu22);
		string_top_menu23 = res.getString(R.string.string_top_menu23);
		string_top_menu24 = res.getString(R.string.string_top_menu24);
		
		string_ringtone = res.getString(R.string.string_ringtone);
		string_chapter = res.getString(R.string.string_chapter);
		string_bible = res.getString(R.string.string_bible);
		string_biblesong = res.getString(R.string.string_biblesong);
		
		string_clipboard = res.getString(R.string.string_clipboard);
		string_market1 = res.getString(R.string.string_market1);
		
		// string_lang1 and string_lang2 use the same IDs as in the other four loaders. string_tab1
		// reads the base key here and a prefixed key in the others.
		string_lang1 = res.getString(R.string.string_lang1);
		string_lang2 = res.getString(R.string.string_lang2);
		string_tab1 = res.getString(R.string.string_tab1);
		
		
		string_addfavorite = res.getString(R.string.string_addfavorite);
		string_favorite = res.getString(R.string.string_favorite);
		string_removefavorite = res.getString(R.string.string_removefavorite);
		
		lang_TC = res.getString(R.string.lang_TC);
		lang_SC = res.getString(R.string.lang_SC);
		lang_english = res.getString(R.string.lang_english);
		lang_JP = res.getString(R.string.lang_JP);
		lang_SP = res.getString(R.string.lang_SP);
	}
	
	/**
	 * Mirrors the base loader with jp_-prefixed keys; for example, actionbar_tab2 comes from
	 * jp_actionbar_tab2. Only app_name, string_lang1, string_lang2 and the lang_ fields use
	 * unprefixed keys here.
	 */
	void GetJapenString(Resources res)
	{
		app_name = res.getString(R.string.app_name);
		actionbar_caption = res.getString(R.string.jp_actionbar_caption);
		actionbar_tab1 = res.getString(R.string.jp_actionbar_tab1);
		actionbar_tab2 = res.getString(R.string.jp_actionbar_tab2);
		actionbar_tab3 = res.getString(R.string.jp_actionbar_tab3);
		actionbar_tab4 = res.getString(R.string.jp_actionbar_tab4);
		action_searching = res.getString(R.string.jp_action_searching);
		string_wait = res.getString(R.string.jp_string_wait);
		search_hint = res.getString(R.string.jp_search_hint);
		enter_nothing = res.getString(R.string.jp_enter_nothing);
		string_search_play = res.getString(R.string.jp_string_search_play);
		string_search_download = res.getString(R.string.jp_string_search_download);
		string_search_exit = res.getString(R.string.jp_string_search_exit);
		string_exit_app = res.getString(R.string.jp_string_exit_app);
		
		read_error = res.getString(R.string.jp_read_error);
		read_music = res.getString(R.string.jp_read_music);
		menu_redownload = res.getString(R.string.jp_menu_redownload);
		
		menu_play = res.getString(R.string.jp_menu_play);
		menu_delete = res.getString(R.string.jp_menu_delete);
		menu_play_all = res.getString(R.string.jp_menu_play_all);
		menu_play_choice = res.getString(R.string.jp_menu_play_choice);
		menu_create_book = res.getString(R.string.jp_menu_create_book);
		menu_delete_book = res.getString(R.string.jp_menu_delete_book);
		
		song_repeat_on = res.getString(R.string.jp_song_repeat_on);
		song_repeat_off = res.getString(R.string.jp_song_repeat_off);
		song_suffle_on = res.getString(R.string.jp_song_suffle_on);
		song_suffle_off = res.getString(R.string.jp_song_suffle_off);
		enter_book_name = res.getString(R.string.jp_enter_book_name);
		menu_title_option = res.getString(R.string.jp_menu_title_option);
		menu_language = res.getString(R.string.jp_menu_language);
		menu_quit = res.getString(R.string.jp_menu_quit);
		menu_play = res.getString(R.string.jp_menu_play);
		menu_download = res.getString(R.string.jp_menu_download);	
		menu_ok = res.getString(R.string.jp_menu_ok);	
		string_delete_all = res.getString(R.string.jp_string_delete_all);
		
		xlistview_normal = res.getString(R.string.jp_xlistview_normal);
		xlistview_ready = res.getString(R.string.jp_xlistview_ready);
		
		
		// drawer list
		
		string_folder = res.getString(R.string.jp_string_folder);
		string_singer = res.getString(R.string.jp_string_singer);
		string_alums = res.getString(R.string.jp_string_alums);
		string_personal = res.getString(R.string.jp_string_personal);
		string_options = res.getString(R.string.jp_string_options);
		string_Share = res.getString(R.string.jp_string_Share);
		string_Freedback = res.getString(R.string.jp_string_Freedback);
		string_fivestar = res.getString(R.string.jp_string_fivestar);
		string_otherapp = res.getString(R.string.jp_string_otherapp);
		string_update = res.getString(R.string.jp_string_update);
		string_market = res.getString(R.string.jp_string_market);
		
		// Fills all 24 top-menu labels from jp_string_top_menu1 to jp_string_top_menu24 in numeric
		// order.
		string_top_menu1 = res.getString(R.string.jp_string_top_menu1);
		string_top_menu2 = res.getString(R.string.jp_string_top_menu2);
		string_top_menu3 = res.getString(R.string.jp_string_top_menu3);
		string_top_menu4 = res.getString(R.string.jp_string_top_menu4);
		string_top_menu5 = res.getString(R.string.jp_string_top_menu5);
		string_top_menu6 = res.getString(R.string.jp_string_top_menu6);
		string_top_menu7 = res.getString(R.string.jp_string_top_menu7);
		string_top_menu8 = res.getString(R.string.jp_string_top_menu8);
		string_top_menu9 = res.getString(R.string.jp_string_top_menu9);
		string_top_menu10 = res.getString(R.string.jp_string_top_menu10);
		string_top_menu11 = res.getString(R.string.jp_string_top_menu11);
		string_top_menu12 = res.getString(R.string.jp_string_top_menu12);
		string_top_menu13 = res.getString(R.string.jp_string_top_menu13);
		string_top_menu14 = res.getString(R.string.jp_string_top_menu14);
		string_top_menu15 = res.getString(R.string.jp_string_top_menu15);
		string_top_menu16 = res.getString(R.string.jp_string_top_menu16);
		string_top_menu17 = res.getString(R.string.jp_string_top_menu17);
		string_top_menu18 = res.getString(R.string.jp_string_top_menu18);
		string_top_menu19 = res.getString(R.string.jp_string_top_menu19);
		string_top_menu20 = res.getString(R.string.jp_string_top_menu20);
		string_top_menu21 = res.getString(R.string.jp_string_top_menu21);
		string_top_menu22 = res.getString(R.string.jp_string_top_menu22);
		string_top_menu23 = res.getString(R.string.jp_string_top_menu23);
		string_top_menu24 = res.getString(R.string.jp_string_top_menu24);
		
		string_ringtone = res.getString(R.string.jp_string_ringtone);
		string_chapter = res.getString(R.string.jp_string_chapter);
		string_bible = res.getString(R.string.jp_string_bible);
		string_biblesong = res.getString(R.string.jp_string_biblesong);
		
		string_clipboard = res.getString(R.string.jp_string_clipboard);
		string_market1 = res.getString(R.string.jp_string_market1);
		
		// Unprefixed, as in every loader; only string_tab1 below takes the jp_ key.
		string_lang1 = res.getString(R.string.string_lang1);
		string_lang2 = res.getString(R.string.string_lang2);
		string_tab1 = res.getString(R.string.jp_string_tab1);
		
		string_addfavorite = res.getString(R.string.jp_string_addfavorite);
		string_favorite = res.getString(R.string.jp_string_favorite);
		string_removefavorite = res.getString(R.string.jp_string_removefavorite);
		
		lang_TC = res.getString(R.string.lang_TC);
		lang_SC = res.getString(R.string.lang_SC);
		lang_english = res.getString(R.string.lang_english);
		lang_JP = res.getString(R.string.lang_JP);
		lang_SP = res.getString(R.string.lang_SP);
		
	}
	
	/**
	 * Reads e_-prefixed keys and is the only loader without an app_name line. Example: an instance
	 * that has only ever run GetEnglishString has app_name null. One that ran GetSpanishString
	 * first keeps the app_name text read there.
	 */
	void GetEnglishString(Resources res)
	{
		// The first assignment is actionbar_caption, not app_name as in the other four loaders.
		actionbar_caption = res.getString(R.string.e_actionbar_caption);
		actionbar_tab1 = res.getString(R.string.e_actionbar_tab1);
		actionbar_tab2 = res.getString(R.string.e_actionbar_tab2);
		actionbar_tab3 = res.getString(R.string.e_actionbar_tab3);
		actionbar_tab4 = res.getString(R.string.e_actionbar_tab4);
		action_searching = res.getString(R.string.e_action_searching);
		string_wait = res.getString(R.string.e_string_wait);
		search_hint = res.getString(R.string.e_search_hint);
		enter_nothing = res.getString(R.string.e_enter_nothing);
		string_search_play = res.getString(R.string.e_string_search_play);
		string_search_download = res.getString(R.string.e_string_search_download);
		string_search_exit = res.getString(R.string.e_string_search_exit);
		string_exit_app = res.getString(R.string.e_string_exit_app);
		
		read_error = res.getString(R.string.e_read_error);
		read_music = res.getString(R.string.e_read_music);
		menu_redownload = res.getString(R.string.e_menu_redownload);
		
		menu_play = res.getString(R.string.e_menu_play);
		menu_delete = res.getString(R.string.e_menu_delete);
		menu_play_all = res.getString(R.string.e_menu_play_all);
		menu_play_choice = res.getString(R.string.e_menu_play_choice);
		menu_create_book = res.getString(R.string.e_menu_create_book);
		menu_delete_book = res.getString(R.string.e_menu_delete_book);
		
		song_repeat_on = res.getString(R.string.e_song_repeat_on);
		song_repeat_off = res.getString(R.string.e_song_repeat_off);
		song_suffle_on = res.getString(R.string.e_song_suffle_on);
		song_suffle_off = res.getString(R.string.e_song_suffle_off);
		enter_book_name = res.getString(R.string.e_enter_book_name);
		menu_title_option = res.getString(R.string.e_menu_title_option);
		menu_language = res.getString(R.string.e_menu_language);
		menu_quit = res.getString(R.string.e_menu_quit);
		menu_download = res.getString(R.string.e_menu_download);
		menu_ok = res.getString(R.string.e_menu_ok);
		string_delete_all = res.getString(R.string.e_string_delete_all);
		
		
		xlistview_normal = res.getString(R.string.e_xlistview_normal);
		xlistview_ready = res.getString(R.string.e_xlistview_ready);
		
		
		// drawer list
		
		string_folder = res.getString(R.string.e_string_folder);
		string_singer = res.getString(R.string.e_string_singer);
		string_alums = res.getString(R.string.e_string_alums);
		string_personal = res.getString(R.string.e_string_personal);
		string_options = res.getString(R.string.e_string_options);
		string_Share = res.getString(R.string.e_string_Share);
		string_Freedback = res.getString(R.string.e_string_Freedback);
		string_fivestar = res.getString(R.string.e_string_fivestar);
		string_otherapp = res.getString(R.string.e_string_otherapp);
		string_update = res.getString(R.string.e_string_update);
		string_market = res.getString(R.string.e_string_market);
		
		// Top-menu labels 1 to 24 from e_string_top_menu1 to e_string_top_menu24.
		string_top_menu1 = res.getString(R.string.e_string_top_menu1);
		string_top_menu2 = res.getString(R.string.e_string_top_menu2);
		string_top_menu3 = res.getString(R.string.e_string_top_menu3);
		string_top_menu4 = res.getString(R.string.e_string_top_menu4);
		string_top_menu5 = res.getString(R.string.e_string_top_menu5);
		string_top_menu6 = res.getString(R.string.e_string_top_menu6);
		string_top_menu7 = res.getString(R.string.e_string_top_menu7);
		string_top_menu8 = res.getString(R.string.e_string_top_menu8);
		string_top_menu9 = res.getString(R.string.e_string_top_menu9);
		string_top_menu10 = res.getString(R.string.e_string_top_menu10);
		string_top_menu11 = res.getString(R.string.e_string_top_menu11);
		string_top_menu12 = res.getString(R.string.e_string_top_menu12);
		string_top_menu13 = res.getString(R.string.e_string_top_menu13);
		string_top_menu14 = res.getString(R.string.e_string_top_menu14);
		string_top_menu15 = res.getString(R.string.e_string_top_menu15);
		string_top_menu16 = res.getString(R.string.e_string_top_menu16);
		string_top_menu17 = res.getString(R.string.e_string_top_menu17);
		string_top_menu18 = res.getString(R.string.e_string_top_menu18);
		string_top_menu19 = res.getString(R.string.e_string_top_menu19);
		string_top_menu20 = res.getString(R.string.e_string_top_menu20);
		string_top_menu21 = res.getString(R.string.e_string_top_menu21);
		string_top_menu22 = res.getString(R.string.e_string_top_menu22);
		string_top_menu23 = res.getString(R.string.e_string_top_menu23);
		string_top_menu24 = res.getString(R.string.e_string_top_menu24);
		
		string_ringtone = res.getString(R.string.e_string_ringtone);
		string_chapter = res.getString(R.string.e_string_chapter);
		string_bible = res.getString(R.string.e_string_bible);
		string_biblesong = res.getString(R.string.e_string_biblesong);
		
		
		string_clipboard = res.getString(R.string.e_string_clipboard);
		string_market1 = res.getString(R.string.e_string_market1);
		
		// These two stay on the unprefixed IDs even in this e_ loader, matching the other loaders.
		string_lang1 = res.getString(R.string.string_lang1);
		string_lang2 = res.getString(R.string.string_lang2);
		string_tab1 = res.getString(R.string.e_string_tab1);
		
		// The three favorite labels use e_ keys, unlike string_lang1 and string_lang2 above.
		string_addfavorite = res.getString(R.string.e_string_addfavorite);
		string_favorite = res.getString(R.string.e_string_favorite);
		string_removefavorite = res.getString(R.string.e_string_removefavorite);
		
		lang_TC = res.getString(R.string.lang_TC);
		lang_SC = res.getString(R.string.lang_SC);
		lang_english = res.getString(R.string.lang_english);
		lang_JP = res.getString(R.string.lang_JP);
		lang_SP = res.getString(R.string.lang_SP);
	}
	
	/**
	 * Same layout as GetJapenString but with ts_-prefixed keys; for example, search_hint comes
	 * from ts_search_hint. app_name, string_lang1, string_lang2 and the lang_ fields again use the
	 * unprefixed keys.
	 */
	void GetSimpleChineseString(Resources res)
	{
		app_name = res.getString(R.string.app_name);
		actionbar_caption = res.getString(R.string.ts_actionbar_caption);
		actionbar_tab1 = res.getString(R.string.ts_actionbar_tab1);
		actionbar_tab2 = res.getString(R.string.ts_actionbar_tab2);
		actionbar_tab3 = res.getString(R.string.ts_actionbar_tab3);
		actionbar_tab4 = res.getString(R.string.ts_actionbar_tab4);
		action_searching = res.getString(R.string.ts_action_searching);
		string_wait = res.getString(R.string.ts_string_wait);
		search_hint = res.getString(R.string.ts_search_hint);
		enter_nothing = res.getString(R.string.ts_enter_nothing);
		string_search_play = res.getString(R.string.ts_string_search_play);
		string_search_download = res.getString(R.string.ts_string_search_download);
		string_search_exit = res.getString(R.string.ts_string_search_exit);
		string_exit_app = res.getString(R.string.ts_string_exit_app);
		
		read_error = res.getString(R.string.ts_read_error);
		read_music = res.getString(R.string.ts_read_music);
		menu_redownload = res.getString(R.string.ts_menu_redownload);
		
		menu_play = res.getString(R.string.ts_menu_play);
		menu_delete = res.getString(R.string.ts_menu_delete);
		menu_play_all = res.getString(R.string.ts_menu_play_all);
		menu_play_choice = res.getString(R.string.ts_menu_play_choice);
		menu_create_book = res.getString(R.string.ts_menu_create_book);
		menu_delete_book = res.getString(R.string.ts_menu_delete_book);
		
		song_repeat_on = res.getString(R.string.ts_song_repeat_on);
		song_repeat_off = res.getString(R.string.ts_song_repeat_off);
		song_suffle_on = res.getString(R.string.ts_song_suffle_on);
		song_suffle_off = res.getString(R.string.ts_song_suffle_off);
		enter_book_name = res.getString(R.string.ts_enter_book_name);
		menu_title_option = res.getString(R.string.ts_menu_title_option);
		menu_language = res.getString(R.string.ts_menu_language);
		menu_quit = res.getString(R.string.ts_menu_quit);
		menu_play = res.getString(R.string.ts_menu_play);
		menu_download = res.getString(R.string.ts_menu_download);
		menu_ok = res.getString(R.string.ts_menu_ok);
		string_delete_all = res.getString(R.string.ts_string_delete_all);
		
		
		xlistview_normal = res.getString(R.string.ts_xlistview_normal);
		xlistview_ready = res.getString(R.string.ts_xlistview_ready);
		
		
		// drawer list
		
		string_folder = res.getString(R.string.ts_string_folder);
		string_singer = res.getString(R.string.ts_string_singer);
		string_alums = res.getString(R.string.ts_string_alums);
		string_personal = res.getString(R.string.ts_string_personal);
		string_options = res.getString(R.string.ts_string_options);
		string_Share = res.getString(R.string.ts_string_Share);
		string_Freedback = res.getString(R.string.ts_string_Freedback);
		string_fivestar = res.getString(R.string.ts_string_fivestar);
		string_otherapp = res.getString(R.string.ts_string_otherapp);
		string_update = res.getString(R.string.ts_string_update);
		string_market = res.getString(R.string.ts_string_market);
		
		// Top-menu labels from ts_string_top_menu1 to ts_string_top_menu24, number for number.
		string_top_menu1 = res.getString(R.string.ts_string_top_menu1);
		string_top_menu2 = res.getString(R.string.ts_string_top_menu2);
		string_top_menu3 = res.getString(R.string.ts_string_top_menu3);
		string_top_menu4 = res.getString(R.string.ts_string_top_menu4);
		string_top_menu5 = res.getString(R.string.ts_string_top_menu5);
		string_top_menu6 = res.getString(R.string.ts_string_top_menu6);
		string_top_menu7 = res.getString(R.string.ts_string_top_menu7);
		string_top_menu8 = res.getString(R.string.ts_string_top_menu8);
		string_top_menu9 = res.getString(R.string.ts_string_top_menu9);
		string_top_menu10 = res.getString(R.string.ts_string_top_menu10);
		string_top_menu11 = res.getString(R.string.ts_string_top_menu11);
		string_top_menu12 = res.getString(R.string.ts_string_top_menu12);
		string_top_menu13 = res.getString(R.string.ts_string_top_menu13);
		string_top_menu14 = res.getString(R.string.ts_string_top_menu14);
		string_top_menu15 = res.getString(R.string.ts_string_top_menu15);
		string_top_menu16 = res.getString(R.string.ts_string_top_menu16);
		string_top_menu17 = res.getString(R.string.ts_string_top_menu17);
		string_top_menu18 = res.getString(R.string.ts_string_top_menu18);
		string_top_menu19 = res.getString(R.string.ts_string_top_menu19);
		string_top_menu20 = res.getString(R.string.ts_string_top_menu20);
		string_top_menu21 = res.getString(R.string.ts_string_top_menu21);
		string_top_menu22 = res.getString(R.string.ts_string_top_menu22);
		string_top_menu23 = res.getString(R.string.ts_string_top_menu23);
		string_top_menu24 = res.getString(R.string.ts_string_top_menu24);
		
		string_ringtone = res.getString(R.string.ts_string_ringtone);
		string_chapter = res.getString(R.string.ts_string_chapter);
		string_bible = res.getString(R.string.ts_string_bible);
		string_biblesong = res.getString(R.string.ts_string_biblesong);
		
		string_clipboard = res.getString(R.string.ts_string_clipboard);
		string_market1 = res.getString(R.string.ts_string_market1);
		
		// Unprefixed IDs shared by all loaders; string_tab1 then reads ts_string_tab1.
		string_lang1 = res.getString(R.string.string_lang1);
		string_lang2 = res.getString(R.string.string_lang2);
		string_tab1 = res.getString(R.string.ts_string_tab1);
		
		string_addfavorite = res.getString(R.string.ts_string_addfavorite);
		string_favorite = res.getString(R.string.ts_string_favorite);
		string_removefavorite = res.getString(R.string.ts_string_removefavorite);
		
		lang_TC = res.getString(R.string.lang_TC);
		lang_SC = res.getString(R.string.lang_SC);
		lang_english = res.getString(R.string.lang_english);
		lang_JP = res.getString(R.string.lang_JP);
		lang_SP = res.getString(R.string.lang_SP);
	}
	
	/**
	 * Reads sp_-prefixed keys; for example, enter_nothing comes from sp_enter_nothing. Because it
	 * assigns app_name, running it after GetEnglishString sets app_name afresh, which the English
	 * loader never does.
	 */
	void GetSpanishString(Resources res)
	{
		app_name = res.getString(R.string.app_name);
		actionbar_caption = res.getString(R.string.sp_actionbar_caption);
		actionbar_tab1 = res.getString(R.string.sp_actionbar_tab1);
		actionbar_tab2 = res.getString(R.string.sp_actionbar_tab2);
		actionbar_tab3 = res.getString(R.string.sp_actionbar_tab3);
		actionbar_tab4 = res.getString(R.string.sp_actionbar_tab4);
		action_searching = res.getString(R.string.sp_action_searching);
		string_wait = res.getString(R.string.sp_string_wait);
		search_hint = res.getString(R.string.sp_search_hint);
		enter_nothing = res.getString(R.string.sp_enter_nothing);
		string_search_play = res.getString(R.string.sp_string_search_play);
		string_search_download = res.getString(R.string.sp_string_search_download);
		string_search_exit = res.getString(R.string.sp_string_search_exit);
		string_exit_app = res.getString(R.string.sp_string_exit_app);
		
		read_error = res.getString(R.string.sp_read_error);
		read_music = res.getString(R.string.sp_read_music);
		menu_redownload = res.getString(R.string.sp_menu_redownload);
		
		menu_play = res.getString(R.string.sp_menu_play);
		menu_delete = res.getString(R.string.sp_menu_delete);
		menu_play_all = res.getString(R.string.sp_menu_play_all);
		menu_play_choice = res.getString(R.string.sp_menu_play_choice);
		menu_create_book = res.getString(R.string.sp_menu_create_book);
		menu_delete_book = res.getString(R.string.sp_menu_delete_book);
		
		song_repeat_on = res.getString(R.string.sp_song_repeat_on);
		song_repeat_off = res.getString(R.string.sp_song_repeat_off);
		song_suffle_on = res.getString(R.string.sp_song_suffle_on);
		song_suffle_off = res.getString(R.string.sp_song_suffle_off);
		enter_book_name = res.getString(R.string.sp_enter_book_name);
		menu_title_option = res.getString(R.string.sp_menu_title_option);
		menu_language = res.getString(R.string.sp_menu_language);
		menu_quit = res.getString(R.string.sp_menu_quit);
		menu_play = res.getString(R.string.sp_menu_play);
		menu_download = res.getString(R.string.sp_menu_download);	
		menu_ok = res.getString(R.string.sp_menu_ok);	
		string_delete_all = res.getString(R.string.sp_string_delete_all);
		
		xlistview_normal = res.getString(R.string.sp_xlistview_normal);
		xlistview_ready = res.getString(R.string.sp_xlistview_ready);
		
		
		// drawer list
		
		string_folder = res.getString(R.string.sp_string_folder);
		string_singer = res.getString(R.string.sp_string_singer);
		string_alums = res.getString(R.string.sp_string_alums);
		string_personal = res.getString(R.string.sp_string_personal);
		string_options = res.getString(R.string.sp_string_options);
		string_Share = res.getString(R.string.sp_string_Share);
		string_Freedback = res.getString(R.string.sp_string_Freedback);
		string_fivestar = res.getString(R.string.sp_string_fivestar);
		string_otherapp = res.getString(R.string.sp_string_otherapp);
		string_update = res.getString(R.string.sp_string_update);
		string_market = res.getString(R.string.sp_string_market);
		
		// Top-menu labels from sp_string_top_menu1 to sp_string_top_menu24.
		string_top_menu1 = res.getString(R.string.sp_string_top_menu1);
		string_top_menu2 = res.getString(R.string.sp_string_top_menu2);
		string_top_menu3 = res.getString(R.string.sp_string_top_menu3);
		string_top_menu4 = res.getString(R.string.sp_string_top_menu4);
		string_top_menu5 = res.getString(R.string.sp_string_top_menu5);
		string_top_menu6 = res.getString(R.string.sp_string_top_menu6);
		string_top_menu7 = res.getString(R.string.sp_string_top_menu7);
		string_top_menu8 = res.getString(R.string.sp_string_top_menu8);
		string_top_menu9 = res.getString(R.string.sp_string_top_menu9);
		string_top_menu10 = res.getString(R.string.sp_string_top_menu10);
		string_top_menu11 = res.getString(R.string.sp_string_top_menu11);
		string_top_menu12 = res.getString(R.string.sp_string_top_menu12);
		string_top_menu13 = res.getString(R.string.sp_string_top_menu13);
		string_top_menu14 = res.getString(R.string.sp_string_top_menu14);
		string_top_menu15 = res.getString(R.string.sp_string_top_menu15);
		string_top_menu16 = res.getString(R.string.sp_string_top_menu16);
		string_top_menu17 = res.getString(R.string.sp_string_top_menu17);
		string_top_menu18 = res.getString(R.string.sp_string_top_menu18);
		string_top_menu19 = res.getString(R.string.sp_string_top_menu19);
		string_top_menu20 = res.getString(R.string.sp_string_top_menu20);
		string_top_menu21 = res.getString(R.string.sp_string_top_menu21);
		string_top_menu22 = res.getString(R.string.sp_string_top_menu22);
		string_top_menu23 = res.getString(R.string.sp_string_top_menu23);
		string_top_menu24 = res.getString(R.string.sp_string_top_menu24);
		
		string_ringtone = res.getString(R.string.sp_string_ringtone);
		string_chapter = res.getString(R.string.sp_string_chapter);
		string_bible = res.getString(R.string.sp_string_bible);
		string_biblesong = res.getString(R.string.sp_string_biblesong);
		
		string_clipboard = res.getString(R.string.sp_string_clipboard);
		string_market1 = res.getString(R.string.sp_string_market1);
		
		// string_lang1 and string_lang2 keep the unprefixed IDs here too.
		string_lang1 = res.getString(R.string.string_lang1);
		string_lang2 = res.getString(R.string.string_lang2);
		string_tab1 = res.getString(R.string.sp_string_tab1);
		
		
		string_addfavorite = res.getString(R.string.sp_string_addfavorite);
		string_favorite = res.getString(R.string.sp_string_favorite);
		string_removefavorite = res.getString(R.string.sp_string_removefavorite);
		
		// Same five unprefixed language-name IDs as every other loader, so these fields read
		// identical resources after any switch.
		lang_TC = res.getString(R.string.lang_TC);
		lang_SC = res.getString(R.string.lang_SC);
		lang_english = res.getString(R.string.lang_english);
		lang_JP = res.getString(R.string.lang_JP);
		lang_SP = res.getString(R.string.lang_SP);
		
	}
}
