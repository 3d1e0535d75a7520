package jp.zenrador.pgacout;

public final class R {
	public static final class drawable {
		public static final int ic_launcher=2131230979;
	}
	public static final class layout {
		public static final int pgac_error_view=2131493179;
	}
	public static final class color {
		public static final int ponta_orange=2131100115;
		public static final int light_grey=2131100060;
		public static final int error_button_gray=2131100050;
	}
	public static final class id {
		public static final int pgac_retry_button=2131297374;
		public static final int pgac_error_message=2131297373;
		public static final int pgac_unit_of_point=2131297375;
	}
	public static final class style {
        public static final int AppBaseTheme=2131820551;
        public static final int AppTheme=2131820552;
	}
	public static final class string {
		public static final int pgac_app_name=2131755232;
		public static final int pgac_data_saving_error=2131755234;
		/**  メンバーカード表示用サブメニュー表示文字列群  */
        public static final int pgac_menu_item_tutorial=2131755241;
		public static final int pgac_menu_item_qa=2131755239;
		public static final int pgac_illegal_id_error=2131755235;
		public static final int pgac_agree_with_above=2131755231;
		public static final int pgac_next=2131755245;
		/**  ネットワークエラー用のエラー文字列群  */
        public static final int pgac_network_error=2131755242;
        public static final int pgac_point=2131755246;
		public static final int pgac_menu_item_terms_of_use=2131755240;
		public static final int pgac_menu_header_title=2131755238;
		public static final int pgac_menu_header_member_id=2131755237;
		public static final int pgac_menu_footer_version=2131755236;
		public static final int pgac_network_error_message=2131755243;
		public static final int pgac_server_error=2131755247;
		public static final int pgac_button_retry=2131755233;
		public static final int pgac_network_error_title=2131755244;
	}
}
