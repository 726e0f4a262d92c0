/*
 * Collects integer resource IDs for layouts and views as named constants in two nested holder
 * classes, LayoutIds and ViewIds. Some fields get their value in the declaration; others are blank
 * finals filled in by their class's static initializer. Both kinds hold the same values at
 * runtime, but only the first kind are compile-time constants.
 */
package com.welmelio.sdk;

/**
 * Contains the resource IDs used by this library.
 *
 */
public final class ResourceIds {

	/**
	 * The welmelio_inapp layout IDs run consecutively from 2131493008 to 2131493013 in name order.
	 * Nothing here checks any value against the resources actually packaged.
	 */
	public static final class LayoutIds {
		public static final int welmelio_inapp_activity_main = 2131493008;
		/**
		 * Blank final, assigned in the static block below rather than here, so it is not a
		 * compile-time constant: it cannot be a switch case label, and other classes read it when
		 * LayoutIds initializes instead of having the number copied into their code.
		 */
		public static final int welmelio_inapp_fullscreen_1;
		public static final int welmelio_inapp_fullscreen_2;
		/**
		 * Initialized inline, so the compiler copies 2131493011 into every class that uses it;
		 * changing it means recompiling those classes, unlike its blank-final neighbours.
		 */
		public static final int welmelio_inapp_fullscreen_3 = 2131493011;
		public static final int welmelio_inapp_modal_1;
		public static final int welmelio_inapp_slider_1;
		/**
		 * The notification layout IDs below form their own consecutive run, 2131493045 through
		 * 2131493059, apart from the welmelio_inapp range.
		 */
		public static final int notification_action = 2131493045;
		public static final int notification_action_tombstone = 2131493046;
		public static final int notification_media_action = 2131493047;
		public static final int notification_media_cancel_action = 2131493048;
		public static final int notification_template_big_media = 2131493049;
		public static final int notification_template_big_media_custom = 2131493050;
		public static final int notification_template_big_media_narrow = 2131493051;
		public static final int notification_template_big_media_narrow_custom = 2131493052;
		public static final int notification_template_custom_big = 2131493053;
		public static final int notification_template_icon_group = 2131493054;
		public static final int notification_template_lines_media = 2131493055;
		public static final int notification_template_media = 2131493056;
		public static final int notification_template_media_custom = 2131493057;
		public static final int notification_template_part_chronometer = 2131493058;
		public static final int notification_template_part_time = 2131493059;

		static {
			welmelio_inapp_fullscreen_1 = 2131493009;
			welmelio_inapp_fullscreen_2 = 2131493010;
			welmelio_inapp_modal_1 = 2131493012;
			welmelio_inapp_slider_1 = 2131493013;
		}
	}

	/**
	 * Uses the same split as LayoutIds: the first eight fields are blank finals set in the static
	 * block, and the rest are inline constants.
	 */
	public static final class ViewIds {
		public static final int closeTextView;
		public static final int image;
		public static final int image2;
		public static final int leftButton;
		public static final int message;
		public static final int rightButton;
		public static final int sliderLayout;
		public static final int title;

		/**
		 * These inline values are compile-time constants and can serve as switch case labels,
		 * which the blank finals above cannot.
		 */
		public static final int action0 = 2131296265;
		public static final int action_container = 2131296275;
		public static final int action_divider = 2131296277;
		public static final int action_image = 2131296280;
		public static final int action_text = 2131296292;
		public static final int actions = 2131296293;
		public static final int adjust_height = 2131296296;
		public static final int adjust_width = 2131296297;
		public static final int async = 2131296312;
		public static final int auto = 2131296314;
		public static final int blocking = 2131296323;
		public static final int button = 2131296332;
		public static final int buttonsLayout = 2131296350;
		public static final int cancel_action = 2131296352;
		public static final int center = 2131296362;
		public static final int chronometer = 2131296371;
		public static final int dark = 2131296411;
		public static final int end_padder = 2131296442;
		public static final int forever = 2131296492;
		public static final int icon = 2131296509;
		public static final int icon_group = 2131296510;
		public static final int icon_only = 2131296511;
		public static final int info = 2131296547;
		public static final int italic = 2131296550;
		public static final int light = 2131296585;
		public static final int line1 = 2131296586;
		public static final int line3 = 2131296588;
		public static final int media_actions = 2131296616;
		public static final int none = 2131296650;
		public static final int normal = 2131296651;
		public static final int notification_background = 2131296652;
		public static final int notification_main_column = 2131296654;
		public static final int notification_main_column_container = 2131296655;
		public static final int radio = 2131296701;
		public static final int right_icon = 2131296731;
		public static final int right_side = 2131296732;
		public static final int standard = 2131296845;
		public static final int status_bar_latest_event_content = 2131296858;
		public static final int text = 2131296886;
		public static final int text1 = 2131296887;
		public static final int text2 = 2131296888;
		public static final int time = 2131296991;
		public static final int toolbar = 2131296995;
		public static final int wide = 2131297079;
		public static final int wrap_content = 2131297083;

		static {
			closeTextView = 2131296383;
			image = 2131296513;
			image2 = 2131296514;
			leftButton = 2131296584;
			message = 2131296621;
			rightButton = 2131296729;
			sliderLayout = 2131296829;
			title = 2131296992;
		}
	}

}
