package com.example.gameweb;

/**
 * Wrapper class for accessing application resources.
 */
@SuppressWarnings("all")
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f0500c7;

    public static final int purple_500 = 0x7f0500c8;

    public static final int purple_700 = 0x7f0500c9;

    public static final int teal_200 = 0x7f0500d7;

    public static final int teal_700 = 0x7f0500d8;

    public static final int white = 0x7f0500dd;
  }

  public static final class id {
    private id() {}

    public static final int wv_webview = 0x7f0801b0;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0b001c;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0c0000;

    public static final int ic_launcher2 = 0x7f0c0001;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f0e001c;

    public static final int app_name2 = 0x7f0e001d;
  }

  public static final class style {
    private style() {}

    public static final int Theme_GameWeb = 0x7f0f019c;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f110000;

    public static final int data_extraction_rules = 0x7f110001;
  }
}
