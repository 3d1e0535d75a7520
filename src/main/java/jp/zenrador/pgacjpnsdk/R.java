package jp.zenrador.pgacjpnsdk;

public final class R
{
  public static final class dimen
  {
    public static final int barcode_max_height = 2131165262;
  }
  
  public static final class drawable
  {
    public static final int back = 2131230814;
    public static final int check_off = 2131230856;
    public static final int check_on = 2131230857;
    public static final int default_animation = 2131230882;
    public static final int header_logo = 2131230935;
    public static final int ic_launcher = 2131230979;
    public static final int logo = 2131231052;
    public static final int menu = 2131231066;
    public static final int question = 2131231087;
  }
  
  public static final class integer
  {
    public static final int barcode_view = 2131361795;
    public static final int menu_button = 2131361806;
    public static final int point_view = 2131361811;
    public static final int terms_of_use_view = 2131361814;
    public static final int unit_of_point_view = 2131361815;
  }
  
  public static final class string
  {
    public static final int agree_with_above = 2131755052;
    public static final int app_name = 2131755057;
    public static final int data_saving_error = 2131755126;
    public static final int illegal_id_error = 2131755167;
    public static final int member_id_duplication_error = 2131755182;
    public static final int menu_footer_version = 2131755183;
    public static final int menu_header_member_id = 2131755184;
    public static final int menu_header_title = 2131755185;
    public static final int menu_item_qa = 2131755186;
    public static final int menu_item_terms_of_use = 2131755187;
    public static final int menu_item_tutorial = 2131755188;
    public static final int network_error = 2131755191;
    public static final int network_error_message = 2131755192;
    public static final int network_error_title = 2131755193;
    public static final int next = 2131755195;
    public static final int point = 2131755255;
    public static final int server_error = 2131755283;
  }
  
  public static final class style
  {
    public static final int AppBaseTheme = 2131820551;
    public static final int AppTheme = 2131820552;
  }
}
