package com.valdarel.anuntiare;

/**
 * Android resource ID constants shared by all classes in the package.
 */
public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int ic_notification = 2131231346;
  }

  public static final class id {
    private id() {
    }

    public static final int composeView = 2131362066;

    public static final int content = 2131362075;

    public static final int image = 2131362326;

    public static final int logo_notificacio = 2131362399;

    public static final int title = 2131362886;
  }

  public static final class layout {
    private layout() {
    }

    public static final int fragment_notifications = 2131558545;

    public static final int notification_banner = 2131558637;

    public static final int notification_poster = 2131558640;
  }

  public static final class string {
    private string() {
    }

    public static final int default_fallback_error_message = 2131951855;

    public static final int default_network_error_message = 2131951857;

    public static final int title_activity_notification_list = 2131952449;
  }

  public static final class style {
    private style() {
    }

    public static final int Theme_TASClient = 2132017872;

    public static final int shadowedTextStyle = 2132018387;

    public static final int titleTextStyle = 2132018388;

    public static final int titleTextStyle_portada = 2132018389;
  }
}
