package com.ft.plugin.channel.taptap;

public final class R {
  private R() {}

  public static final class drawable {

    /** bg * */
    public static int dialog_white_bg = 2131492986;

    public static int tap_button = 2131493201;

    private drawable() {}
  }

  public static final class id {

    /** 用户登录页面 * */
    public static int bjmgf_sdk_loginplatfrom = 2130772060;

    /** 内容里面的基础布局 * */
    public static int ft_ftdialog_normal_content_layout = 2130772151;

    /** 取消 * */
    public static int ft_tipsdialog_no_back_negativeButton = 2130772155;

    /** 确定 * */
    public static int ft_tipsdialog_no_back_positiveButton = 2130772156;

    public static int login_taptap = 2130772203;

    private id() {}
  }

  public static final class layout {

    public static int login_dialog_page = 2131755067;

    /** 登录页 * */
    public static int login_page = 2131755068;

    private layout() {}
  }

  public static final class style {

    /** 定制的Dialog * */
    public static int custom_dialog = 2130968958;

    private style() {}
  }
}
